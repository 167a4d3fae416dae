/*
 * Any failure, whatever its message, shows the same long toast from the home_sections_failed
 * string resource.
 */
package app.android.touch.ui.fragments.recommendation;

import android.widget.Toast;

import com.syncler.R;

import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationsFragment;
import io.reactivex.functions.Consumer;

/** Tells the user that the home sections could not be loaded or saved. */
public class RecommendationsMessageConsumer implements Consumer<Throwable> {
    private final RecommendationsFragment fragment;

    public RecommendationsMessageConsumer(RecommendationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable failure) {
        // The throwable itself is never read, so only its arrival matters.
        Toast.makeText(fragment.getContext(), R.string.home_sections_failed, Toast.LENGTH_LONG).show();
    }
}
