/*
 * Moves focus to the recommendations fragment's focus target when the detail pane reports a
 * selection.
 */
package app.android.tv.ui.fragments.recommendation;

import allaRa.android.tv.ui.fragments.DetailPaneFragment;
import allaRa.android.tv.ui.fragments.recommendation.RecommendationsFragment;

/** Once the pane is drawn, focus goes to the home's focus target. */
public class DetailSelectListener implements DetailPaneFragment.OnSelectListener {
    private final RecommendationsFragment fragment;

    public DetailSelectListener(RecommendationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int height) {
        // The reported height plays no part in this handler.
        fragment.findFocusTarget().requestFocus();
    }
}
