/*
 * Flips the current sort order read from the view model and, unlike its parent, leaves the sort
 * sheet open.
 */
package allaRa.android.touchDevice.ui.activities.details;

import android.view.View;

public class SortOrderClickListener extends SortDirectionClickListener {
    public SortOrderClickListener(DetailsActivity activity) {
        super(activity, true);
    }

    @Override
    public void onClick(View view) {
        sort(!activity.viewModel.ascending);
    }
}
