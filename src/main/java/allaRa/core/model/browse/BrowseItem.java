/*
 * Wraps a catalog MediaInfo as a MediaItem so it can be shown in browse lists.
 */
package allaRa.core.model.browse;

import common.domain.model.media.MediaInfo;
import shared.core.models.media.MediaItem;

/** A title in a browsed list. */
public class BrowseItem extends MediaItem {
    public BrowseItem(MediaInfo media) {
        super(media);
    }
}
