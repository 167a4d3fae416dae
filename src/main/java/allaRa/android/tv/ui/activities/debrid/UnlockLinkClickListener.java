package allaRa.android.tv.ui.activities.debrid;

import android.view.View;

/** Opens the link dialog. */
public class UnlockLinkClickListener implements View.OnClickListener {
    private final DebridBrowserActivity activity;

    public UnlockLinkClickListener(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showUnlockDialog(null);
    }
}
