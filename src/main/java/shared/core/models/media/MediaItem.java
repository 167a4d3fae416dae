/*
 * Wraps a MediaInfo so that lists can compare titles. Both equals and hashCode use only the
 * media's url, which keeps them consistent in sets and maps.
 */
package shared.core.models.media;

import common.domain.model.media.MediaInfo;

/** A catalog title shown in a list; two are equal when they are the same catalog item. */
public class MediaItem {
    public final MediaInfo media;

    public MediaItem(MediaInfo media) {
        this.media = media;
    }

    @Override
    public boolean equals(Object other) {
        // Items built from different MediaInfo objects with equal urls count as equal.
        return other instanceof MediaItem && media.url.equals(((MediaItem) other).media.url);
    }

    @Override
    public int hashCode() {
        return media.url.hashCode();
    }
}
