/*
 * Implements CollectionSource by forwarding both calls to RecommendationTabFragment's static
 * helpers, passing along the fragment it was built with so the helpers work on that tab.
 */
package app.android.touch.ui.fragments.recommendation;

import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationTabFragment;
import app.android.touch.ui.adapters.MediaRowAdapter;
import app.shared.model.collection.MediaCollection;
import shared.android.common.data.CollectionSource;

/** Gives each of a tab's rows its titles' adapter, as the tab makes and refreshes them. */
public class RowAdapterFactory implements CollectionSource {
    private final RecommendationTabFragment fragment;

    public RowAdapterFactory(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public MediaRowAdapter createRowAdapter(int viewType, MediaCollection collection) {
        // The view type and collection pass through unchanged, and the helper's adapter is
        // returned as it is.
        return RecommendationTabFragment.createRowAdapter(fragment, viewType, collection);
    }

    @Override
    public void updateRowAdapter(MediaCollection collection, MediaRowAdapter adapter) {
        // Hands the same collection and existing adapter to the helper, and nothing is returned.
        RecommendationTabFragment.updateRowAdapter(fragment, collection, adapter);
    }
}
