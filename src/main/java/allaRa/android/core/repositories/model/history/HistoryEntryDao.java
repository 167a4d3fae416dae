/*
 * Maps HistoryEntry objects to rows of the HISTORY_ENTRY table through greenDAO's AbstractDao.
 * Properties fixes each field's ordinal. That ordinal is the cursor column index relative to
 * offset in both readEntity methods and, plus one, the parameter index in both bindValues methods,
 * so all four must stay in step when a column is added or moved. hasKey, updateKeyAfterInsert and
 * getKey tie the entity's _id to the row id. findByUserId adds a cached per-user query on top of
 * the inherited CRUD calls.
 */
package allaRa.android.core.repositories.model.history;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import allaRa.android.core.repositories.model.DaoSession;

public class HistoryEntryDao extends AbstractDao<HistoryEntry, Long>
{
    public static final String TABLENAME = "HISTORY_ENTRY";


    public static class Properties
    {
        /**
         * The fourth argument marks _id as the primary key; the last argument is the column name
         * used in SQL.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property _userId = new Property(1, Long.class, "_userId", false, "_USER_ID");
        public final static Property _idsId = new Property(2, Long.class, "_idsId", false, "_IDS_ID");

        public final static Property SeasonNumber = new Property(3, Integer.class, "seasonNumber", false, "SEASON_NUMBER");
        public final static Property EpisodeNumber = new Property(4, Integer.class, "episodeNumber", false, "EPISODE_NUMBER");
        public final static Property WatchedDuration = new Property(5, Long.class, "watchedDuration", false, "WATCHED_DURATION");
        public final static Property TotalDuration = new Property(6, Long.class, "totalDuration", false, "TOTAL_DURATION");
        public final static Property LastWatched = new Property(7, Long.class, "lastWatched", false, "LAST_WATCHED");
    }


    /**
     * Built once by findByUserId and reused by every later call; its creation is guarded by the
     * lock on this DAO.
     */
    private Query<HistoryEntry> user_HistoryEntriesQuery;


    public HistoryEntryDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }


    /* [GETTERS] */

    /* LISTS */

    public List<HistoryEntry> findByUserId(Long userId)
    {
        // The lock covers only the lazy build, so two threads cannot both create the query;
        // running the query happens outside the lock.
        synchronized(this)
        {
            if(this.user_HistoryEntriesQuery == null)
            {
                // The user id is bound per call as parameter 0
                QueryBuilder<HistoryEntry> queryBuilder = queryBuilder();
                queryBuilder.where(Properties._userId.eq(null));
                this.user_HistoryEntriesQuery = queryBuilder.build();
            }
        }

        // forCurrentThread returns a query instance owned by this thread, so setting parameter 0
        // here does not change the parameters another thread sees for the same query.
        Query<HistoryEntry> query = this.user_HistoryEntriesQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }


    /* [INHERITED] */

    @Override
    public boolean hasKey(HistoryEntry entity)
    {
        // A null id marks an entity that has not been saved; greenDAO uses this to choose between
        // inserting and updating, for example in save.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable()
    {
        return true;
    }

    @Override
    public Long updateKeyAfterInsert(HistoryEntry entity, long rowId)
    {
        // Writes the database-assigned row id back so the same object can later be updated or
        // deleted by key; the primitive long selects the setId(long) overload.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public void bindValues(DatabaseStatement stmt, HistoryEntry entity)
    {
        // Clearing matters because the statement is reused: a field that is null now is skipped
        // below, and without clearing it would keep the value bound for the previous entity
        // instead of binding as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if(id != null)
            stmt.bindLong(1, id);

        Long userId = entity.getUserId();
        if(userId != null)
            stmt.bindLong(2, userId);

        Long idsId = entity.getIdsId();
        if(idsId != null)
            stmt.bindLong(3, idsId);

        Integer seasonNumber = entity.getSeasonNumber();
        // Integer fields are bound with bindLong because SQLite has a single INTEGER storage
        // class; readEntity reads them back with getInt.
        if(seasonNumber != null)
            stmt.bindLong(4, seasonNumber);

        Integer episodeNumber = entity.getEpisodeNumber();
        if(episodeNumber != null)
            stmt.bindLong(5, episodeNumber);

        Long watchedDuration = entity.getWatchedDuration();
        if(watchedDuration != null)
            stmt.bindLong(6, watchedDuration);

        Long totalDuration = entity.getTotalDuration();
        if(totalDuration != null)
            stmt.bindLong(7, totalDuration);

        Long lastWatched = entity.getLastWatched();
        if(lastWatched != null)
            stmt.bindLong(8, lastWatched);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, HistoryEntry entity)
    {
        // Binds the same values for the platform SQLiteStatement type; both overloads must use
        // identical parameter indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        if(id != null)
            stmt.bindLong(1, id);

        Long userId = entity.getUserId();
        if(userId != null)
            stmt.bindLong(2, userId);

        Long idsId = entity.getIdsId();
        if(idsId != null)
            stmt.bindLong(3, idsId);

        Integer seasonNumber = entity.getSeasonNumber();
        if(seasonNumber != null)
            stmt.bindLong(4, seasonNumber);

        Integer episodeNumber = entity.getEpisodeNumber();
        if(episodeNumber != null)
            stmt.bindLong(5, episodeNumber);

        Long watchedDuration = entity.getWatchedDuration();
        if(watchedDuration != null)
            stmt.bindLong(6, watchedDuration);

        Long totalDuration = entity.getTotalDuration();
        if(totalDuration != null)
            stmt.bindLong(7, totalDuration);

        Long lastWatched = entity.getLastWatched();
        if(lastWatched != null)
            stmt.bindLong(8, lastWatched);
    }

    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        // The key is column 0 relative to offset, matching the ordinal of Properties._id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HistoryEntry readEntity(Cursor cursor, int offset)
    {
        // The arguments follow the constructor's parameter order, which matches column ordinals 0
        // to 7; a NULL column becomes a null field.
        return new HistoryEntry(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7)
        );
    }

    @Override
    public void readEntity(Cursor cursor, HistoryEntry entity, int offset)
    {
        // Refills an existing instance in place; the Long-typed conditional selects setId(Long),
        // so a NULL key stays null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIdsId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSeasonNumber(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setEpisodeNumber(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setWatchedDuration(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setTotalDuration(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setLastWatched(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    @Override
    public Long getKey(HistoryEntry entity)
    {
        // Null-safe, so a null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }
}
