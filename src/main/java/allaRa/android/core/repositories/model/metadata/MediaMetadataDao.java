/*
 * Maps MediaMetadata objects to rows of the MEDIA_METADATA table through greenDAO's AbstractDao.
 * Properties gives each column's ordinal, which readEntity uses as the cursor index relative to
 * offset and bindValues uses, plus one, as the parameter index. Unlike the other columns, _idsId
 * is always bound and is read without a null check, so every row is expected to link to an Ids
 * row. attachEntity hands the DAO's session to each entity greenDAO attaches, which lets
 * MediaMetadata.toRecord load the linked Ids later.
 */
package allaRa.android.core.repositories.model.metadata;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import allaRa.android.core.repositories.model.DaoSession;

public class MediaMetadataDao extends AbstractDao<MediaMetadata, Long>
{
    public static final String TABLENAME = "MEDIA_METADATA";


    public static class Properties
    {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Ordinal 1, so this column is bound at parameter 2 and read at offset + 1.
         */
        public final static Property _idsId = new Property(1, Long.class, "_idsId", false, "_IDS_ID");

        public final static Property Category1 = new Property(2, String.class, "category1", false, "CATEGORY1");
        public final static Property Category2 = new Property(3, String.class, "category2", false, "CATEGORY2");
        public final static Property Category3 = new Property(4, String.class, "category3", false, "CATEGORY3");
        public final static Property Category4 = new Property(5, String.class, "category4", false, "CATEGORY4");
        public final static Property Category5 = new Property(6, String.class, "category5", false, "CATEGORY5");
        public final static Property Data = new Property(7, String.class, "data", false, "DATA");
    }


    private String selectDeep;

    /**
     * Kept so attachEntity can pass it to entities; the superclass receives the same session in
     * the constructor.
     */
    private DaoSession daoSession;


    public MediaMetadataDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
        this.daoSession = daoSession;
    }


    /* [INHERITED] */

    @Override
    public boolean hasKey(MediaMetadata entity)
    {
        // A null id marks an unsaved entity; greenDAO uses this to choose between inserting and
        // updating.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable()
    {
        return true;
    }

    @Override
    public Long updateKeyAfterInsert(MediaMetadata entity, long rowId)
    {
        // Stores the new row id on the entity so it can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public void bindValues(DatabaseStatement stmt, MediaMetadata entity)
    {
        // Clearing drops values bound for the previous entity, so null fields skipped below bind
        // as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if(id != null)
            stmt.bindLong(1, id);

        // getIdsId is unboxed here, so an entity with a null _idsId throws NullPointerException
        // instead of saving; _idsId must be set before an insert or update.
        stmt.bindLong(2, entity.getIdsId());

        String category1 = entity.getCategory1();
        if(category1 != null)
            stmt.bindString(3, category1);

        String category2 = entity.getCategory2();
        if(category2 != null)
            stmt.bindString(4, category2);

        String category3 = entity.getCategory3();
        if(category3 != null)
            stmt.bindString(5, category3);

        String category4 = entity.getCategory4();
        if(category4 != null)
            stmt.bindString(6, category4);

        String category5 = entity.getCategory5();
        if(category5 != null)
            stmt.bindString(7, category5);

        String data = entity.getData();
        if(data != null)
            stmt.bindString(8, data);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, MediaMetadata entity)
    {
        stmt.clearBindings();

        Long id = entity.getId();

        if(id != null)
            stmt.bindLong(1, id);

        // The same unboxing rule as in the DatabaseStatement overload applies: _idsId must be
        // non-null.
        stmt.bindLong(2, entity.getIdsId());

        String category1 = entity.getCategory1();

        if(category1 != null)
            stmt.bindString(3, category1);

        String category2 = entity.getCategory2();

        if(category2 != null)
            stmt.bindString(4, category2);

        String category3 = entity.getCategory3();

        if(category3 != null)
            stmt.bindString(5, category3);

        String category4 = entity.getCategory4();

        if(category4 != null)
            stmt.bindString(6, category4);

        String category5 = entity.getCategory5();

        if(category5 != null)
            stmt.bindString(7, category5);

        String data = entity.getData();
        if(data != null)
            stmt.bindString(8, data);
    }

    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        // Column 0 relative to offset holds the primary key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MediaMetadata readEntity(Cursor cursor, int offset)
    {
        // Column 1 is read with getLong and no null check, unlike the others, so the entity always
        // gets a non-null _idsId.
        MediaMetadata entity = new MediaMetadata(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7)
        );

        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MediaMetadata entity, int offset)
    {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // As in the constructor-based readEntity, _idsId is always set to a value and is never
        // null.
        entity.setIdsId(cursor.getLong(offset + 1));
        entity.setCategory1(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategory2(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategory3(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCategory4(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategory5(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setData(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    public Long getKey(MediaMetadata entity)
    {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public void attachEntity(MediaMetadata entity)
    {
        super.attachEntity(entity);
        // Runs after the superclass attach, so entities that greenDAO attaches when loading or
        // inserting through this DAO get the session that toRecord needs for lazy loading.
        entity.attachSession(daoSession);
    }
}
