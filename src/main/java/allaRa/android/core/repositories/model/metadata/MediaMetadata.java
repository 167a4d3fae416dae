/*
 * Holds a stored metadata row with five category strings and a data string, linked by _idsId to an
 * Ids row, and converts it to and from MetadataRecord. toRecord needs the entity to be attached to
 * a DaoSession, because it may load the linked Ids through that session.
 * MediaMetadataDao.attachEntity does this attaching through attachSession. applyRecord writes
 * categories and data back into the same instance and leaves the ids link unchanged.
 */
package allaRa.android.core.repositories.model.metadata;

import org.greenrobot.greendao.DaoException;

import app.core.model.ids.RecordIds;
import app.core.model.metadata.Categories;
import app.core.model.metadata.MetadataRecord;

import allaRa.android.core.repositories.model.DaoSession;
import allaRa.android.core.repositories.model.creativeWorks.Ids;

public class MediaMetadata
{
    private Long _id;
    private Long _idsId;

    private String category1;
    private String category2;
    private String category3;
    private String category4;
    private String category5;
    private String data;

    /**
     * Cached Ids row, valid only while ids__resolvedKey equals _idsId.
     */
    private Ids ids;

    /**
     * The key the cached ids were loaded for; transient, like the session fields, so Java
     * serialization leaves it out.
     */
    private transient Long ids__resolvedKey;

    private transient DaoSession daoSession;
    private transient MediaMetadataDao myDao;


    public MediaMetadata(
            Long _id,
            Long _idsId,
            String category1,
            String category2,
            String category3,
            String category4,
            String category5,
            String data)
    {
        this._id = _id;
        this._idsId = _idsId;
        this.category1 = category1;
        this.category2 = category2;
        this.category3 = category3;
        this.category4 = category4;
        this.category5 = category5;
        this.data = data;
    }


    public MediaMetadata() {}


    public static MetadataRecord toRecord(MediaMetadata entry)
    {
        RecordIds.Builder idsBuilder = new RecordIds.Builder();

        Long idsId = entry._idsId;
        // For example, with _idsId 7 and a resolved key of 7, the cached ids are reused; after
        // setIdsId(8), the next call loads again because 7 no longer equals 8.
        Long resolvedKey = entry.ids__resolvedKey;
        // Load the related Ids when they were not yet resolved for the current key
        if(resolvedKey == null || !resolvedKey.equals(idsId))
        {
            // Loading needs the session; an entity created with new and never attached has none,
            // so the call fails here.
            DaoSession daoSession = entry.daoSession;
            if(daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            Ids loadedIds = daoSession.getIdsDao().load(idsId);
            // The cached object and its key are set together under the entity's lock, so another
            // thread taking the same lock sees a matching pair.
            synchronized(entry)
            {
                entry.ids = loadedIds;
                entry.ids__resolvedKey = idsId;
            }
        }
        Ids.populateBuilder(idsBuilder, entry.ids);
        RecordIds idsRecord = idsBuilder.recordIds;

        String category1 = entry.category1;
        String category2 = entry.category2;
        String category3 = entry.category3;
        String category4 = entry.category4;
        String category5 = entry.category5;
        Categories categories = new Categories(category1, category2, category3, category4, category5);

        String data = entry.data;

        return new MetadataRecord(idsRecord, categories, data);
    }

    public static MediaMetadata applyRecord(MediaMetadata entry, MetadataRecord record)
    {
        // Ids and _idsId are not touched, so the record's ids do not change which Ids row this
        // entry points to.
        Categories categories = record.categories;
        entry.category1 = categories.category1;
        entry.category2 = categories.category2;
        entry.category3 = categories.category3;
        entry.category4 = categories.category4;
        entry.category5 = categories.category5;

        entry.data = record.data;

        return entry;
    }


    public void attachSession(DaoSession daoSession)
    {
        this.daoSession = daoSession;
        // Passing null detaches the entity and clears both fields.
        this.myDao = daoSession != null ? daoSession.getMediaMetadataDao() : null;
    }


    public String getCategory1() {
        return this.category1;
    }
    public void setCategory1(String category1) {
        this.category1 = category1;
    }

    public String getCategory2() {
        return this.category2;
    }
    public void setCategory2(String category2) {
        this.category2 = category2;
    }

    public String getCategory3() {
        return this.category3;
    }
    public void setCategory3(String category3) {
        this.category3 = category3;
    }

    public String getCategory4() {
        return this.category4;
    }
    public void setCategory4(String category4) {
        this.category4 = category4;
    }

    public String getCategory5() {
        return this.category5;
    }
    public void setCategory5(String category5) {
        this.category5 = category5;
    }

    public String getData() {
        return this.data;
    }
    public void setData(String data) {
        this.data = data;
    }

    public Long getId() {
        return this._id;
    }
    public void setId(Long id)
    {
        this._id = id;
    }

    public Long getIdsId() {
        return this._idsId;
    }
    public void setIdsId(Long idsId)
    {
        this._idsId = idsId;
    }
}
