package allaRa.android.tv.ui.activities.browse;

import android.view.View;

/** Home goes back to the home screen. */
public class HomeButtonListener implements View.OnClickListener {
    private final BrowseActivity activity;

    public HomeButtonListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.appContext.openHome();
    }
}
