/*
 * A catalog entry of the Episode type with season and episode numbers. getParent returns the
 * parent field as set, null until assigned; CatalogClient sets it to the title's details.
 */
package media.shared.model.media;

import app.core.data.media.MediaType;
import common.domain.catalog.Catalog;
import common.domain.model.media.MediaInfo;

/** An episode. */
public class Episode extends MediaInfo {
    public MediaInfo parent;
    public int season;
    public int number;

    /** The show or season the episode belongs to. */
    public MediaInfo getParent() {
        return parent;
    }

    public Episode(Catalog catalog, String id, String url) {
        super(catalog, id, url, MediaType.Episode);
    }
}
