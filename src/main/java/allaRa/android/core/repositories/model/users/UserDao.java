/*
 * Maps User entities to the USER table for greenDAO's AbstractDao, which calls these methods to
 * write and read rows. bindValues copies an entity's fields into a prepared statement by column
 * position. The two readEntity methods rebuild or refresh an entity from a cursor row, and
 * updateKeyAfterInsert writes the new row id back into the entity. Column positions are fixed by
 * the ordinals in Properties and must match in every method. attachEntity hands the DaoSession to
 * each attached User so its lazy relation getters can run queries.
 */
package allaRa.android.core.repositories.model.users;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import allaRa.android.core.repositories.model.DaoSession;

public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Kept so attachEntity can pass it on to each User.
     */
    private DaoSession daoSession;

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. bindValues binds a column at ordinal + 1 and
         * readEntity reads it at offset + ordinal, so reordering these means changing both. Only
         * _id is marked as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property FirstName = new Property(2, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(3, String.class, "lastName", false, "LAST_NAME");
        public final static Property ProfilePictureUrl = new Property(4, String.class, "profilePictureUrl", false, "PROFILE_PICTURE_URL");
        public final static Property AddedOn = new Property(5, Long.class, "addedOn", false, "ADDED_ON");
        public final static Property LastSignedInOn = new Property(6, Long.class, "lastSignedInOn", false, "LAST_SIGNED_IN_ON");
        public final static Property IsChild = new Property(7, Boolean.class, "isChild", false, "IS_CHILD");
        public final static Property IsAdmin = new Property(8, Boolean.class, "isAdmin", false, "IS_ADMIN");
        public final static Property AutoLogin = new Property(9, Boolean.class, "autoLogin", false, "AUTO_LOGIN");
        public final static Property LockCode = new Property(10, Integer.class, "lockCode", false, "LOCK_CODE");
    }


    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    public void attachEntity(User entity) {
        // The session is injected after the base attach so that getHistoryEntries and
        // getHomeSections on this entity can query instead of throwing DaoException.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing first matters because the statement is reused. A null field is simply not
        // bound, so without this step it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound so the database assigns the row id on insert, which
        // updateKeyAfterInsert then stores.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The user name and both dates are bound without null checks, so they must be set. A null
        // date Long fails when it is unboxed for bindLong.
        stmt.bindString(2, entity.getUserName());

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(3, firstName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(4, lastName);
        }

        String profilePictureUrl = entity.getProfilePictureUrl();
        if (profilePictureUrl != null) {
            stmt.bindString(5, profilePictureUrl);
        }

        stmt.bindLong(6, entity.getAddedOn());
        stmt.bindLong(7, entity.getLastSignedInOn());

        Boolean isChild = entity.getIsChild();
        if (isChild != null) {
            // Booleans are stored as 1 or 0; for example, isChild true binds 1L.
            stmt.bindLong(8, isChild ? 1L : 0L);
        }

        Boolean isAdmin = entity.getIsAdmin();
        if (isAdmin != null) {
            stmt.bindLong(9, isAdmin ? 1L : 0L);
        }

        Boolean autoLogin = entity.getAutoLogin();
        if (autoLogin != null) {
            stmt.bindLong(10, autoLogin ? 1L : 0L);
        }

        Integer lockCode = entity.getLockCode();
        if (lockCode != null) {
            stmt.bindLong(11, lockCode);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUserName());

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(3, firstName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(4, lastName);
        }

        String profilePictureUrl = entity.getProfilePictureUrl();
        if (profilePictureUrl != null) {
            stmt.bindString(5, profilePictureUrl);
        }

        stmt.bindLong(6, entity.getAddedOn());
        stmt.bindLong(7, entity.getLastSignedInOn());

        Boolean isChild = entity.getIsChild();
        if (isChild != null) {
            stmt.bindLong(8, isChild ? 1L : 0L);
        }

        Boolean isAdmin = entity.getIsAdmin();
        if (isAdmin != null) {
            stmt.bindLong(9, isAdmin ? 1L : 0L);
        }

        Boolean autoLogin = entity.getAutoLogin();
        if (autoLogin != null) {
            stmt.bindLong(10, autoLogin ? 1L : 0L);
        }

        Integer lockCode = entity.getLockCode();
        if (lockCode != null) {
            stmt.bindLong(11, lockCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the primary key from the first column of this entity's slice of the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which is nonzero when
        // columns of other tables come first. Nullable columns are checked with isNull, while the
        // user name and both dates are read directly. For the boolean columns, a stored 1 becomes
        // true, 0 becomes false and NULL stays null.
        User entity = new User( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // userName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // firstName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lastName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // profilePictureUrl
                cursor.getLong(offset + 5), // addedOn
                cursor.getLong(offset + 6), // lastSignedInOn
                cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isChild
                cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isAdmin
                cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // autoLogin
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // lockCode
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites an existing instance using the same column mapping as the constructor-based
        // readEntity, so the entity is refreshed in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.getString(offset + 1));
        entity.setFirstName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProfilePictureUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddedOn(cursor.getLong(offset + 5));
        entity.setLastSignedInOn(cursor.getLong(offset + 6));
        entity.setIsChild(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setIsAdmin(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setAutoLogin(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setLockCode(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
    }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(User entity, long rowId) {
        // rowId is the value the insert returned, for example 7. It becomes the entity's id so
        // that later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // Returns null for a null entity, unlike hasKey, which dereferences entity directly.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(User entity) {
        // False for a User that has never been inserted or had its id set.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Tells AbstractDao that existing User instances may be updated in place.
        return true;
    }

}
