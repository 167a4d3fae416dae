/*
 * Any emission, whatever its value, makes the parent home fragment's presenter load again.
 */
package app.android.touch.ui.fragments.recommendation;

import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationTabFragment;
import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationsFragment;
import io.reactivex.functions.Consumer;

/** Loads home's tabs again from the stored sections, and with them the shown tab's rows. */
public class FollowRefreshConsumer implements Consumer<Object> {
    private final RecommendationTabFragment fragment;

    public FollowRefreshConsumer(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * getParentFragment is cast without a check, so this works only for a tab nested in a
     * RecommendationsFragment. The emitted value is never read.
     */
    @Override
    public void accept(Object refresh) {
        ((RecommendationsFragment) fragment.getParentFragment()).presenter.load();
    }
}
