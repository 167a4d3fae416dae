/*
 * Adds the id of each newly added section, as a string, to the recommendations fragment's id
 * collection.
 */
package app.android.tv.ui.fragments.recommendation;

import allaRa.android.tv.ui.fragments.recommendation.RecommendationsFragment;
import io.reactivex.functions.Consumer;
import shared.core.models.HomeSection;

/** Keeps an added section's id. */
public class SectionAddedConsumer implements Consumer<HomeSection> {
    private final RecommendationsFragment fragment;

    public SectionAddedConsumer(RecommendationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(HomeSection section) {
        // Ids are stored as text, so any lookup in this collection must use the string form.
        fragment.sectionIds.add(String.valueOf(section.id));
    }
}
