/*
 * Holds one set of DAOs, one per table, bound to a single database handle and identity scope. The
 * constructor clones each DaoConfig out of the map that DaoMaster built and sets up the clone's
 * identity scope. It then builds each DAO from its clone and registers that DAO under its entity
 * class. The getters return those same instances for the life of the session, and
 * clearAllIdentityScopes empties every clone's cache at once.
 */
package allaRa.android.core.repositories.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import allaRa.android.core.repositories.model.accounts.Account;
import allaRa.android.core.repositories.model.accounts.AccountCredential;
import allaRa.android.core.repositories.model.accounts.AccountCredentialDao;
import allaRa.android.core.repositories.model.accounts.AccountDao;
import allaRa.android.core.repositories.model.creativeWorks.Ids;
import allaRa.android.core.repositories.model.creativeWorks.IdsDao;
import allaRa.android.core.repositories.model.creativeWorks.IdsEntry;
import allaRa.android.core.repositories.model.creativeWorks.IdsEntryDao;
import allaRa.android.core.repositories.model.creativeWorks.Media;
import allaRa.android.core.repositories.model.creativeWorks.MediaDao;
import allaRa.android.core.repositories.model.history.HistoryEntry;
import allaRa.android.core.repositories.model.history.HistoryEntryDao;
import allaRa.android.core.repositories.model.metadata.MediaMetadata;
import allaRa.android.core.repositories.model.metadata.MediaMetadataDao;
import allaRa.android.core.repositories.model.users.User;
import allaRa.android.core.repositories.model.users.UserDao;

public class DaoSession extends AbstractDaoSession {
    /**
     * These are this session's own copies of the master's configs, and each one carries the
     * session's identity scope for its table.
     */
    private final DaoConfig homeSectionDaoConfig;
    private final DaoConfig accountDaoConfig;
    private final DaoConfig accountCredentialDaoConfig;
    private final DaoConfig idsDaoConfig;
    private final DaoConfig idsEntryDaoConfig;
    private final DaoConfig mediaDaoConfig;
    private final DaoConfig historyEntryDaoConfig;
    private final DaoConfig mediaMetadataDaoConfig;
    private final DaoConfig userDaoConfig;

    private final HomeSectionDao homeSectionDao;
    private final AccountDao accountDao;
    private final AccountCredentialDao accountCredentialDao;
    private final IdsDao idsDao;
    private final IdsEntryDao idsEntryDao;
    private final MediaDao mediaDao;
    private final HistoryEntryDao historyEntryDao;
    private final MediaMetadataDao mediaMetadataDao;
    private final UserDao userDao;

    /**
     * The map must hold an entry for each of the nine DAO classes, as DaoMaster's constructor
     * provides. A missing key makes map.get return null, and the clone call then throws.
     */
    public DaoSession(Database database, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
				  map) {
        super(database);

        // Each config is cloned before initIdentityScope runs on it. The scope is therefore set on
        // this session's copy and not on the shared entry in the master's map, so two sessions
        // from one DaoMaster cache entities separately.
        this.homeSectionDaoConfig = map.get(HomeSectionDao.class).clone();
        this.homeSectionDaoConfig.initIdentityScope(identityScopeType);

        this.accountDaoConfig = map.get(AccountDao.class).clone();
        this.accountDaoConfig.initIdentityScope(identityScopeType);

        this.accountCredentialDaoConfig = map.get(AccountCredentialDao.class).clone();
        this.accountCredentialDaoConfig.initIdentityScope(identityScopeType);

        this.idsDaoConfig = map.get(IdsDao.class).clone();
        this.idsDaoConfig.initIdentityScope(identityScopeType);

        this.idsEntryDaoConfig = map.get(IdsEntryDao.class).clone();
        this.idsEntryDaoConfig.initIdentityScope(identityScopeType);

        this.mediaDaoConfig = map.get(MediaDao.class).clone();
        this.mediaDaoConfig.initIdentityScope(identityScopeType);

        this.historyEntryDaoConfig = map.get(HistoryEntryDao.class).clone();
        this.historyEntryDaoConfig.initIdentityScope(identityScopeType);

        this.mediaMetadataDaoConfig = map.get(MediaMetadataDao.class).clone();
        this.mediaMetadataDaoConfig.initIdentityScope(identityScopeType);

        this.userDaoConfig = map.get(UserDao.class).clone();
        this.userDaoConfig.initIdentityScope(identityScopeType);

        // The DAOs are built only after every config is ready, because each DAO takes its config
        // and this session as arguments.
        this.homeSectionDao = new HomeSectionDao(this.homeSectionDaoConfig, this);
        this.accountDao = new AccountDao(this.accountDaoConfig, this);
        this.accountCredentialDao = new AccountCredentialDao(this.accountCredentialDaoConfig, this);
        this.idsDao = new IdsDao(this.idsDaoConfig, this);
        this.idsEntryDao = new IdsEntryDao(this.idsEntryDaoConfig, this);
        this.mediaDao = new MediaDao(this.mediaDaoConfig, this);
        this.historyEntryDao = new HistoryEntryDao(this.historyEntryDaoConfig, this);
        this.mediaMetadataDao = new MediaMetadataDao(this.mediaMetadataDaoConfig, this);
        this.userDao = new UserDao(this.userDaoConfig, this);

        // Registration maps each entity class to its DAO. The session's generic entity methods use
        // this map to find the right DAO from an object's class.
        registerDao(HomeSection.class, this.homeSectionDao);
        registerDao(Account.class, this.accountDao);
        registerDao(AccountCredential.class, this.accountCredentialDao);
        registerDao(Ids.class, this.idsDao);
        registerDao(IdsEntry.class, this.idsEntryDao);
        registerDao(Media.class, this.mediaDao);
        registerDao(HistoryEntry.class, this.historyEntryDao);
        registerDao(MediaMetadata.class, this.mediaMetadataDao);
        registerDao(User.class, this.userDao);
    }

    /**
     * Empties every table's cache, so later loads read fresh rows from the database. Entity
     * objects handed out earlier keep their values, but they are no longer the objects returned
     * for their keys.
     */
    public void clearAllIdentityScopes() {
        this.homeSectionDaoConfig.clearIdentityScope();
        this.accountDaoConfig.clearIdentityScope();
        this.accountCredentialDaoConfig.clearIdentityScope();
        this.idsDaoConfig.clearIdentityScope();
        this.idsEntryDaoConfig.clearIdentityScope();
        this.mediaDaoConfig.clearIdentityScope();
        this.historyEntryDaoConfig.clearIdentityScope();
        this.mediaMetadataDaoConfig.clearIdentityScope();
        this.userDaoConfig.clearIdentityScope();
    }

    /**
     * The getters return the DAO instances created in the constructor. Callers that share a
     * session therefore share the caches and HomeSectionDao's built query.
     */
    public AccountCredentialDao getAccountCredentialDao() {
        return this.accountCredentialDao;
    }

    public AccountDao getAccountDao() {
        return this.accountDao;
    }

    public HistoryEntryDao getHistoryEntryDao() {
        return this.historyEntryDao;
    }

    public HomeSectionDao getHomeSectionDao() {
        return this.homeSectionDao;
    }

    public IdsDao getIdsDao() {
        return this.idsDao;
    }

    public IdsEntryDao getIdsEntryDao() {
        return this.idsEntryDao;
    }

    public MediaDao getMediaDao() {
        return this.mediaDao;
    }

    public MediaMetadataDao getMediaMetadataDao() {
        return this.mediaMetadataDao;
    }

    public UserDao getUserDao() {
        return this.userDao;
    }
}
