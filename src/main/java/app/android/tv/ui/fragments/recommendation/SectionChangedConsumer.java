/*
 * Sets the recommendations fragment's pending update flag on every section change, whatever the
 * section is.
 */
package app.android.tv.ui.fragments.recommendation;

import allaRa.android.tv.ui.fragments.recommendation.RecommendationsFragment;
import io.reactivex.functions.Consumer;
import shared.core.models.HomeSection;

/** Notes that a section changed, so the rows are behind. */
public class SectionChangedConsumer implements Consumer<HomeSection> {
    private final RecommendationsFragment fragment;

    public SectionChangedConsumer(RecommendationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(HomeSection section) {
        // This consumer only sets the flag, so several changes in a row still leave it simply
        // true.
        fragment.hasPendingUpdate = true;
    }
}
