package allaRa.android.tv.ui.activities.debrid;

import android.view.View;

/** Lists the downloads again from the service. */
public class RefreshClickListener implements View.OnClickListener {
    private final DebridBrowserActivity activity;

    public RefreshClickListener(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.sync();
    }
}
