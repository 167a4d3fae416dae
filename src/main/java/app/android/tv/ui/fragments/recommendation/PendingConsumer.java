package app.android.tv.ui.fragments.recommendation;

import java.util.List;

import allaRa.android.tv.ui.fragments.recommendation.RecommendationTabFragment;
import io.reactivex.functions.Consumer;
import shared.core.models.HomeSection;

/** Shows the titles of sections that were pending a refresh. */
public class PendingConsumer implements Consumer<List<HomeSection>> {
    private final RecommendationTabFragment fragment;

    public PendingConsumer(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<HomeSection> sections) {
        for (HomeSection section : sections) {
            RowItem row = RowItem.find(fragment.rowsAdapter.getItems(), section);
            if (row != null) {
                RecommendationTabFragment.refreshRow(fragment, section, row);
            }
        }
    }
}
