package allaRa.android.touchDevice.ui.activities.details;

import android.view.View;

import com.syncler.R;

/** Sorts the episodes ascending or descending and closes the sheet. */
public class SortDirectionClickListener implements View.OnClickListener {
    private final DetailsActivity activity;
    private final boolean ascending;

    public SortDirectionClickListener(DetailsActivity activity, boolean ascending) {
        this.activity = activity;
        this.ascending = ascending;
    }

    @Override
    public void onClick(View view) {
        activity.detailsPresenter.sort(ascending);
        activity.sortSheetBinding.buttonSortOrder.setIconResource(ascending ? R.drawable.sort_ascending : R.drawable.sort_descending);
        activity.sortSheet.dismiss();
    }
}
