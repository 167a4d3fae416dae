package allaRa.android.tv.ui.activities.browse;

import android.view.View;

import androidx.core.view.GravityCompat;

/** Apply: the picked criteria narrow the list; the drawer closes. */
public class ApplyFilterListener implements View.OnClickListener {
    private final BrowseActivity activity;

    public ApplyFilterListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sessionProvider.criteria.onNext(activity.filterFragment.filterController.getSelected());
        activity.binding.drawerLayout.closeDrawer(GravityCompat.END);
    }
}
