package allaRa.android.touchDevice.ui.activities.details;

import android.view.View;

import com.syncler.R;

/** Turns the episodes' order around. */
public class SortOrderClickListener implements View.OnClickListener {
    private final DetailsActivity activity;

    public SortOrderClickListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean ascending = !activity.detailsPresenter.ascending;
        activity.detailsPresenter.sort(ascending);
        activity.sortSheetBinding.buttonSortOrder.setIconResource(ascending ? R.drawable.sort_ascending : R.drawable.sort_descending);
    }
}
