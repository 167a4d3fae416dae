/*
 * Applies a saved section to the recommendation tab's rows. It builds a fresh row and fills it,
 * then swaps it in or appends it in one diffed update.
 */
package app.android.tv.ui.fragments.recommendation;

import java.util.List;

import allaRa.android.tv.ui.adapters.ItemsDiffCallback;
import allaRa.android.tv.ui.fragments.recommendation.RecommendationTabFragment;
import io.reactivex.functions.Consumer;
import shared.core.models.HomeSection;

/** Shows a saved section: a new one as the last row, a changed one in place of its row. */
public class AddConsumer implements Consumer<HomeSection> {
    private final RecommendationTabFragment fragment;

    public AddConsumer(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(HomeSection section) {
        RowItem row = RecommendationTabFragment.createRow(fragment, 0, section);
        // The new row is filled before it is placed in the list.
        RecommendationTabFragment.refreshRow(fragment, section, row);
        List<Object> rows = fragment.rowsAdapter.getItems();
        // Matching is by section id, so an edited section replaces its row at the same position
        // instead of being added a second time.
        RowItem old = RowItem.find(rows, section);
        if (old != null) {
            rows.set(rows.indexOf(old), row);
        } else {
            rows.add(row);
        }
        // Handing the whole list back with a diff callback lets the adapter compare the old and
        // new lists and report only the changes.
        fragment.rowsAdapter.setItems(rows, new ItemsDiffCallback());
    }
}
