/*
 * Applies a fixed sort direction, chosen when the listener is built, and then closes the sort
 * sheet.
 */
package allaRa.android.touchDevice.ui.activities.details;

import android.view.View;

import com.syncler.R;

public class SortDirectionClickListener extends DetailsPart implements View.OnClickListener {
    private final boolean ascending;

    public SortDirectionClickListener(DetailsActivity activity, boolean ascending) {
        super(activity);
        this.ascending = ascending;
    }

    /**
     * Sorts through the view model, then sets the order button's icon to match, so the icon and
     * the order stay in step; the subclass reuses this.
     */
    void sort(boolean ascending) {
        activity.viewModel.sort(ascending);
        activity.sortSheetBinding.buttonSortOrder.setIconResource(ascending ? R.drawable.sort_ascending : R.drawable.sort_descending);
    }

    @Override
    public void onClick(View view) {
        sort(ascending);
        activity.sortSheet.dismiss();
    }
}
