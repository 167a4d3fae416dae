/*
 * Builds a TitleInfo by copying catalog, id, url, media type, certifications and genres from
 * existing MediaDetails.
 */
package allaRa.shared.content.model;

import common.domain.model.media.MediaDetails;

public class TitleInfo extends MediaDetails {
    public TitleInfo(MediaDetails details) {
        super(details.catalog, details.id, details.url, details.mediaType);
        certifications = details.certifications;
        genres.addAll(details.getGenres());
    }
}
