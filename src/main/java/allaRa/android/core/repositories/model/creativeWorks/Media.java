/*
 * Stores one catalog item locally and copies data between it and the domain MediaInfo/MediaDetails
 * types. applyBaseInfo and applyDetails overwrite a Media's descriptive fields from fresh data.
 * fromLibraryModel creates one holding only catalog, id, url and type, and toLibraryModel builds a
 * MediaInfo back, loading the linked Ids row through the attached DaoSession. Dates are kept as
 * epoch milliseconds and rebuilt as DateTime. toLibraryModel therefore needs attachDaoSession to
 * have been called unless the Ids link was already resolved for the current _IdsId.
 */
package allaRa.android.core.repositories.model.creativeWorks;

import org.greenrobot.greendao.DaoException;
import org.joda.time.DateTime;

import shared.core.models.streams.StreamInfo.Quality.QualityLevel;
import common.domain.model.media.AiredInfo;
import common.domain.model.media.ExternalIds;
import common.domain.model.media.MediaDetails;
import common.domain.model.media.MediaInfo;
import app.core.data.media.MediaType;
import common.domain.catalog.Catalog;

import allaRa.android.core.repositories.model.DaoSession;

public class Media {

    /**
     * Local database key, read and written through getLocalId/setLocalId; distinct from id, which
     * is the catalog item's own id passed to MediaInfo.
     */
    private Long _id;
    /**
     * Link to the Ids row; getIdsId unboxes it, get_IdsId does not.
     */
    private Long _IdsId;
    private String catalogId;
    private String catalogName;
    private String url;
    private String id;
    private String name;
    private String description;
    private String posterUrl;
    private String screenshotUrl;
    private String clearLogoUrl;
    private String backgroundUrl;
    /**
     * Epoch milliseconds from DateTime.getMillis; null when no date is known.
     */
    private Long releasedOn;
    private Long lastAiredOn;
    private Long nextAiringOn;
    private Integer lastAiredSeasonNumber;
    private Integer lastAiredEpisodeNumber;
    private Integer duration;
    private QualityLevel quality;
    private Integer ratingType;
    private Double ratingAverage;
    private MediaType mediaType;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private transient MediaDao myDao;

    /**
     * Cached Ids row and the _IdsId it was loaded for; a mismatch with the current _IdsId triggers
     * a reload in toLibraryModel.
     */
    private Ids ids;
    private transient Long ids__resolvedKey;

    public Media(Long _id, Long _IdsId, String catalogId, String catalogName,
            String url, String id, String name, String description,
            String posterUrl, String screenshotUrl, String clearLogoUrl,
            String backgroundUrl, Integer duration, Long releasedOn,
            Long lastAiredOn, Long nextAiringOn, Integer lastAiredSeasonNumber,
            Integer lastAiredEpisodeNumber, Integer ratingType,
            Double ratingAverage, MediaType mediaType,
            QualityLevel quality) {
        this._id = _id;
        this._IdsId = _IdsId;
        this.catalogId = catalogId;
        this.catalogName = catalogName;
        this.url = url;
        this.id = id;
        this.name = name;
        this.description = description;
        this.posterUrl = posterUrl;
        this.screenshotUrl = screenshotUrl;
        this.clearLogoUrl = clearLogoUrl;
        this.backgroundUrl = backgroundUrl;
        this.duration = duration;
        this.releasedOn = releasedOn;
        this.lastAiredOn = lastAiredOn;
        this.nextAiringOn = nextAiringOn;
        this.lastAiredSeasonNumber = lastAiredSeasonNumber;
        this.lastAiredEpisodeNumber = lastAiredEpisodeNumber;
        this.ratingType = ratingType;
        this.ratingAverage = ratingAverage;
        this.mediaType = mediaType;
        this.quality = quality;
    }

    public Media() {
    }

