/*
 * Maps HomeSection objects to HOME_SECTION rows for greenDAO. Writes go through bindValues, which
 * fills statement slots 1 to 8 in the table's column order. Reads go through readKey and the two
 * readEntity methods, which take the same eight columns starting at a cursor offset. After an
 * insert, updateKeyAfterInsert copies the new row id into the entity, and queryByUserId runs a
 * per-user lookup with a query that is built once and reused.
 */
package allaRa.android.core.repositories.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class HomeSectionDao extends AbstractDao<HomeSection, Long> {
    public static final String TABLENAME = "HOME_SECTION";

    /**
     * Built lazily on the first queryByUserId call and shared across threads through
     * forCurrentThread copies.
     */
    private Query<HomeSection> user_HomeSectionsQuery;

    public HomeSectionDao(DaoConfig paramDaoConfig, DaoSession paramDaoSession) {
        super(paramDaoConfig, paramDaoSession);
    }

    public List<HomeSection> queryByUserId(Long userId) {

        // The lock ensures that concurrent first calls build only one query.
        synchronized (this) {
            if (user_HomeSectionsQuery == null) {
                QueryBuilder<HomeSection> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real user id is set on each call
                // below.
                queryBuilder.where(Properties._userId.eq(null));
                user_HomeSectionsQuery = queryBuilder.build();
            }
        }

        // forCurrentThread returns a copy for the calling thread, so setting the parameter here
        // cannot change the value seen by another thread's query. For user id 7, the call lists
        // every section whose _USER_ID is 7, or returns an empty list when there are none.
        Query<HomeSection> query = user_HomeSectionsQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();

    }

    @Override
    public void bindValues(SQLiteStatement paramSQLiteStatement, HomeSection paramHomeSection) {

        // The statement is reused across entities, so old bindings are cleared first. Without
        // this, a null id would leave the previous entity's id in slot 1.
        paramSQLiteStatement.clearBindings();

        Long l = paramHomeSection.getId();

        // With no id, slot 1 stays NULL and SQLite assigns the next row id to the INTEGER PRIMARY
        // KEY column.
        if (l != null)
            paramSQLiteStatement.bindLong(1, l.longValue());

        // User id, creation time and order are unboxed here, so each must be set before a write or
        // a NullPointerException is thrown. The string columns are also NOT NULL in the schema.
        paramSQLiteStatement.bindLong(2, paramHomeSection.getUserId().longValue());

        paramSQLiteStatement.bindString(3, paramHomeSection.getCategoryName());

        paramSQLiteStatement.bindString(4, paramHomeSection.getCatalogId());

        paramSQLiteStatement.bindString(5, paramHomeSection.getUrl());

        paramSQLiteStatement.bindString(6, paramHomeSection.getTitle());

        paramSQLiteStatement.bindLong(7, paramHomeSection.getCreatedOn().longValue());

        paramSQLiteStatement.bindDouble(8, paramHomeSection.getOrder().doubleValue());

    }

    @Override
    public Long getKey(HomeSection paramHomeSection) {
        // A null entity yields a null key.
        return paramHomeSection != null ? paramHomeSection.getId() : null;
    }

    @Override
    public boolean hasKey(HomeSection paramHomeSection) {
        return paramHomeSection.getId() != null;

    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long readKey(Cursor paramCursor, int offset) {
        // The key is the first column of this entity's slice of the row, which starts at offset.
        return paramCursor.isNull(offset + 0) ? null : paramCursor.getLong(offset + 0);
    }

    @Override
    public HomeSection readEntity(Cursor paramCursor, int offset) {

        // Offsets 0 to 7 follow the Properties ordinals. Only the id is checked for NULL, since
        // the other columns are NOT NULL. With offset 3, for example, the title comes from column
        // 8.
        HomeSection homeSection = new HomeSection(

                paramCursor.isNull(offset + 0)
				? null
						: paramCursor.getLong((offset + 0)),

				paramCursor.getLong((offset + 1)),

				paramCursor.getString((offset + 2)),

				paramCursor.getString((offset + 3)),

				paramCursor.getString((offset + 4)),

				paramCursor.getString((offset + 5)),

				paramCursor.getLong((offset + 6)),

				paramCursor.getDouble((offset + 7)));

        return homeSection;
    }

    @Override
    public void readEntity(Cursor paramCursor, HomeSection paramHomeSection, int offset) {


        // Overwrites an existing object with the row's values, using the same offsets as the
        // two-argument readEntity.
        paramHomeSection.setId(paramCursor.isNull(offset + 0)
                ? null
						: paramCursor.getLong((offset + 0)));

        paramHomeSection.setUserId(paramCursor.getLong((offset + 1)));

        paramHomeSection.setCategoryName(paramCursor.getString((offset + 2)));

        paramHomeSection.setCatalogId(paramCursor.getString((offset + 3)));

        paramHomeSection.setUrl(paramCursor.getString((offset + 4)));

        paramHomeSection.setTitle(paramCursor.getString((offset + 5)));

        paramHomeSection.setCreatedOn(paramCursor.getLong((offset + 6)));

        paramHomeSection.setOrder(paramCursor.getDouble((offset + 7)));

    }

    @Override
    public Long updateKeyAfterInsert(HomeSection paramHomeSection, long rowId) {
        // rowId is SQLite's row id, which equals _id in this INTEGER PRIMARY KEY table, so the
        // entity has its key as soon as the insert finishes.
        paramHomeSection.setId(rowId);
        return rowId;
    }

    /**
     * Binds the same slots as the SQLiteStatement overload, and the two must change together so
     * that both insert paths store the same columns.
     */
    @Override
    public void bindValues(DatabaseStatement paramDatabaseStatement, HomeSection paramHomeSection) {

        paramDatabaseStatement.clearBindings();

        Long l = paramHomeSection.getId();

        if (l != null)
            paramDatabaseStatement.bindLong(1, l.longValue());

        paramDatabaseStatement.bindLong(2, paramHomeSection.getUserId().longValue());

        paramDatabaseStatement.bindString(3, paramHomeSection.getCategoryName());

        paramDatabaseStatement.bindString(4, paramHomeSection.getCatalogId());

        paramDatabaseStatement.bindString(5, paramHomeSection.getUrl());

        paramDatabaseStatement.bindString(6, paramHomeSection.getTitle());

        paramDatabaseStatement.bindLong(7, paramHomeSection.getCreatedOn().longValue());

        paramDatabaseStatement.bindDouble(8, paramHomeSection.getOrder().doubleValue());

    }

    /**
     * Each Property gives the ordinal, Java type, field name, primary-key flag and column name.
     * The ordinals match the cursor offsets and the CREATE TABLE order, and only _id is marked as
     * the primary key.
     */
    public static class Properties {
        public static final Property _id = new Property(0, Long.class, "_id", true, "_id");

        public static final Property _userId = new Property(1, Long.class, "_userId", false, "_USER_ID");

        public static final Property CategoryName = new Property(2, String.class, "categoryName", false, "CATEGORY_NAME");

        public static final Property CatalogId = new Property(3, String.class, "catalogId", false, "CATALOG_ID");

        public static final Property Url = new Property(4, String.class, "url", false, "URL");

        public static final Property Title = new Property(5, String.class, "title", false, "TITLE");

        public static final Property CreatedOn = new Property(6, Long.class, "createdOn", false, "CREATED_ON");

        public static final Property Order = new Property(7, Double.class, "order", false, "ORDER");

    }

}
