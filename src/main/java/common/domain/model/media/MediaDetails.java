/*
 * Extends the catalog item with the latest aired episode, the next airing, the link screen's link
 * data and the season list. The identity comes from the MediaInfo constructor, and the other
 * fields are left for callers to set.
 */
package common.domain.model.media;

import app.core.data.media.MediaType;
import common.domain.catalog.Catalog;

/**
 * A catalog item with its airing data.
 */
public class MediaDetails extends MediaInfo {

    /** The latest aired season and episode. */
    public AiredInfo aired;
    /** The next airing; its date is when it airs. */
    public MediaInfo upcoming;
    /** The link screen's "show more" link and filter set, when the details have them. */
    public String moreLink, filterSet;
    /** A show's seasons, each with its episodes. */
    public final java.util.List<media.shared.model.media.Season> seasons = new java.util.ArrayList<>();

    /**
     * Only the identity is set here: aired, upcoming and the link fields stay null, and seasons
     * starts empty.
     */
    public MediaDetails(Catalog catalog, String id, String url, MediaType mediaType) {
        super(catalog, id, url, mediaType);
    }
}
