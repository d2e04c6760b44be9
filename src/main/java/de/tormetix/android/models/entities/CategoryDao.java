/*
 * Maps Category to the CATEGORY table and, unlike the tag DAO, keeps the session so that each
 * Category it attaches can resolve its sub-category list later. The id is the last column here, at
 * index 3, so readKey, bindValues and readEntity all read or bind it after title, icon and rank.
 * DaoSession builds this DAO and passes itself in through the two-argument constructor.
 */
package de.tormetix.android.models.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CATEGORY".
*/
public class CategoryDao extends AbstractDao<Category, Long> {

    public static final String TABLENAME = "CATEGORY";

    public static class Properties {
        public final static Property Title = new Property(0, String.class, "title", false, "TITLE");
        public final static Property Icon = new Property(1, String.class, "icon", false, "ICON");
        public final static Property Rank = new Property(2, Long.class, "rank", false, "RANK");
        /**
         * Key at ordinal 3; readKey reading offset plus 3 must stay in step with this.
         */
        public final static Property Id = new Property(3, Long.class, "id", true, "_id");
    };

    /**
     * Stays null when the one-argument constructor is used, and attached entities then get no
     * session.
     */
    private DaoSession daoSession;

    public CategoryDao(DaoConfig config) {
        super(config);
    }

    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No AUTOINCREMENT: the caller supplies the id. Only a null id leaves the choice to
        // SQLite, which may then reuse the id of a deleted highest row.
        db.execSQL("CREATE TABLE " + constraint + "'CATEGORY' (" + //
                "'TITLE' TEXT" + "," + // 
                "'ICON' TEXT" + "," + // 
                "'RANK' INTEGER" + "," + // 
                "'_id' INTEGER PRIMARY KEY" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CATEGORY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Category entity) {
        stmt.clearBindings();
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(2, icon);
        }
        Long rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(3, rank);
        }
        // Bound at position 4 because the _id column is declared last.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(4, id);
        }
    }

    @Override
    protected void attachEntity(Category entity) {
        // Without this, getSubCategoryList on the entity throws DaoException, since the session is
        // its only route to the sub-category query.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Example: with offset 0, the key comes from cursor column 3, after TITLE, ICON and RANK.
        return cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }

    @Override
    public Category readEntity(Cursor cursor, int offset) {
        return new Category( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3)
        );
    }

    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        entity.setTitle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIcon(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRank(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(Category entity, long rowId) {
        // Writes the row id back; for a Category inserted with an id, this is that same id,
        // because _id is the row id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Category entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
