/*
 * Database entity for one set of external ids, whose key/value entries live in IDS_ENTRY rows. The
 * entries load lazily through the DaoSession that IdsDao attaches to the entity, and fillBuilder
 * copies them into an id builder.
 */
package allaRa.android.core.repositories.model.creativeWorks;

import java.util.List;

import org.greenrobot.greendao.DaoException;

import app.core.model.ids.RecordIds;
import common.domain.model.media.ExternalIds;

import allaRa.android.core.repositories.model.DaoSession;

/**
 * Entity mapped to table "IDS". A set of external ids; its key/value pairs are the IDS_ENTRY rows
 * whose _IdsId is this row's _id.
 */
public class Ids {

    private Long _id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Null until the first call to getIdEntries, then cached for the life of this object.
     */
    private List<IdsEntry> idEntries;

    public Ids(Long _id) {
        this._id = _id;
    }

    public Ids() {
    }

    /**
     * Puts every key/value entry into the builder. A null ids leaves the builder untouched.
     */
    public static void fillBuilder(ExternalIds.Builder builder, Ids ids) {
        if (ids == null) {
            return;
        }
        // Entries are put in query order; an ids object with no attached session throws
        // DaoException here.
        for (IdsEntry entry : ids.getIdEntries()) {
            builder.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * RecordIds.Builder is passed where ExternalIds.Builder is expected, so it must be a subtype;
     * this only delegates.
     */
    public static void populateBuilder(RecordIds.Builder builder, Ids ids) {
        fillBuilder(builder, ids);
    }

    /**
     * Called from IdsDao.attachEntity. Null detaches the entity.
     */
    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * To-many relationship, resolved on first access.
     */
    public List<IdsEntry> getIdEntries() {
        if (idEntries == null) {
            // The field is copied to a local so a concurrent detach cannot null it between the
            // check and the query.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock; if two threads race, the first list stored wins and
            // the other is discarded.
            List<IdsEntry> idEntriesNew = daoSession.getIdsEntryDao()._queryIds_IdEntries(_id);
            synchronized (this) {
                if (idEntries == null) {
                    idEntries = idEntriesNew;
                }
            }
        }
        return idEntries;
    }

    public Long getId() {
        return this._id;
    }

    public void setId(Long id) {
        this._id = id;
    }
}
