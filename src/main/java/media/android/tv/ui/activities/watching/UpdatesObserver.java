/*
 * Reacts to the controller's state codes by retitling the grid and enabling or disabling the
 * action button.
 */
package media.android.tv.ui.activities.watching;

import com.syncler.R;

import allaRa.android.tv.ui.activities.watching.WatchingActivity;
import io.reactivex.functions.Consumer;
import shared.core.controllers.watching.WatchingController;

/** The grid's title tells when there is nothing to continue. */
public class UpdatesObserver implements Consumer<Integer> {
    private final WatchingActivity activity;

    public UpdatesObserver(WatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Integer state) {
        // STATE_EMPTY shows the empty message as the title; every other state shows the normal
        // title.
        activity.gridFragment.setTitle(activity.getString(state == WatchingController.STATE_EMPTY
                ? R.string.watching_empty : R.string.watching_title));
        // Only STATE_READY enables the button, so it stays disabled while empty or in any other
        // state.
        activity.binding.actionButton.setEnabled(state == WatchingController.STATE_READY);
    }
}
