/*
 * Points the home screen's selected title at the saved or removed section's category name, then
 * reloads through the presenter.
 */
package app.android.touch.ui.fragments.recommendation;

import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationsFragment;
import io.reactivex.functions.Consumer;
import shared.core.models.HomeSection;

/** A section was saved or removed: the tabs load again, showing the section's tab. */
public class RecommendationsUpdateConsumer implements Consumer<HomeSection> {
    private final RecommendationsFragment fragment;

    public RecommendationsUpdateConsumer(RecommendationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(HomeSection section) {
        // The title is set before load so that RecommendationsDataConsumer keeps it when the new
        // tab list contains it. After a removal the name is usually gone, so the first tab is
        // chosen instead.
        fragment.title = section.categoryName;
        fragment.presenter.load();
    }
}
