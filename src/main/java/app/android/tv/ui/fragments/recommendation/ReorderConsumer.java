/*
 * Reorders the tab's rows to follow a stored section order and applies the result in one diffed
 * update.
 */
package app.android.tv.ui.fragments.recommendation;

import java.util.ArrayList;
import java.util.List;

import allaRa.android.tv.ui.adapters.ItemsDiffCallback;
import allaRa.android.tv.ui.fragments.recommendation.RecommendationTabFragment;
import io.reactivex.functions.Consumer;
import shared.core.models.HomeSection;

/** Puts the rows in the stored order (after a move they are in it already). */
public class ReorderConsumer implements Consumer<List<HomeSection>> {
    private final RecommendationTabFragment fragment;

    public ReorderConsumer(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<HomeSection> stored) {
        List<Object> rows = fragment.rowsAdapter.getItems();
        List<Object> ordered = new ArrayList<>();
        // First pass: rows for stored sections are taken in stored order, and stored sections
        // without a row are skipped.
        for (HomeSection section : stored) {
            RowItem row = RowItem.find(rows, section);
            if (row != null) {
                ordered.add(row);
            }
        }
        // Second pass: rows missing from the stored list keep their relative order at the end. For
        // example, rows A, B, C with stored order C, A give C, A, B.
        for (Object row : rows) {
            if (!ordered.contains(row)) {
                ordered.add(row);
            }
        }
        fragment.rowsAdapter.setItems(ordered, new ItemsDiffCallback());
    }
}
