/*
 * Asks the mover fragment's callback to move the selected row one place down.
 */
package app.android.tv.ui.fragments.recommendation;

import android.view.View;

import allaRa.android.tv.ui.fragments.recommendation.HomeSectionMoverFragment;

/** Moves the selected row down. */
public class MoveDownClickListener implements View.OnClickListener {
    private final HomeSectionMoverFragment mover;

    public MoveDownClickListener(HomeSectionMoverFragment mover) {
        this.mover = mover;
    }

    /**
     * The callback must be a MoverCallback, or the cast throws; false means down.
     */
    @Override
    public void onClick(View view) {
        ((MoverCallback) mover.callback).move(false);
    }
}
