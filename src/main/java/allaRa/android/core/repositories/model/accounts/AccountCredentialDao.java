/*
 * Maps AccountCredential objects to rows of the ACCOUNT_CREDENTIAL table for greenDAO's
 * AbstractDao. bindValues writes an entity's fields into a statement, the readEntity variants and
 * readKey turn a cursor row back into one, and updateKeyAfterInsert stores the new row id.
 * _queryAccount_Credentials loads all credentials of one account and backs Account.getCredentials.
 * Column positions follow the ordinals in Properties, which bindValues and readEntity both rely
 * on.
 */
package allaRa.android.core.repositories.model.accounts;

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
 * DAO for table "ACCOUNT_CREDENTIAL".
*/
public class AccountCredentialDao extends AbstractDao<AccountCredential, Long> {

    public static final String TABLENAME = "ACCOUNT_CREDENTIAL";

    /**
     * Properties of entity AccountCredential.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0..3 is the cursor offset from the row start and, plus one, the statement bind
         * index; keep these in step with bindValues and readEntity when adding a column.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property _accountId = new Property(1, Long.class, "_accountId", false, "_ACCOUNT_ID");
        public final static Property Key = new Property(2, String.class, "key", false, "KEY");
        public final static Property Value = new Property(3, String.class, "value", false, "VALUE");
    }

    /**
     * Built once on first use and shared by all threads, each of which works on its own copy.
     */
    private Query<AccountCredential> account_CredentialsQuery;

    public AccountCredentialDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, AccountCredential entity) {
        // Statements are reused, so clearing first makes a null field leave its parameter unbound
        // (SQL NULL) instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long _id = entity.getId();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Unboxed without a null check, so an entity with no account id fails here.
        stmt.bindLong(2, entity.getAccountId());
 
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
    public void bindValues(SQLiteStatement stmt, AccountCredential entity) {
        // Same binding as the DatabaseStatement variant; the two must stay identical.
        stmt.clearBindings();
 
        Long _id = entity.getId();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getAccountId());
 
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
    public AccountCredential readEntity(Cursor cursor, int offset) {
        // Columns are read at offset+0..3 in Properties order; the account id column is read
        // without a null check, unlike the others.
        AccountCredential entity = new AccountCredential( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // _accountId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // key
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AccountCredential entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountId(cursor.getLong(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    public Long updateKeyAfterInsert(AccountCredential entity, long rowId) {
        // Writes the id the insert produced back into the entity, so a later update or delete can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AccountCredential entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AccountCredential entity) {
        // Unlike getKey, a null entity is not accepted here.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Query resolving the credentials to-many relationship of Account. */
    public List<AccountCredential> _queryAccount_Credentials(Long _accountId) {
        synchronized (this) {
            if (account_CredentialsQuery == null) {
                QueryBuilder<AccountCredential> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which each call replaces with the
                // requested account id.
                queryBuilder.where(Properties._accountId.eq(null));
                account_CredentialsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setParameter here cannot
        // race with another thread using the shared query.
        Query<AccountCredential> query = account_CredentialsQuery.forCurrentThread();
        query.setParameter(0, _accountId);
        return query.list();
    }

}
