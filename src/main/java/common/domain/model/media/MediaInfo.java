/*
 * Describes a catalog item: its identity (catalog, id, URL, type), display data, outside ids,
 * quality, date and rating. A second set of fields carries the names the TV detail pane reads.
 * Callers fill the first set, then call sync() to copy five of those values across; sync leaves
 * the other pane fields alone.
 */
package common.domain.model.media;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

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

    // The names the TV detail pane reads; sync() fills them from the fields above.
    public String title;
    public String overview;
    public String backdropUrl;
    public Integer runtime;
    public DateTime releaseDate;
    public String thumbnailUrl;
    public String imageUrl;
    public Certifications certifications;
    public final ArrayList<String> genres = new ArrayList<>();
    public final ArrayList<String> tags = new ArrayList<>();

    /**
     * Returns the live list, so callers adding to it change this item.
     */
    public ArrayList<String> getGenres() {
        return genres;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Copies the values as they are at call time, so later changes to name, description,
     * backgroundUrl, duration or date are not seen until sync runs again. thumbnailUrl, imageUrl,
     * certifications, genres and tags are never touched here.
     */
    public void sync() {
        title = name;
        overview = description;
        backdropUrl = backgroundUrl;
        runtime = duration;
        releaseDate = date;
    }
}
