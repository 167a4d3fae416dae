/*
 * Forwards a list of sections that was read again to the tab's row data source, where it is
 * emitted on the update stream.
 */
package app.android.tv.ui.fragments.recommendation;

import java.util.List;

import allaRa.android.tv.ui.fragments.recommendation.RecommendationTabFragment;
import io.reactivex.functions.Consumer;
import shared.core.models.HomeSection;

/** Shows the sections read again, with their titles, as the tab's rows. */
public class PendingConsumer implements Consumer<List<HomeSection>> {
    private final RecommendationTabFragment fragment;

    public PendingConsumer(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<HomeSection> sections) {
        // The subject is a PublishSubject, so only subscribers already attached receive this list.
        fragment.dataSource.rowUpdates.onNext(sections);
    }
}
