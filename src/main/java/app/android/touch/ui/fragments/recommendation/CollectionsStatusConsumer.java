/*
 * Turns a success flag into feedback: only false shows a toast, and true is ignored.
 */
package app.android.touch.ui.fragments.recommendation;

import android.widget.Toast;

import com.syncler.R;

import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationTabFragment;
import io.reactivex.functions.Consumer;

/** Tells the user when the tab's rows could not be loaded or saved. */
public class CollectionsStatusConsumer implements Consumer<Boolean> {
    private final RecommendationTabFragment fragment;

    public CollectionsStatusConsumer(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean succeeded) {
        if (!succeeded) {
            // The text comes from the home_rows_failed string resource and is shown for the long
            // duration in the fragment's context.
            Toast.makeText(fragment.getContext(), R.string.home_rows_failed, Toast.LENGTH_LONG).show();
        }
    }
}
