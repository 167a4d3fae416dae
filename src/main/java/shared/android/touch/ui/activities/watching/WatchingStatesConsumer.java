/*
 * Reacts only to the empty state by showing the grid fragment's info view; any other state, such
 * as ready, is ignored here because the pages consumer shows the grid itself.
 */
package shared.android.touch.ui.activities.watching;

import allaRa.android.touchDevice.ui.activities.watching.WatchingActivity;
import io.reactivex.functions.Consumer;
import shared.core.controllers.watching.WatchingController;

/** With nothing to continue, the grid gives way to its info row. */
public class WatchingStatesConsumer implements Consumer<Integer> {
    private final WatchingActivity activity;

    public WatchingStatesConsumer(WatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Integer state) {
        if (state == WatchingController.STATE_EMPTY) {
            activity.indexGridFragment.showInfoView();
        }
    }
}
