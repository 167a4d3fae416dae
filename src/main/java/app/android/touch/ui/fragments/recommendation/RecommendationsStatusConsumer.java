/*
 * Maps the loading flag straight onto the progress bar: true shows it, and false removes it from
 * layout with GONE.
 */
package app.android.touch.ui.fragments.recommendation;

import android.view.View;

import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationsFragment;
import io.reactivex.functions.Consumer;

/** Shows the progress bar while the tabs load. */
public class RecommendationsStatusConsumer implements Consumer<Boolean> {
    private final RecommendationsFragment fragment;

    public RecommendationsStatusConsumer(RecommendationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean loading) {
        // This needs the fragment's binding to be set, and each emission overrides the last one.
        fragment.binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
