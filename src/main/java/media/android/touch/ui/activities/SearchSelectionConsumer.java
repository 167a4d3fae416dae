/*
 * Reports a selected search result to the screen, together with its current position in the grid.
 */
package media.android.touch.ui.activities;

import allaRa.android.touchDevice.ui.activities.SearchActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import media.core.models.media.Media;
import shared.core.models.media.MediaItem;

/** Hands a settled selection to the screen, on the main thread. */
public class SearchSelectionConsumer implements Consumer<MediaItem> {
    private final SearchActivity activity;

    public SearchSelectionConsumer(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(MediaItem item) {
        // The position is looked up when the task runs on the main thread, so it is -1 if the grid
        // no longer holds the item by then. The cast requires every item to be a Media.
        AndroidSchedulers.mainThread().scheduleDirect(() ->
                activity.onItemSelected(activity.gridFragment.adapter.items.indexOf(item), (Media) item, null));
    }
}