    /**
     * Base fields are always replaced first; aired and upcoming values are written only when
     * present, so missing ones keep their earlier values. aired.season must be non-null whenever
     * aired is set.
     */
    public static Media applyDetails(Media target, MediaDetails details) {
        applyBaseInfo(target, details);

        //Aired info
        if (details.aired != null) {
            AiredInfo info = details.aired;
            target.setLastAiredSeasonNumber(info.season.number);
            target.setLastAiredEpisodeNumber(details.aired.episodeNumber);
            // Without an airing date the previous lastAiredOn stays, while season and episode are
            // still overwritten.
            if (details.aired.airedOn != null)
                target.setLastAiredOn(details.aired.airedOn.getMillis());
        }
        //Upcoming airing info
        if (details.upcoming != null) {
            // Only the date of the upcoming info is used.
            MediaInfo info = details.upcoming;
            if (info.date != null)
                target.setNextAiringOn(info.date.getMillis());
        }

        return target;
    }

    /**
     * Every field is overwritten, including with nulls, so data missing from source clears what
     * was stored.
     */
    public static Media applyBaseInfo(Media target, MediaInfo source) {
        target.setName(source.name);
        target.setDescription(source.description);

        target.setPosterUrl(source.posterUrl);
        target.setBackgroundUrl(source.backgroundUrl);
        target.setClearLogoUrl(source.clearLogoUrl);
        target.setScreenshotUrl(source.screenshotUrl);

        target.setDuration(source.duration);
        target.setReleasedOn(source.date != null ? source.date.getMillis() : null);

        target.setQuality(source.quality);
        // Both rating fields come from the same object; no rating clears both.
        if (source.getRating() != null) {
            target.setRatingType(source.getRating().ratingType);
            target.setRatingAverage(source.getRating().ratingAverage);
        } else {
            target.setRatingType(null);
            target.setRatingAverage(null);
        }

        return target;
    }

    /**
     * Builds the identity part first from catalog, id, url and type, as set by fromLibraryModel,
     * then ids, then the descriptive fields.
     */
    public static MediaInfo toLibraryModel(
            Media media) {
        MediaInfo result = new MediaInfo(
                new Catalog(media.catalogId, media.catalogName), media.id, media.url,
                media.mediaType);

        ExternalIds.Builder idBuilder = new ExternalIds.Builder();

        // Lazily resolve the to-one Ids relation
        Long idsKey = media._IdsId;
        Long resolvedKey = media.ids__resolvedKey;
        // Loads only when nothing was resolved yet or _IdsId changed since: with _IdsId 5 the
        // first call loads row 5 and caches key 5, a second call reuses it, and after setIdsId(7)
        // the keys differ and row 7 is loaded.
        if (resolvedKey == null || !resolvedKey.equals(idsKey)) {
            DaoSession daoSession = media.daoSession;
            // A detached Media can still convert if the Ids row was already resolved for this key.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Ids idsNew = daoSession.getIdsDao().load(idsKey);
            // Row and key are set together so the cache check above matches the cached row.
            synchronized (media) {
                media.ids = idsNew;
                media.ids__resolvedKey = idsKey;
            }
        }
        Ids.fillBuilder(idBuilder, media.ids);
        result.ids = idBuilder.result;

        result.name = media.name;
        result.description = media.description;

        result.posterUrl = media.posterUrl;
        result.screenshotUrl = media.screenshotUrl;
        result.clearLogoUrl = media.clearLogoUrl;
        result.backgroundUrl = media.backgroundUrl;

        result.duration = media.duration;

        result.quality = media.quality;

        // Millis are turned back into a DateTime; null stays null.
        result.date = media.releasedOn == null ? null : new DateTime(media.releasedOn);

        // A Rating is created if either part is present, so a stored type with no average still
        // yields a rating with a null average.
        if (media.ratingType != null || media.ratingAverage != null) {
            result.rating = new MediaInfo.Rating();
            result.rating.ratingType = media.ratingType;
            result.rating.ratingAverage = media.ratingAverage;
        }

        // Guarantees a non-null ids object even when the builder produced none.
        if (result.ids == null)
            result.ids = new ExternalIds(null);
        return result;
    }

