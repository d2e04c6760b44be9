/*
 * Maps SubCategory objects to the SUB_CATEGORY table through greenDAO's AbstractDao, and adds a
 * query that lists the sub categories of one category. createTable and dropTable manage the
 * schema, bindValues writes the eight fields into a statement, and readKey and readEntity read
 * them back from a cursor. Unlike the other tables, the key column sits fifth, at index 4.
 * Booleans are stored as integers and converted in both directions.
 */
package de.tormetix.android.models.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/** 
 * DAO for table "SUB_CATEGORY".
*/
public class SubCategoryDao extends AbstractDao<SubCategory, Long> {

    public static final String TABLENAME = "SUB_CATEGORY";

    /**
     * The primary key Id has ordinal 4, not 0, because it follows TITLE, ICON, IMAGE_PATH and RANK
     * in the table.
     */
    public static class Properties {
        public final static Property Title = new Property(0, String.class, "title", false, "TITLE");
        public final static Property Icon = new Property(1, String.class, "icon", false, "ICON");
        public final static Property ImagePath = new Property(2, String.class, "imagePath", false, "IMAGE_PATH");
        public final static Property Rank = new Property(3, Long.class, "rank", false, "RANK");
        public final static Property Id = new Property(4, Long.class, "id", true, "_id");
        public final static Property Highlighted = new Property(5, Boolean.class, "highlighted", false, "HIGHLIGHTED");
        public final static Property Favorite = new Property(6, Boolean.class, "favorite", false, "FAVORITE");
        public final static Property CategoryId = new Property(7, Long.class, "categoryId", false, "CATEGORY_ID");
    };

    public SubCategoryDao(DaoConfig config) {
        super(config);
    }

    public SubCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY without AUTOINCREMENT, so an id supplied by the entity is
        // stored as given. An insert with an id that is already present fails on the primary key.
        db.execSQL("CREATE TABLE " + constraint + "'SUB_CATEGORY' (" + //
                "'TITLE' TEXT" + "," + // 
                "'ICON' TEXT" + "," + // 
                "'IMAGE_PATH' TEXT" + "," + // 
                "'RANK' INTEGER" + "," + // 
                "'_id' INTEGER PRIMARY KEY" + "," + // 
                "'HIGHLIGHTED' INTEGER" + "," + // 
                "'FAVORITE' INTEGER" + "," + // 
                "'CATEGORY_ID' INTEGER" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SUB_CATEGORY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SubCategory entity) {
        stmt.clearBindings();
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(2, icon);
        }
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(3, imagePath);
        }
        Long rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(4, rank);
        }
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(5, id);
        }
        Boolean highlighted = entity.getHighlighted();
        if (highlighted != null) {
            // true is stored as 1 and false as 0; readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(6, highlighted ? 1L : 0L);
        }
        Boolean favorite = entity.getFavorite();
        if (favorite != null) {
            stmt.bindLong(7, favorite ? 1L : 0L);
        }
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(8, categoryId);
        }
    }

    /** Internal query to resolve the "subCategoryList" to-many relationship of Category. */
    public List<SubCategory> _queryCategory_SubCategoryList(Long categoryId) {
        // Builds the query with null as a placeholder value for CATEGORY_ID, then sets parameter 0
        // to the real categoryId before listing. For example, categoryId 3 returns every row whose
        // CATEGORY_ID is 3, and an empty list when there is none.
        QueryBuilder<SubCategory> queryBuilder = queryBuilder();
        queryBuilder.where(Properties.CategoryId.eq(null));
        Query<SubCategory> query = queryBuilder.build();
        query.setParameter(0, categoryId);
        return query.list();
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset plus 4, because _id is the fifth column and not the first.
        return cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
    }

    @Override
    public SubCategory readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order. Indexes 5 and 6 turn the stored 0 or 1
        // into false or true, and a NULL becomes null.
        return new SubCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), //
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), //
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, //
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, //
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7)
        );
    }

    @Override
    public void readEntity(Cursor cursor, SubCategory entity, int offset) {
        entity.setTitle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIcon(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImagePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRank(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setHighlighted(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setFavorite(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setCategoryId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    @Override
    protected Long updateKeyAfterInsert(SubCategory entity, long rowId) {
        // Called after an insert; for a row inserted with a given id, rowId is that same id,
        // because _id is the rowid column.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SubCategory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true lets AbstractDao refresh an existing SubCategory in place through the
        // three-argument readEntity.
        return true;
    }

}
