/*
 * Receives each loaded list of in-progress titles and replaces the grid adapter's contents with
 * it.
 */
package media.android.tv.ui.activities.watching;

import java.util.List;

import allaRa.android.tv.ui.activities.watching.WatchingActivity;
import io.reactivex.functions.Consumer;
import shared.core.controllers.watching.WatchingItem;

/** Shows the loaded titles as the grid's cards. */
public class ResultsObserver implements Consumer<List<WatchingItem>> {
    private final WatchingActivity activity;

    public ResultsObserver(WatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<WatchingItem> items) {
        // No diff callback is given, so every emission swaps the whole list and rebinds every
        // card.
        activity.adapter.setItems(items, null);
    }
}
