/*
 * Drops selections of items that a newer result list has already removed. It checks the grid
 * adapter's items with contains, which relies on the items' equals.
 */
package media.android.touch.ui.activities;

import allaRa.android.touchDevice.ui.activities.SearchActivity;
import io.reactivex.functions.Predicate;
import shared.core.models.media.MediaItem;

/** Passes a selected title only while the grid still shows it. */
public class SearchSelectionFilter implements Predicate<MediaItem> {
    private final SearchActivity activity;

    public SearchSelectionFilter(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean test(MediaItem item) {
        return activity.gridFragment.adapter.items.contains(item);
    }
}
