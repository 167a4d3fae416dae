package common.domain.model.media;

import org.joda.time.DateTime;

import app.core.data.media.MediaType;
import common.domain.catalog.Catalog;
import shared.core.models.streams.StreamInfo.Quality.QualityLevel;

/**
 * A catalog item, identified by its catalog and URL.
 */
public class MediaInfo {

    public Catalog catalog;
    public String id;
    public String url;
    public MediaType mediaType;

    public String name;
    public String description;
    public String posterUrl;
    public String screenshotUrl;
    public String clearLogoUrl;
    public String backgroundUrl;
    public ExternalIds ids;
    public Integer duration;
    public QualityLevel quality;
    /** Release date, null when unknown. */
    public DateTime date;
    public Rating rating;

    public MediaInfo(Catalog catalog, String id, String url, MediaType mediaType) {
        this.catalog = catalog;
        this.id = id;
        this.url = url;
        this.mediaType = mediaType;
    }

    public Rating getRating() {
        return rating;
    }

    public static class Rating {
        public Integer ratingType;
        public Double ratingAverage;
    }
}
