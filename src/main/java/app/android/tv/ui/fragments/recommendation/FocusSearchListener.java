/*
 * Decides where focus goes when a search starts from a view. Moves that start inside the home's
 * browse frame keep the default behaviour; any other start is sent to the focus target.
 */
package app.android.tv.ui.fragments.recommendation;

import android.view.View;

import allaRa.android.tv.ui.fragments.recommendation.RecommendationsFragment;

/** Focus searched from outside the home lands on its focus target; inside, the default search runs. */
public class FocusSearchListener implements androidx.leanback.widget.BrowseFrameLayout.OnFocusSearchListener {
    private final RecommendationsFragment fragment;

    public FocusSearchListener(RecommendationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View onFocusSearch(View focused, int direction) {
        // Walks up from the focused view through its parents until it reaches the browse frame or
        // a parent that is not a View, such as the view root.
        for (View view = focused; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view == fragment.binding.browseFrame) {
                // Returning null hands the search back to the default focus finder.
                return null;
            }
        }
        // This line is also reached when focused is null.
        return fragment.findFocusTarget();
    }
}
