/*
 * A catalog entry of the Season type with a number and a mutable episode list. CatalogClient fills
 * the number and the episodes when it parses a title's details.
 */
package media.shared.model.media;

import app.core.data.media.MediaType;
import common.domain.catalog.Catalog;
import common.domain.model.media.MediaInfo;
import java.util.ArrayList;
import java.util.List;

/** A season of a show. */
public class Season extends MediaInfo {
    /** Total watch time of the season, in minutes. */
    public int total;
    public int number;
    public final List<Episode> episodes = new ArrayList<>();

    public Season(Catalog catalog, String id, String url) {
        super(catalog, id, url, MediaType.Season);
    }
}
