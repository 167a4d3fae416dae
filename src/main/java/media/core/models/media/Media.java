/*
 * Wraps catalog media info as the item type the search screens use, handing it straight to
 * MediaItem's constructor.
 */
package media.core.models.media;

import common.domain.model.media.MediaInfo;
import shared.core.models.media.MediaItem;

/** A catalog title as the search screens get it. */
public class Media extends MediaItem {
    public Media(MediaInfo media) {
        super(media);
    }
}
