/*
 * Each emitted string becomes one short toast in the tab fragment's context, with nothing stored.
 */
package app.android.touch.ui.fragments.recommendation;

import android.widget.Toast;

import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationTabFragment;
import io.reactivex.functions.Consumer;

/** Shows the text to the user. */
public class PlaylistMessageConsumer implements Consumer<String> {
    private final RecommendationTabFragment fragment;

    public PlaylistMessageConsumer(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(String text) {
        // The fragment is used only for its context, and the toast uses the short duration.
        Toast.makeText(fragment.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
