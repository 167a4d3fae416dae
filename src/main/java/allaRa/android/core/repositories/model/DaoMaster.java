/*
 * Sets up the greenDAO schema for the app's SQLite database and hands out sessions over it.
 * OpenHelper creates the nine tables and their unique indexes when a database file is new.
 * DevOpenHelper answers any version change by dropping those tables and running onCreate again.
 * The DaoMaster constructor registers one DAO class per table, which fills the config map that
 * each newSession call passes to a new DaoSession.
 */
package allaRa.android.core.repositories.model;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import allaRa.android.core.repositories.model.accounts.AccountCredentialDao;
import allaRa.android.core.repositories.model.accounts.AccountDao;
import allaRa.android.core.repositories.model.creativeWorks.IdsDao;
import allaRa.android.core.repositories.model.creativeWorks.IdsEntryDao;
import allaRa.android.core.repositories.model.creativeWorks.MediaDao;
import allaRa.android.core.repositories.model.history.HistoryEntryDao;
import allaRa.android.core.repositories.model.metadata.MediaMetadataDao;
import allaRa.android.core.repositories.model.users.UserDao;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed by OpenHelper and the DaoMaster constructor. Raising it
     * makes existing databases go through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 10;

    /**
     * Concrete form of OpenHelper: it inherits onCreate and adds the onUpgrade that OpenHelper
     * does not implement.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        // Drops every table and recreates the schema; existing data is lost.
        @Override // org.greenrobot.greendao.database.DatabaseOpenHelper
        public void onUpgrade(Database database, int oldVersion, int newVersion) {
            // The drop list must name the same nine tables that onCreate creates. A table missing
            // here would still exist, so onCreate's plain CREATE TABLE would fail on upgrade. IF
            // EXISTS lets the drop succeed when an older database never had a table.
            database.execSQL("DROP TABLE IF EXISTS \"HOME_SECTION\"");
            database.execSQL("DROP TABLE IF EXISTS \"ACCOUNT\"");
            database.execSQL("DROP TABLE IF EXISTS \"ACCOUNT_CREDENTIAL\"");
            database.execSQL("DROP TABLE IF EXISTS \"IDS\"");
            database.execSQL("DROP TABLE IF EXISTS \"IDS_ENTRY\"");
            database.execSQL("DROP TABLE IF EXISTS \"MEDIA\"");
            database.execSQL("DROP TABLE IF EXISTS \"HISTORY_ENTRY\"");
            database.execSQL("DROP TABLE IF EXISTS \"MEDIA_METADATA\"");
            database.execSQL("DROP TABLE IF EXISTS \"USER\"");
            // The old and new version numbers are ignored, so an upgrade from 3 to 10 ends the
            // same way as one from 9 to 10.
            onCreate(database);
        }
    }

    /**
     * Passes SCHEMA_VERSION to DatabaseOpenHelper. A new file gets onCreate, and a database stored
     * at a lower version gets onUpgrade.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override // org.greenrobot.greendao.database.DatabaseOpenHelper
        public void onCreate(Database database) {
            // HOME_SECTION's columns are in the order HomeSectionDao binds and reads them. ORDER
            // is quoted because it is an SQL keyword. The table has no unique index, so the same
            // catalog id and URL may be stored more than once.
            database.execSQL("CREATE TABLE \"HOME_SECTION\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"_USER_ID\" INTEGER NOT NULL ,\"CATEGORY_NAME\" TEXT NOT NULL ,\"CATALOG_ID\" TEXT NOT NULL ,\"URL\" TEXT NOT NULL ,\"TITLE\" TEXT NOT NULL ,\"CREATED_ON\" INTEGER NOT NULL ,\"ORDER\" REAL NOT NULL );");
            database.execSQL("CREATE TABLE \"ACCOUNT\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"_USER_ID\" INTEGER NOT NULL ,\"ACCOUNT_TYPE\" INTEGER NOT NULL );");
            // Allows at most one ACCOUNT row per pair of user id and account type; a second insert
            // with the same pair fails with a constraint error.
            database.execSQL("CREATE UNIQUE INDEX IDX_ACCOUNT__USER_ID_DESC_ACCOUNT_TYPE_DESC ON \"ACCOUNT\" (\"_USER_ID\" DESC,\"ACCOUNT_TYPE\" DESC);");
            database.execSQL("CREATE TABLE \"ACCOUNT_CREDENTIAL\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"_ACCOUNT_ID\" INTEGER NOT NULL ,\"KEY\" TEXT,\"VALUE\" TEXT);");
            // A credential KEY appears at most once per account. KEY is nullable, and SQLite
            // treats NULLs as distinct in unique indexes, so several null-key rows can share one
            // account.
            database.execSQL("CREATE UNIQUE INDEX IDX_ACCOUNT_CREDENTIAL__ACCOUNT_ID_DESC_KEY_DESC ON \"ACCOUNT_CREDENTIAL\" (\"_ACCOUNT_ID\" DESC,\"KEY\" DESC);");
            database.execSQL("CREATE TABLE \"IDS\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );");
            database.execSQL("CREATE TABLE \"IDS_ENTRY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"_IdsId\" INTEGER NOT NULL ,\"key\" TEXT,\"value\" TEXT);");
            database.execSQL("CREATE TABLE \"MEDIA\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"__IDS_ID\" INTEGER,\"CATALOG_ID\" TEXT NOT NULL ,\"CATALOG_NAME\" TEXT NOT NULL ,\"URL\" TEXT NOT NULL ,\"ID\" TEXT,\"NAME\" TEXT,\"DESCRIPTION\" TEXT,\"POSTER_URL\" TEXT,\"SCREENSHOT_URL\" TEXT,\"CLEAR_LOGO_URL\" TEXT,\"BACKGROUND_URL\" TEXT,\"DURATION\" INTEGER,\"RELEASED_ON\" INTEGER,\"LAST_AIRED_ON\" INTEGER,\"NEXT_AIRING_ON\" INTEGER,\"LAST_AIRED_SEASON_NUMBER\" INTEGER,\"LAST_AIRED_EPISODE_NUMBER\" INTEGER,\"RATING_TYPE\" INTEGER,\"RATING_AVERAGE\" REAL,\"MEDIA_TYPE\" TEXT,\"QUALITY\" TEXT);");
            // A media row is unique by catalog id plus URL, and both columns are NOT NULL.
            database.execSQL("CREATE UNIQUE INDEX IDX_MEDIA_CATALOG_ID_DESC_URL_DESC ON \"MEDIA\" (\"CATALOG_ID\" DESC,\"URL\" DESC);");
            database.execSQL("CREATE TABLE \"HISTORY_ENTRY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"_USER_ID\" INTEGER,\"_IDS_ID\" INTEGER,\"SEASON_NUMBER\" INTEGER,\"EPISODE_NUMBER\" INTEGER,\"WATCHED_DURATION\" INTEGER,\"TOTAL_DURATION\" INTEGER,\"LAST_WATCHED\" INTEGER);");
            database.execSQL("CREATE TABLE \"MEDIA_METADATA\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"_IDS_ID\" INTEGER NOT NULL ,\"CATEGORY1\" TEXT,\"CATEGORY2\" TEXT,\"CATEGORY3\" TEXT,\"CATEGORY4\" TEXT,\"CATEGORY5\" TEXT,\"DATA\" TEXT);");
            database.execSQL("CREATE TABLE \"USER\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USER_NAME\" TEXT NOT NULL ,\"FIRST_NAME\" TEXT,\"LAST_NAME\" TEXT,\"PROFILE_PICTURE_URL\" TEXT,\"ADDED_ON\" INTEGER NOT NULL ,\"LAST_SIGNED_IN_ON\" INTEGER NOT NULL ,\"IS_CHILD\" INTEGER,\"IS_ADMIN\" INTEGER,\"AUTO_LOGIN\" INTEGER,\"LOCK_CODE\" INTEGER);");
            database.execSQL("CREATE UNIQUE INDEX IDX_USER_USER_NAME ON \"USER\" (\"USER_NAME\" ASC);");
        }
    }

    /**
     * Registers a config for each of the nine DAO classes into daoConfigMap. DaoSession looks each
     * config up by class and clones it, so a DAO left out here makes session creation throw a
     * NullPointerException.
     */
    public DaoMaster(Database database) {
        super(database, SCHEMA_VERSION);
        registerDaoClass(HomeSectionDao.class);
        registerDaoClass(AccountDao.class);
        registerDaoClass(AccountCredentialDao.class);
        registerDaoClass(IdsDao.class);
        registerDaoClass(IdsEntryDao.class);
        registerDaoClass(MediaDao.class);
        registerDaoClass(HistoryEntryDao.class);
        registerDaoClass(MediaMetadataDao.class);
        registerDaoClass(UserDao.class);
    }

    @Override // org.greenrobot.greendao.AbstractDaoMaster
    public AbstractDaoSession newSession() {
        // Session scope caches loaded entities by key within the session, so loading the same row
        // twice returns the same object.
        return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    @Override // org.greenrobot.greendao.AbstractDaoMaster
    public AbstractDaoSession newSession(IdentityScopeType identityScopeType) {
        // Lets the caller pick the scope, for example IdentityScopeType.None to turn the cache
        // off.
        return new DaoSession(this.db, identityScopeType, this.daoConfigMap);
    }
}
