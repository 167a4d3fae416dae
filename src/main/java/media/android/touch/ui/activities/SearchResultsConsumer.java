/*
 * Replaces the search grid's items with each new result list and redraws the whole grid.
 */
package media.android.touch.ui.activities;

import java.util.List;

import allaRa.android.touchDevice.ui.activities.SearchActivity;
import io.reactivex.functions.Consumer;
import shared.android.touch.ui.adapters.MediaGridAdapter;
import shared.core.models.media.MediaItem;

/** A query's results replace the grid's titles. */
public class SearchResultsConsumer implements Consumer<List<MediaItem>> {
    private final SearchActivity activity;

    public SearchResultsConsumer(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<MediaItem> results) {
        MediaGridAdapter adapter = activity.gridFragment.adapter;
        // Clearing before adding means results from an earlier query never mix with the new ones.
        adapter.items.clear();
        adapter.items.addAll(results);
        adapter.notifyDataSetChanged();
        // An empty list leaves the grid's current view as it is; SearchStatusConsumer shows the
        // info row for that case.
        if (!results.isEmpty()) {
            activity.gridFragment.showMediaGrid();
        }
    }
}
