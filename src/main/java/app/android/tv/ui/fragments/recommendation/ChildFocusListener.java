/*
 * Sends focus that enters the recommendations browse frame to the fragment's chosen focus target
 * instead of the default descendant.
 */
package app.android.tv.ui.fragments.recommendation;

import android.graphics.Rect;
import android.view.View;

import androidx.leanback.widget.BrowseFrameLayout;

import allaRa.android.tv.ui.fragments.recommendation.RecommendationsFragment;

/** Focus coming into the home goes to its focus target. */
public class ChildFocusListener implements BrowseFrameLayout.OnChildFocusListener {
    private final RecommendationsFragment fragment;

    public ChildFocusListener(RecommendationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // The result tells the frame whether the target took focus; the direction and the previous
        // rectangle are passed on unchanged.
        return fragment.findFocusTarget().requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * Focus changes between children need no handling here.
     */
    @Override
    public void onRequestChildFocus(View child, View focused) {
    }
}
