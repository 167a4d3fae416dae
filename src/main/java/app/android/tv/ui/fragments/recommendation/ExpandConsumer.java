/*
 * Records a section as expanded in the tab's shared state and refreshes its row when that row is
 * present.
 */
package app.android.tv.ui.fragments.recommendation;

import allaRa.android.tv.ui.fragments.recommendation.RecommendationTabFragment;
import io.reactivex.functions.Consumer;
import shared.core.models.HomeSection;

/** Marks a section's row expanded and shows its titles. */
public class ExpandConsumer implements Consumer<HomeSection> {
    private final RecommendationTabFragment fragment;

    public ExpandConsumer(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(HomeSection section) {
        // The flag is stored before the lookup, so it is kept even when the section has no row
        // yet.
        fragment.expandedState.put(section, true);
        RowItem row = RowItem.find(fragment.rowsAdapter.getItems(), section);
        // A section with no row in the adapter is skipped without an error.
        if (row != null) {
            RecommendationTabFragment.refreshRow(fragment, section, row);
        }
    }
}
