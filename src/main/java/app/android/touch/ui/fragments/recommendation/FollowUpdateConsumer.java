/*
 * Ignores the emitted value and redraws every row of the tab's collections adapter, leaving its
 * row list as it is.
 */
package app.android.touch.ui.fragments.recommendation;

import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationTabFragment;
import io.reactivex.functions.Consumer;

/** What the user follows changed: the tab's rows are drawn again. */
public class FollowUpdateConsumer implements Consumer<Object> {
    private final RecommendationTabFragment fragment;

    public FollowUpdateConsumer(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object change) {
        // notifyDataSetChanged rebinds all visible rows, so each one reads its bound data again.
        fragment.collectionsAdapter.notifyDataSetChanged();
    }
}
