/*
 * Holds one user row as a mutable entity and converts it to and from the UserInfo object used
 * elsewhere. fromInfo makes a User carrying only the user name, applyInfo then copies the other
 * profile fields and both dates onto it, and toInfo goes the other way. Timestamps are kept as
 * epoch milliseconds in Long fields and turned back into Joda DateTime values on conversion.
 * History entries and home sections are loaded lazily through the DaoSession that UserDao injects
 * when it attaches the entity, so those getters only work on attached instances.
 */
package allaRa.android.core.repositories.model.users;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.joda.time.DateTime;

import app.core.users.UserInfo;

import allaRa.android.core.repositories.model.DaoSession;
import allaRa.android.core.repositories.model.HomeSection;
import allaRa.android.core.repositories.model.accounts.Account;
import allaRa.android.core.repositories.model.history.HistoryEntry;

public class User {

    /** Internal ID. */
    private Long _id;
    /**
     * Primary key. It is null until UserDao.updateKeyAfterInsert stores the row id after the first
     * insert.
     */
    private String userName;
    private String firstName;
    private String lastName;
    private String profilePictureUrl;
    /**
     * Epoch milliseconds, as produced by DateTime.getMillis in applyInfo.
     */
    private Long addedOn;
    private Long lastSignedInOn;
    private Boolean isChild;
    private Boolean isAdmin;
    private Boolean autoLogin;
    private Integer lockCode;

    /** Session used to resolve the to-many relations. */
    private transient DaoSession daoSession;
    /**
     * Derived from daoSession in __setDaoSession. Both fields are transient, so Java serialization
     * skips them.
     */
    private transient UserDao myDao;
    private List<Account> accounts;
    private List<HistoryEntry> historyEntries;
    private List<HomeSection> homeSections;

    /**
     * Overwrites every field except the id and user name with the values from info, and returns
     * the same instance. Both dates in info must be non-null, because getMillis is called on them.
     */
    public static User applyInfo (final User user, final UserInfo info) {

        user.setFirstName(info.firstName);
        user.setLastName(info.lastName);
        user.setProfilePictureUrl(info.profilePictureUrl);
        user.setIsChild(info.isChild);
        user.setIsAdmin(info.isAdmin);
        user.setAutoLogin(info.autoLogin);
        user.setLockCode(info.lockCode);

        user.setAddedOn(info.addedOn.getMillis());
        user.setLastSignedInOn(info.lastSignedInOn.getMillis());

        return user;
    }

    public static UserInfo toInfo (final User user) {

        // The user name comes from the entity, and the second constructor argument is left null.
        final UserInfo info = new UserInfo(user.getUserName(), null);

        info.firstName = user.getFirstName();
        info.lastName = user.getLastName();
        info.profilePictureUrl = user.getProfilePictureUrl();
        info.isChild = user.getIsChild();
        info.isAdmin = user.getIsAdmin();
        info.autoLogin = user.getAutoLogin();
        info.lockCode = user.getLockCode();
        info.addedOn = new DateTime(user.getAddedOn());
        info.lastSignedInOn = new DateTime(user.getLastSignedInOn());

        return info;
    }

    /**
     * Returns a new detached User with only the user name set. Every other field stays null until
     * applyInfo fills it, and the id stays null until the entity is inserted.
     */
    public static User fromInfo (final UserInfo info) {

        final User user = new User();
        user.setUserName(info.userName);
        return user;
    }

    public void setId(Long id) {

        this._id = id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {

        this.daoSession = daoSession;
        // A null session detaches the entity and clears the DAO too, after which the lazy getters
        // throw DaoException.
        this.myDao = daoSession != null ? daoSession.getUserDao() : null;
    }

    public Long getAddedOn() {

        return this.addedOn;
    }

    public Boolean getAutoLogin() {

        return this.autoLogin;
    }

    public String getFirstName() {

        return this.firstName;
    }

    /**
     * To-many relationship, resolved on first access.
     */
    public List<HistoryEntry> getHistoryEntries() {
        // The first call queries by _id and caches the list. Later calls return the cached list
        // without reading the database, so nothing shown here reloads it.
        if (historyEntries == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query. The re-check under
            // synchronized keeps only the first list stored, and both callers return that one
            // through the field.
            final List<HistoryEntry> historyEntriesNew = daoSession.getHistoryEntryDao().findByUserId(_id);
            synchronized (this) {
                if (historyEntries == null) {
                    historyEntries = historyEntriesNew;
                }
            }
        }
        return historyEntries;
    }

    /**
     * To-many relationship, resolved on first access.
     */
    public List<HomeSection> getHomeSections() {
        if (homeSections == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same pattern as getHistoryEntries, using queryByUserId on the home section DAO.
            final List<HomeSection> homeSectionsNew = daoSession.getHomeSectionDao().queryByUserId(_id);
            synchronized (this) {
                if (homeSections == null) {
                    homeSections = homeSectionsNew;
                }
            }
        }
        return homeSections;
    }

    public Boolean getIsAdmin() {

        return this.isAdmin;
    }

    public Boolean getIsChild() {

        return this.isChild;
    }

    public String getLastName() {

        return this.lastName;
    }

    public Long getLastSignedInOn() {

        return this.lastSignedInOn;
    }

    public Integer getLockCode() {

        return this.lockCode;
    }

    public String getProfilePictureUrl() {

        return this.profilePictureUrl;
    }

    public String getUserName() {

        return this.userName;
    }

    public Long getId() {

        return this._id;
    }

    public void setAddedOn(Long addedOn) {

        this.addedOn = addedOn;
    }

    public void setAutoLogin(Boolean autoLogin) {

        this.autoLogin = autoLogin;
    }

    public void setFirstName(String firstName) {

        this.firstName = firstName;
    }

    public void setIsAdmin(Boolean isAdmin) {

        this.isAdmin = isAdmin;
    }

    public void setIsChild(Boolean isChild) {

        this.isChild = isChild;
    }

    public void setLastName(String lastName) {

        this.lastName = lastName;
    }

    public void setLastSignedInOn(Long lastSignedInOn) {

        this.lastSignedInOn = lastSignedInOn;
    }

    public void setLockCode(Integer lockCode) {

        this.lockCode = lockCode;
    }

    public void setProfilePictureUrl(String profilePictureUrl) {

        this.profilePictureUrl = profilePictureUrl;
    }

    public void setUserName(String userName) {

        this.userName = userName;
    }

    /**
     * Full constructor used by UserDao.readEntity. Its argument order follows the column order in
     * UserDao.Properties.
     */
    public User(Long _id, String userName, String firstName, String lastName, String profilePictureUrl,
                Long addedOn, Long lastSignedInOn, Boolean isChild, Boolean isAdmin, Boolean autoLogin, Integer lockCode) {
        this._id = _id;
        this.userName = userName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.profilePictureUrl = profilePictureUrl;
        this.addedOn = addedOn;
        this.lastSignedInOn = lastSignedInOn;
        this.isChild = isChild;
        this.isAdmin = isAdmin;
        this.autoLogin = autoLogin;
        this.lockCode = lockCode;
    }

    /**
     * Empty constructor, used by fromInfo and by callers that fill fields through setters.
     */
    public User() {
    }
}
