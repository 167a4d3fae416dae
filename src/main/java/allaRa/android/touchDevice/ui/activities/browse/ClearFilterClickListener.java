package allaRa.android.touchDevice.ui.activities.browse;

import android.view.View;

/** Clear: every picked criterion is removed. */
public class ClearFilterClickListener implements View.OnClickListener {
    private final BrowseActivity activity;

    public ClearFilterClickListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.filterFragment.filterController.clear();
    }
}
