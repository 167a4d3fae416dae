package allaRa.android.tv.ui.activities.browse;

import android.view.View;

import androidx.core.view.GravityCompat;

/** Filter opens the drawer of criteria. */
public class FilterButtonListener implements View.OnClickListener {
    private final BrowseActivity activity;

    public FilterButtonListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.binding.drawerLayout.openDrawer(GravityCompat.END);
    }
}
