/*
 * Bridges an Rx stream of section lists into the tab fragment: each emitted list goes, unchanged,
 * onto its data source's rowUpdates subject.
 */
package app.android.tv.ui.fragments.recommendation;

import java.util.List;

import allaRa.android.tv.ui.fragments.recommendation.RecommendationTabFragment;
import io.reactivex.functions.Consumer;
import shared.core.models.HomeSection;

/** Hands the loaded sections to the rows source, which maps them to rows. */
public class SectionsConsumer implements Consumer<List<HomeSection>> {
    private final RecommendationTabFragment fragment;

    public SectionsConsumer(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<HomeSection> sections) {
        // The whole list is passed on each emission, so whatever subscribes to rowUpdates sees the
        // full current set rather than a change.
        fragment.dataSource.rowUpdates.onNext(sections);
    }
}
