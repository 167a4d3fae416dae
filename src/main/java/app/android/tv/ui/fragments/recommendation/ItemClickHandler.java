/*
 * Opens the details screen for the clicked title's media through a navigator created for the tab's
 * host activity.
 */
package app.android.tv.ui.fragments.recommendation;

import allaRa.android.core.AndroidApp;
import allaRa.android.tv.ui.fragments.recommendation.RecommendationTabFragment;
import app.core.models.home.SectionItem;

/** A click on a title in a row. */
public class ItemClickHandler {
    private final RecommendationTabFragment fragment;

    public ItemClickHandler(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(SectionItem item) {
        // requireActivity throws when the tab is not attached.
        AndroidApp.instance.navigators.create(fragment.requireActivity()).openDetails(item.media);
    }
}
