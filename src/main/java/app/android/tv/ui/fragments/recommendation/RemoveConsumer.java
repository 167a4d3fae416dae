/*
 * Removes a deleted section's row from the tab in one diffed update.
 */
package app.android.tv.ui.fragments.recommendation;

import java.util.List;

import allaRa.android.tv.ui.adapters.ItemsDiffCallback;
import allaRa.android.tv.ui.fragments.recommendation.RecommendationTabFragment;
import io.reactivex.functions.Consumer;
import shared.core.models.HomeSection;

/** Takes a deleted section's row away. */
public class RemoveConsumer implements Consumer<HomeSection> {
    private final RecommendationTabFragment fragment;

    public RemoveConsumer(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(HomeSection section) {
        List<Object> rows = fragment.rowsAdapter.getItems();
        // The row is found by id. With no match, find returns null, and remove(null) changes
        // nothing as long as the list holds no null entries.
        rows.remove(RowItem.find(rows, section));
        fragment.rowsAdapter.setItems(rows, new ItemsDiffCallback());
    }
}
