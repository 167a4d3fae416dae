/*
 * Maps the one-column IDS table to Ids entities for greenDAO. _id is the only column: it is bound
 * as statement parameter 1 and read at the cursor offset. A null id is left unbound, so the
 * parameter stays NULL after clearBindings, and updateKeyAfterInsert writes the new row id back.
 * attachEntity hands the session to every entity so that its entries can be queried.
 */
package allaRa.android.core.repositories.model.creativeWorks;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import allaRa.android.core.repositories.model.DaoSession;

/**
 * DAO for table "IDS".
*/
public class IdsDao extends AbstractDao<Ids, Long> {

    public static final String TABLENAME = "IDS";

    /**
     * Properties of entity Ids.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
    }

    /**
     * Kept separately so attachEntity can hand it to each entity.
     */
    private DaoSession daoSession;

    public IdsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Ids entity) {
        // Clears first because statements are reused; without it, a previous entity's id would
        // stay bound whenever this entity's id is null.
        stmt.clearBindings();

        Long _id = entity.getId();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Ids entity) {
        stmt.clearBindings();

        Long _id = entity.getId();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so that a NULL column becomes a null key rather than whatever
        // getLong returns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Ids readEntity(Cursor cursor, int offset) {
        Ids entity = new Ids( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // _id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Ids entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }

    @Override
    public Long updateKeyAfterInsert(Ids entity, long rowId) {
        // Writes SQLite's new row id back so the entity is keyed after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Ids entity) {
        // Tolerates a null entity, unlike hasKey, which dereferences it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Ids entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Every entity loaded or inserted through this DAO gets the session, which getIdEntries
     * requires.
     */
    @Override
    public void attachEntity(Ids entity) {
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

}
