/*
 * Receives each watching item the logic emits and resumes it through the activity's player helper,
 * which opens that item's link screen.
 */
package media.android.tv.ui.activities.watching;

import allaRa.android.tv.ui.activities.watching.WatchingActivity;
import io.reactivex.functions.Consumer;
import shared.core.controllers.watching.WatchingItem;

/** Resumes the title the logic asks for through the screen's player helper. */
public class ActionsObserver implements Consumer<WatchingItem> {
    private final WatchingActivity activity;

    public ActionsObserver(WatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(WatchingItem item) {
        activity.playerHelper.resume(item);
    }
}
