/*
 * Captures one scroll state at construction and emits it on the listener's scrollStates subject
 * when run, so a deferred run still sends that value.
 */
package app.android.touch.ui.fragments.recommendation;

import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationTabFragment;

/** Passes a scroll state of the tab's list on to the listener's stream. */
public class ScrollStateRunnable implements Runnable {
    private final RecommendationTabFragment.ScrollListener listener;
    private final int state;

    public ScrollStateRunnable(RecommendationTabFragment.ScrollListener listener, int state) {
        this.listener = listener;
        this.state = state;
    }

    @Override
    public void run() {
        listener.scrollStates.onNext(state);
    }
}
