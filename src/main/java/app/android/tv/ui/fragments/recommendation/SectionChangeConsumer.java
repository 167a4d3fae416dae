/*
 * Refreshes the row of a section that has changed, finding the row by id.
 */
package app.android.tv.ui.fragments.recommendation;

import allaRa.android.tv.ui.fragments.recommendation.RecommendationTabFragment;
import io.reactivex.functions.Consumer;
import shared.core.models.HomeSection;

/** Shows a section's loaded titles in its row. */
public class SectionChangeConsumer implements Consumer<HomeSection> {
    private final RecommendationTabFragment fragment;

    public SectionChangeConsumer(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(HomeSection section) {
        // Sections without a row in the tab are ignored, so updates for sections that have been
        // removed do nothing.
        RowItem row = RowItem.find(fragment.rowsAdapter.getItems(), section);
        if (row != null) {
            RecommendationTabFragment.refreshRow(fragment, section, row);
        }
    }
}
