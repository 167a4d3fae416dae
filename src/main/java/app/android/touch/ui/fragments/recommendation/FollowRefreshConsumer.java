package app.android.touch.ui.fragments.recommendation;

import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationTabFragment;
import io.reactivex.functions.Consumer;

/** Loads the tab's rows again. */
public class FollowRefreshConsumer implements Consumer<Object> {
    private final RecommendationTabFragment fragment;

    public FollowRefreshConsumer(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object refresh) {
        fragment.collectionsPresenter.load(fragment.sectionInfo);
    }
}
