/*
 * Maps Account objects to rows of the ACCOUNT table, with the same bind, read and key steps as the
 * credential DAO. Positions follow Properties ordinals, null fields stay unbound after
 * clearBindings, and the insert's row id is written back into the entity. It also hands its
 * DaoSession to each entity passed to attachEntity, which lets an Account load its credentials and
 * call delete or refresh.
 */
package allaRa.android.core.repositories.model.accounts;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;

import allaRa.android.core.repositories.model.DaoSession;

/**
 * DAO for table "ACCOUNT".
*/
public class AccountDao extends AbstractDao<Account, Long> {

    public static final String TABLENAME = "ACCOUNT";

    /**
     * Properties of entity Account.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property _userId = new Property(1, Long.class, "_userId", false, "_USER_ID");
        public final static Property AccountType = new Property(2, int.class, "accountType", false, "ACCOUNT_TYPE");
    }

    /**
     * Kept separately from the superclass so attachEntity can pass it on to entities.
     */
    private DaoSession daoSession;

    private Query<Account> user_AccountsQuery;

    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Account entity) {
        stmt.clearBindings();
 
        Long _id = entity.getId();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // The user id is unboxed here, so an Account without one (as made by
        // Account.fromAccountData) cannot be bound; the int type is widened to long.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getAccountType());
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Account entity) {
        stmt.clearBindings();
 
        Long _id = entity.getId();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getAccountType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Account readEntity(Cursor cursor, int offset) {
        // Reads _id, user id and type at offset+0..2; only _id may come back null.
        Account entity = new Account( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // _userId
            cursor.getInt(offset + 2) // accountType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setAccountType(cursor.getInt(offset + 2));
     }
    
    @Override
    public Long updateKeyAfterInsert(Account entity, long rowId) {
        // Stores the insert's row id as the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Account entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Account entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public void attachEntity(Account entity) {
        // Attaching the session here lets each Account passed through this method resolve its
        // credentials and use delete and refresh without further setup.
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

}
