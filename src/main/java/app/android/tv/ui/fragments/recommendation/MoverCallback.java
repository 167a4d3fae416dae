/*
 * Moves whichever row is selected in the tab one place up or down by handing it to the tab's
 * moveRow.
 */
package app.android.tv.ui.fragments.recommendation;

import allaRa.android.tv.ui.fragments.recommendation.HomeSectionMoverFragment;
import allaRa.android.tv.ui.fragments.recommendation.RecommendationTabFragment;

/** Moves the selected row one place up or down. */
public class MoverCallback implements HomeSectionMoverFragment.Callback {
    private final RecommendationTabFragment fragment;

    public MoverCallback(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    public void move(boolean up) {
        // The row is read from the adapter at the selected position at the moment of the call, and
        // it must be a RowItem.
        RowItem row = (RowItem) fragment.rowsAdapter.get(fragment.getSelectedPosition());
        // true moves the row toward the top.
        RecommendationTabFragment.moveRow(fragment, row, up);
    }
}
