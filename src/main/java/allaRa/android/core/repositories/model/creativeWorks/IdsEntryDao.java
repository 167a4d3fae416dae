/*
 * Translates IdsEntry objects to and from IDS_ENTRY rows for greenDAO. bindValues fills insert and
 * update statements, readEntity and readKey rebuild objects from cursor rows, and
 * updateKeyAfterInsert copies the generated row id back. _queryIds_IdEntries returns every entry
 * whose _IdsId matches a given Ids row, using one prepared query shared across threads. Column
 * names here are lower-case, unlike the credential table.
 */
package allaRa.android.core.repositories.model.creativeWorks;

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

/**
 * DAO for table "IDS_ENTRY".
*/
public class IdsEntryDao extends AbstractDao<IdsEntry, Long> {

    public static final String TABLENAME = "IDS_ENTRY";

    /**
     * Properties of entity IdsEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give both the cursor offset (ordinal) and the bind index (ordinal + 1) used
         * below.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property _IdsId = new Property(1, Long.class, "_IdsId", false, "_IdsId");
        public final static Property Key = new Property(2, String.class, "key", false, "key");
        public final static Property Value = new Property(3, String.class, "value", false, "value");
    }

    /**
     * Lazily built template for _queryIds_IdEntries; created while holding this DAO's monitor.
     */
    private Query<IdsEntry> ids_IdEntriesQuery;

    public IdsEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, IdsEntry entity) {
        // Clearing matters because the statement is reused: a null key or value must end up as SQL
        // NULL, not as the last bound text.
        stmt.clearBindings();
 
        Long _id = entity.getId();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // The parent id is required; a null would fail on unboxing.
        stmt.bindLong(2, entity.getIdsId());
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, IdsEntry entity) {
        // Kept in step with the DatabaseStatement overload above.
        stmt.clearBindings();
 
        Long _id = entity.getId();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getIdsId());
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public IdsEntry readEntity(Cursor cursor, int offset) {
        // Reads four columns starting at offset, so offset + 0 must be the _id column.
        IdsEntry entity = new IdsEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // _IdsId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // key
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, IdsEntry entity, int offset) {
        // Refreshes an existing object in place, field by field, in the same column order as the
        // constructor variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdsId(cursor.getLong(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    public Long updateKeyAfterInsert(IdsEntry entity, long rowId) {
        // Makes the new row's id the entity key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(IdsEntry entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IdsEntry entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Query for the entries belonging to the given Ids row. */
    public List<IdsEntry> _queryIds_IdEntries(Long _IdsId) {
        synchronized (this) {
            if (ids_IdEntriesQuery == null) {
                QueryBuilder<IdsEntry> queryBuilder = queryBuilder();
                // Placeholder value; parameter 0 is set per call below.
                queryBuilder.where(Properties._IdsId.eq(null));
                ids_IdEntriesQuery = queryBuilder.build();
            }
        }
        Query<IdsEntry> query = ids_IdEntriesQuery.forCurrentThread();
        // Set on the thread-local copy from forCurrentThread, so concurrent callers with different
        // ids do not see each other's value.
        query.setParameter(0, _IdsId);
        return query.list();
    }

}
