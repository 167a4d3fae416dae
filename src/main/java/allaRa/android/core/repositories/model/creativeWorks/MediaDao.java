/*
 * Maps Media objects to rows of the MEDIA table and back for greenDAO. Writing goes through the
 * two bindValues overloads, which fill a prepared statement with one parameter per property.
 * Reading goes through readKey and the two readEntity methods, which take columns from a cursor
 * starting at a caller-supplied offset. The two converter fields turn the media type and quality
 * values into strings on the way in and back on the way out. After an insert, the row id is
 * written into the entity's localId. Entities attached by greenDAO receive the DaoSession kept
 * here.
 */
package allaRa.android.core.repositories.model.creativeWorks;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import shared.core.models.streams.StreamInfo;
import app.core.data.media.MediaType;

import allaRa.android.core.repositories.model.DaoSession;

/**
Entity mapped to table "MEDIA".
 */
public class MediaDao extends AbstractDao<Media, Long> {

    /**
     * Name of the SQLite table this DAO reads and writes; each column name is the last argument of
     * a Property below.
     */
    public static final String TABLENAME = "MEDIA";

    /**
    * Properties of entity Media.<br/>
    * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * _id is the only property flagged as primary key (fourth argument true), and it is backed
         * by the entity's localId, as getKey, hasKey and updateKeyAfterInsert show. The first
         * argument is the ordinal: readEntity reads column offset + ordinal, and bindValues binds
         * parameter index ordinal + 1.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property _IdsId = new Property(1, Long.class, "_IdsId", false, "__IDS_ID");
        /**
         * CatalogId, CatalogName and Url are the only columns that bindValues writes without a
         * null check and readEntity reads without isNull, so every stored Media is expected to
         * carry all three.
         */
        public final static Property CatalogId = new Property(2, String.class, "catalogId", false, "CATALOG_ID");
        public final static Property CatalogName = new Property(3, String.class, "catalogName", false, "CATALOG_NAME");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Id = new Property(5, String.class, "id", false, "ID");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property Description = new Property(7, String.class, "description", false, "DESCRIPTION");
        public final static Property PosterUrl = new Property(8, String.class, "posterUrl", false, "POSTER_URL");
        public final static Property ScreenshotUrl = new Property(9, String.class, "screenshotUrl", false, "SCREENSHOT_URL");
        public final static Property ClearLogoUrl = new Property(10, String.class, "clearLogoUrl", false, "CLEAR_LOGO_URL");
        public final static Property BackgroundUrl = new Property(11, String.class, "backgroundUrl", false, "BACKGROUND_URL");
        /**
         * Duration and the season, episode and rating-type numbers are Integer columns, written
         * with bindLong and read back with getInt.
         */
        public final static Property Duration = new Property(12, Integer.class, "duration", false, "DURATION");
        /**
         * ReleasedOn, LastAiredOn and NextAiringOn are stored as plain Long values, with no
         * conversion in this DAO.
         */
        public final static Property ReleasedOn = new Property(13, Long.class, "releasedOn", false, "RELEASED_ON");
        public final static Property LastAiredOn = new Property(14, Long.class, "lastAiredOn", false, "LAST_AIRED_ON");
        public final static Property NextAiringOn = new Property(15, Long.class, "nextAiringOn", false, "NEXT_AIRING_ON");
        public final static Property LastAiredSeasonNumber = new Property(16, Integer.class, "lastAiredSeasonNumber", false, "LAST_AIRED_SEASON_NUMBER");
        public final static Property LastAiredEpisodeNumber = new Property(17, Integer.class, "lastAiredEpisodeNumber", false, "LAST_AIRED_EPISODE_NUMBER");
        public final static Property RatingType = new Property(18, Integer.class, "ratingType", false, "RATING_TYPE");
        public final static Property RatingAverage = new Property(19, Double.class, "ratingAverage", false, "RATING_AVERAGE");
        /**
         * MediaType and Quality are declared as String columns because their values pass through
         * mediaTypeConverter and qualityConverter when written and read.
         */
        public final static Property MediaType = new Property(20, String.class, "mediaType", false, "MEDIA_TYPE");
        public final static Property Quality = new Property(21, String.class, "quality", false, "QUALITY");
    }

    private String selectDeep;

    private DaoSession daoSession;

    /**
     * One converter instance per DAO is reused for every row. Both bind and read call them only
     * after a null check, so they never see null from this class.
     */
    private final MediaTypeConverter mediaTypeConverter = new MediaTypeConverter();
    private final QualityConverter qualityConverter = new QualityConverter();

    /**
     * The session is kept so that attachEntity can hand it to each Media that greenDAO attaches.
     */
    public MediaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Fills an insert or update statement from a Media. Parameter indexes are 1-based, so the
     * property with ordinal n goes to index n + 1; for example, Quality with ordinal 21 is bound
     * at index 22. Each nullable field is bound only when it is set.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, Media entity) {
        // Statements are reused across entities. Clearing first makes every parameter skipped by a
        // null check below bind as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null localId leaves index 1 as NULL; after an insert, updateKeyAfterInsert writes the
        // resulting row id into the entity.
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        Long _IdsId = entity.get_IdsId();
        if (_IdsId != null) {
            stmt.bindLong(2, _IdsId);
        }
        // These three values are bound without a null check, so callers must set catalogId,
        // catalogName and url before any insert or update.
        stmt.bindString(3, entity.getCatalogId());
        stmt.bindString(4, entity.getCatalogName());
        stmt.bindString(5, entity.getUrl());
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(6, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
 
        String posterUrl = entity.getPosterUrl();
        if (posterUrl != null) {
            stmt.bindString(9, posterUrl);
        }
 
        String screenshotUrl = entity.getScreenshotUrl();
        if (screenshotUrl != null) {
            stmt.bindString(10, screenshotUrl);
        }
 
        String clearLogoUrl = entity.getClearLogoUrl();
        if (clearLogoUrl != null) {
            stmt.bindString(11, clearLogoUrl);
        }
 
        String backgroundUrl = entity.getBackgroundUrl();
        if (backgroundUrl != null) {
            stmt.bindString(12, backgroundUrl);
        }
 
        // The Integer widens to long for bindLong; readEntity narrows it back with getInt.
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(13, duration);
        }
 
        Long releasedOn = entity.getReleasedOn();
        if (releasedOn != null) {
            stmt.bindLong(14, releasedOn);
        }
 
        Long lastAiredOn = entity.getLastAiredOn();
        if (lastAiredOn != null) {
            stmt.bindLong(15, lastAiredOn);
        }
 
        Long nextAiringOn = entity.getNextAiringOn();
        if (nextAiringOn != null) {
            stmt.bindLong(16, nextAiringOn);
        }
 
        Integer lastAiredSeasonNumber = entity.getLastAiredSeasonNumber();
        if (lastAiredSeasonNumber != null) {
            stmt.bindLong(17, lastAiredSeasonNumber);
        }
 
        Integer lastAiredEpisodeNumber = entity.getLastAiredEpisodeNumber();
        if (lastAiredEpisodeNumber != null) {
            stmt.bindLong(18, lastAiredEpisodeNumber);
        }
 
        Integer ratingType = entity.getRatingType();
        if (ratingType != null) {
            stmt.bindLong(19, ratingType);
        }
 
        Double ratingAverage = entity.getRatingAverage();
        if (ratingAverage != null) {
            stmt.bindDouble(20, ratingAverage);
        }
 
        MediaType mediaType = entity.getMediaType();
        if (mediaType != null) {
            // The column holds the converter's string form, which readEntity turns back through
            // mediaTypeConverter.convertToEntityProperty.
            stmt.bindString(21, mediaTypeConverter.convertToDatabaseValue(mediaType));
        }
 
        StreamInfo.Quality.QualityLevel quality = entity.getQuality();
        if (quality != null) {
            // QUALITY is the last parameter, index 22, matching Properties.Quality ordinal 21.
            stmt.bindString(22, qualityConverter.convertToDatabaseValue(quality));
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, column for column, but on a raw
     * Android SQLiteStatement. A column added to or moved in one overload must change in the other
     * with the same index.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, Media entity) {
        // Cleared for the same reason as in the other overload, so absent fields bind as NULL.
        stmt.clearBindings();
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        Long _IdsId = entity.get_IdsId();
        if (_IdsId != null) {
            stmt.bindLong(2, _IdsId);
        }
        // Android's SQLiteStatement.bindString throws IllegalArgumentException on null, so a Media
        // without catalogId, catalogName or url fails at this point.
        stmt.bindString(3, entity.getCatalogId());
        stmt.bindString(4, entity.getCatalogName());
        stmt.bindString(5, entity.getUrl());
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(6, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
 
        String posterUrl = entity.getPosterUrl();
        if (posterUrl != null) {
            stmt.bindString(9, posterUrl);
        }
 
        String screenshotUrl = entity.getScreenshotUrl();
        if (screenshotUrl != null) {
            stmt.bindString(10, screenshotUrl);
        }
 
        String clearLogoUrl = entity.getClearLogoUrl();
        if (clearLogoUrl != null) {
            stmt.bindString(11, clearLogoUrl);
        }
 
        String backgroundUrl = entity.getBackgroundUrl();
        if (backgroundUrl != null) {
            stmt.bindString(12, backgroundUrl);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(13, duration);
        }
 
        Long releasedOn = entity.getReleasedOn();
        if (releasedOn != null) {
            stmt.bindLong(14, releasedOn);
        }
 
        Long lastAiredOn = entity.getLastAiredOn();
        if (lastAiredOn != null) {
            stmt.bindLong(15, lastAiredOn);
        }
 
        Long nextAiringOn = entity.getNextAiringOn();
        if (nextAiringOn != null) {
            stmt.bindLong(16, nextAiringOn);
        }
 
        Integer lastAiredSeasonNumber = entity.getLastAiredSeasonNumber();
        if (lastAiredSeasonNumber != null) {
            stmt.bindLong(17, lastAiredSeasonNumber);
        }
 
        Integer lastAiredEpisodeNumber = entity.getLastAiredEpisodeNumber();
        if (lastAiredEpisodeNumber != null) {
            stmt.bindLong(18, lastAiredEpisodeNumber);
        }
 
        Integer ratingType = entity.getRatingType();
        if (ratingType != null) {
            stmt.bindLong(19, ratingType);
        }
 
        Double ratingAverage = entity.getRatingAverage();
        if (ratingAverage != null) {
            stmt.bindDouble(20, ratingAverage);
        }
 
        MediaType mediaType = entity.getMediaType();
        if (mediaType != null) {
            stmt.bindString(21, mediaTypeConverter.convertToDatabaseValue(mediaType));
        }
 
        StreamInfo.Quality.QualityLevel quality = entity.getQuality();
        if (quality != null) {
            stmt.bindString(22, qualityConverter.convertToDatabaseValue(quality));
        }
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key, from the first column of the entity's block at offset. The
        // isNull check turns a NULL column into null, since getLong alone cannot signal NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Media readEntity(Cursor cursor, int offset) {
        // Builds a new Media from the column block that starts at offset, passing constructor
        // arguments positionally in ordinal order, so column offset + n feeds the argument for
        // ordinal n. With offset 0 and a row whose RATING_AVERAGE is NULL, column 19 yields null
        // rather than 0.0. MEDIA_TYPE at column 20 goes through mediaTypeConverter only when it is
        // not NULL.
        Media entity = new Media( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // _IdsId
            cursor.getString(offset + 2), // catalogId
            cursor.getString(offset + 3), // catalogName
            cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // description
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // posterUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // screenshotUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // clearLogoUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // backgroundUrl
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // duration
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // releasedOn
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // lastAiredOn
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // nextAiringOn
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // lastAiredSeasonNumber
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // lastAiredEpisodeNumber
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // ratingType
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // ratingAverage
            cursor.isNull(offset + 20) ? null : mediaTypeConverter.convertToEntityProperty(cursor.getString(offset + 20)), // mediaType
            cursor.isNull(offset + 21) ? null : qualityConverter.convertToEntityProperty(cursor.getString(offset + 21)) // quality
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Media entity, int offset) {
        // Refills an existing instance in place. Every field is overwritten, so a NULL column
        // clears a value the object held before. Offsets and order match the constructor call
        // above.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The entity's setter for this field is setIdsId, while bindValues reads it through
        // get_IdsId.
        entity.setIdsId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCatalogId(cursor.getString(offset + 2));
        entity.setCatalogName(cursor.getString(offset + 3));
        entity.setUrl(cursor.getString(offset + 4));
        entity.setId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPosterUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScreenshotUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setClearLogoUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBackgroundUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDuration(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setReleasedOn(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setLastAiredOn(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setNextAiringOn(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setLastAiredSeasonNumber(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setLastAiredEpisodeNumber(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setRatingType(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setRatingAverage(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setMediaType(cursor.isNull(offset + 20) ? null : mediaTypeConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setQuality(cursor.isNull(offset + 21) ? null : qualityConverter.convertToEntityProperty(cursor.getString(offset + 21)));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(Media entity, long rowId) {
        // The row id returned by the insert becomes the entity's localId, so getKey and hasKey
        // then treat the entity as stored. For example, an insert that returns row 42 sets localId
        // to 42 and returns 42.
        entity.setLocalId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Media entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true allows Media rows to be updated; the bindValues overloads above fill both
        // insert and update statements.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public void attachEntity(Media entity) {
        // Runs the base hook first, then passes this DAO's session to the Media through
        // attachDaoSession.
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Media entity) {
        // A Media counts as stored once localId is set; greenDAO's save uses this to choose
        // between an update and an insert.
        return entity.getLocalId() != null;
    }

}
