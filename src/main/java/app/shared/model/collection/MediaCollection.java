/*
 * Sets title from section.name once, so renaming the section later leaves it unchanged; the items
 * list is kept without copying, so changes to it show through getItems.
 */
package app.shared.model.collection;

import java.util.List;

import shared.core.models.HomeSection;
import shared.core.models.media.MediaItem;

/** A home section with the titles loaded for it: one row on the home screen. */
public class MediaCollection {
    public final HomeSection section;
    public final String title;
    private final List<MediaItem> items;

    public MediaCollection(HomeSection section, List<MediaItem> items) {
        this.section = section;
        this.title = section.name;
        this.items = items;
    }

    public List<MediaItem> getItems() {
        return items;
    }
}