    /**
     * Only catalog, id, url and type are set, and catalog must be non-null; descriptive fields
     * come later via applyBaseInfo or applyDetails.
     */
    public static Media fromLibraryModel(MediaInfo source) {
        Media result = new Media();
        Catalog catalog = source.catalog;
        result.setCatalogId(catalog.id);
        result.setCatalogName(catalog.name);
        result.setId(source.id);
        result.setUrl(source.url);
        result.setMediaType(source.mediaType);

        return result;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setClearLogoUrl(String clearLogoUrl) {
        this.clearLogoUrl = clearLogoUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastAiredEpisodeNumber(Integer lastAiredEpisodeNumber) {
        this.lastAiredEpisodeNumber = lastAiredEpisodeNumber;
    }

    public void setLastAiredOn(Long lastAiredOn) {
        this.lastAiredOn = lastAiredOn;
    }

    public void setLastAiredSeasonNumber(Integer lastAiredSeasonNumber) {
        this.lastAiredSeasonNumber = lastAiredSeasonNumber;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextAiringOn(Long nextAiringOn) {
        this.nextAiringOn = nextAiringOn;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setQuality(QualityLevel quality) {
        this.quality = quality;
    }

    public void setRatingAverage(Double ratingAverage) {
        this.ratingAverage = ratingAverage;
    }

    public void setRatingType(Integer ratingType) {
        this.ratingType = ratingType;
    }

    public void setReleasedOn(Long releasedOn) {
        this.releasedOn = releasedOn;
    }

    public void setScreenshotUrl(String screenshotUrl) {
        this.screenshotUrl = screenshotUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIdsId(Long _IdsId) {
        this._IdsId = _IdsId;
    }

    /**
     * Two overloads so both primitive and boxed ids can be stored; the boxed one also accepts
     * null.
     */
    public void setLocalId(long value) {
        this._id = value;
    }

    public void setLocalId(Long value) {
        this._id = value;
    }

    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Null detaches the Media, after which toLibraryModel can only use an already resolved Ids
        // row.
        myDao = daoSession != null ? daoSession.getMediaDao() : null;
    }

    public String getBackgroundUrl() {
        return this.backgroundUrl;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public String getClearLogoUrl() {
        return this.clearLogoUrl;
    }

    public String getDescription() {
        return this.description;
    }

    public Integer getDuration() {
        return this.duration;
    }

    public String getId() {
        return this.id;
    }

    public Integer getLastAiredEpisodeNumber() {
        return this.lastAiredEpisodeNumber;
    }

    public Long getLastAiredOn() {
        return this.lastAiredOn;
    }

    public Integer getLastAiredSeasonNumber() {
        return this.lastAiredSeasonNumber;
    }

    public MediaType getMediaType() {
        return this.mediaType;
    }

    public String getName() {
        return this.name;
    }

    public Long getNextAiringOn() {
        return this.nextAiringOn;
    }

    public String getPosterUrl() {
        return this.posterUrl;
    }

    public QualityLevel getQuality() {
        return this.quality;
    }

    public Double getRatingAverage() {
        return this.ratingAverage;
    }

    public Integer getRatingType() {
        return this.ratingType;
    }

    public Long getReleasedOn() {
        return this.releasedOn;
    }

    public String getScreenshotUrl() {
        return this.screenshotUrl;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Unboxes _IdsId, so calling this with no Ids link throws a NullPointerException; use
     * get_IdsId to test for one.
     */
    public long getIdsId() {
        return this._IdsId;
    }

    public Long getLocalId() {
        return this._id;
    }

    /**
     * Boxed, so a Media without an ids link gives null.
     */
    public Long get_IdsId() {
        return this._IdsId;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

}
