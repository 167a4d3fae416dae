/*
 * Puts the first set of mapped rows into the tab and then refreshes each row with its section.
 */
package app.android.tv.ui.fragments.recommendation;

import java.util.List;

import allaRa.android.tv.ui.adapters.ItemsDiffCallback;
import allaRa.android.tv.ui.fragments.recommendation.RecommendationTabFragment;
import io.reactivex.functions.Consumer;

/** Puts the mapped rows in the tab, with whatever titles their sections already hold. */
public class InitialRowsConsumer implements Consumer<List<Object>> {
    private final RecommendationTabFragment fragment;

    public InitialRowsConsumer(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<Object> rows) {
        // The rows are placed in the adapter first, so each refresh works on a row that is already
        // in the list.
        fragment.rowsAdapter.setItems(rows, new ItemsDiffCallback());
        for (Object row : rows) {
            // Every element must be a RowItem, or the cast throws; an empty list does nothing.
            RecommendationTabFragment.refreshRow(fragment, ((RowItem) row).section, (RowItem) row);
        }
    }
}
