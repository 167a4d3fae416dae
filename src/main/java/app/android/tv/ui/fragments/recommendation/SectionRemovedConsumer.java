/*
 * Removes a deleted home section's id from the recommendations fragment's shared sectionIds
 * collection.
 */
package app.android.tv.ui.fragments.recommendation;

import allaRa.android.tv.ui.fragments.recommendation.RecommendationsFragment;
import io.reactivex.functions.Consumer;
import shared.core.models.HomeSection;

/** Forgets a removed section's id. */
public class SectionRemovedConsumer implements Consumer<HomeSection> {
    private final RecommendationsFragment fragment;

    public SectionRemovedConsumer(RecommendationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(HomeSection section) {
        // Ids are stored as String.valueOf(id), the same form SectionsLoadedConsumer adds them in,
        // so the removal matches that entry.
        fragment.sectionIds.remove(String.valueOf(section.id));
    }
}
