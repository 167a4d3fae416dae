/*
 * Asks the mover fragment's callback to move the selected row one place up.
 */
package app.android.tv.ui.fragments.recommendation;

import android.view.View;

import allaRa.android.tv.ui.fragments.recommendation.HomeSectionMoverFragment;

/** Moves the selected row up. */
public class MoveUpClickListener implements View.OnClickListener {
    private final HomeSectionMoverFragment mover;

    public MoveUpClickListener(HomeSectionMoverFragment mover) {
        this.mover = mover;
    }

    /**
     * The callback must be a MoverCallback, or the cast throws; true means up.
     */
    @Override
    public void onClick(View view) {
        ((MoverCallback) mover.callback).move(true);
    }
}
