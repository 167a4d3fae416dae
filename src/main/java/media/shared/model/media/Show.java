/*
 * A catalog entry constructed with the Show type, with no fields beyond MediaInfo.
 */
package media.shared.model.media;

import app.core.data.media.MediaType;
import common.domain.catalog.Catalog;
import common.domain.model.media.MediaInfo;

/** A show. */
public class Show extends MediaInfo {

    public Show(Catalog catalog, String id, String url) {
        super(catalog, id, url, MediaType.Show);
    }
}
