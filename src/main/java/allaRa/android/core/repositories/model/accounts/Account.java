/*
 * Holds one account row (a user id and an integer type) and converts it to and from AccountData,
 * whose credentials map is built from the linked AccountCredential rows. Those rows are loaded
 * lazily through the attached DaoSession. toAccountData, getCredentials, delete and refresh
 * therefore need attachDaoSession to have been called first, which AccountDao.attachEntity does.
 * Once the credentials are cached, getCredentials no longer needs the session.
 */
package allaRa.android.core.repositories.model.accounts;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.DaoException;

import common.domain.model.AccountData;

import allaRa.android.core.repositories.model.DaoSession;

/**
 * Entity mapped to table "ACCOUNT".
 */
public class Account {

    private Long _id;
    private Long _userId;
    private int accountType;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AccountDao myDao;

    /**
     * Cached result of the first getCredentials call; null means not yet loaded, and once set it
     * is not reloaded.
     */
    private List<AccountCredential> credentials;

    public Account(Long _id, Long _userId, int accountType) {
        this._id = _id;
        this._userId = _userId;
        this.accountType = accountType;
    }

    public Account() {
    }

    /**
     * Duplicate keys collapse: with rows (k,a) then (k,b) in query order, the map holds k=b. Fails
     * with DaoException if the account is detached and its credentials were never loaded.
     */
    public static AccountData toAccountData(Account acc) {
        HashMap<String, String> credentials = new HashMap<>();
        for (AccountCredential cred : acc.getCredentials()) {
            credentials.put(cred.getKey(), cred.getValue());
        }

        return new AccountData(acc.accountType, credentials);
    }

    /**
     * Only the type is copied; id, user id and credentials stay null, so the result needs a user
     * id before AccountDao can bind it.
     */
    public static Account fromAccountData(AccountData data) {
        Account account = new Account();
        account.accountType = data.accountType;

        return account;
    }

    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, after which delete and refresh throw.
        myDao = daoSession != null ? daoSession.getAccountDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must be attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public int getAccountType() {
        return this.accountType;
    }

    /**
     * To-many relationship, resolved on first access.
     */
    public List<AccountCredential> getCredentials() {
        if (credentials == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AccountCredentialDao targetDao = daoSession.getAccountCredentialDao();
            // The query runs outside the lock, so two threads may both query; only the first list
            // stored is kept, and both callers return that one.
            List<AccountCredential> credentialsNew = targetDao
                    ._queryAccount_Credentials(_id);
            synchronized (this) {
                if (credentials == null) {
                    credentials = credentialsNew;
                }
            }
        }
        return credentials;
    }

    public Long getId() {
        return this._id;
    }

    public Long getUserId() {
        return this._userId;
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setId(Long id) {
        this._id = id;
    }

    public void setUserId(Long userId) {
        this._userId = userId;
    }
}
