/*
 * Stores each emitted edit mode on the tab's editable field, replacing the previous value.
 */
package app.android.tv.ui.fragments.recommendation;

import allaRa.android.tv.ui.fragments.recommendation.RecommendationTabFragment;
import io.reactivex.functions.Consumer;

/** Makes the rows editable (movable, with editor options) or not. */
public class ModeConsumer implements Consumer<Boolean> {
    private final RecommendationTabFragment fragment;

    public ModeConsumer(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean editable) {
        // The Boolean is unboxed here, which would throw on null; RxJava does not emit null
        // values.
        fragment.editable = editable;
    }
}
