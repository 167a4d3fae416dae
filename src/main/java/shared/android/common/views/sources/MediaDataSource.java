/*
 * Supplies a grid cell's title, image URL and title visibility per item; implementers override
 * only what differs, as the watching grid does with its title.
 */
package shared.android.common.views.sources;

import app.android.core.view.list.ItemSource;
import shared.core.models.media.MediaItem;

/** What a media grid cell shows of a title: by default its name and poster. */
public interface MediaDataSource extends ItemSource<MediaItem> {
    @Override
    default String getTitle(MediaItem item) {
        return item.media.name;
    }

    @Override
    default String getImageUrl(MediaItem item) {
        return item.media.posterUrl;
    }

    /** Whether cells show the title under the poster. */
    default boolean showTitles() {
        // MediaGridAdapter reads this once per created cell, so a change affects only cells
        // created afterwards.
        return true;
    }
}
