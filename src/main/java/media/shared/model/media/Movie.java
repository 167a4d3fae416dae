/*
 * A catalog entry of the Movie type. getParent returns the public parent field, which stays null
 * until something assigns it, and LabelFormatter reads that parent's title.
 */
package media.shared.model.media;

import app.core.data.media.MediaType;
import common.domain.catalog.Catalog;
import common.domain.model.media.MediaInfo;

/** A movie that is part of a collection. */
public class Movie extends MediaInfo {
    public MediaInfo parent;

    /** The collection the movie belongs to. */
    public MediaInfo getParent() {
        return parent;
    }

    public Movie(Catalog catalog, String id, String url) {
        super(catalog, id, url, MediaType.Movie);
    }
}
