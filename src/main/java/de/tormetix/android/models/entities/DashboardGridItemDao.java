/*
 * Maps DashboardGridItem to the DASHBOARD_GRID_ITEM table in the column order id, title, image
 * resource, sorting. Properties ordinals, statement positions and cursor offsets all follow this
 * order, so a new column must go in the same place in each. SQLite assigns the ids on insert and
 * they are written back to the entity. DaoMaster creates and drops the table through the static
 * helpers.
 */
package de.tormetix.android.models.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DASHBOARD_GRID_ITEM".
*/
public class DashboardGridItemDao extends AbstractDao<DashboardGridItem, Long> {

    public static final String TABLENAME = "DASHBOARD_GRID_ITEM";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property ImageResource = new Property(2, String.class, "imageResource", false, "IMAGE_RESOURCE");
        /**
         * Declared as Integer, so both readEntity overloads use getInt for this column while the
         * statement binds it with bindLong.
         */
        public final static Property Sorting = new Property(3, Integer.class, "sorting", false, "SORTING");
    };

    public DashboardGridItemDao(DaoConfig config) {
        super(config);
    }

    public DashboardGridItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from handing out an id that a deleted tile once had.
        db.execSQL("CREATE TABLE " + constraint + "'DASHBOARD_GRID_ITEM' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT" + "," + // 
                "'TITLE' TEXT" + "," + // 
                "'IMAGE_RESOURCE' TEXT" + "," + // 
                "'SORTING' INTEGER" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DASHBOARD_GRID_ITEM'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DashboardGridItem entity) {
        // Clearing first matters because a null title, resource or sorting is skipped; without it,
        // the value bound for the previous tile would be written instead of NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String imageResource = entity.getImageResource();
        if (imageResource != null) {
            stmt.bindString(3, imageResource);
        }
        Integer sorting = entity.getSorting();
        if (sorting != null) {
            // Example: sorting 3 is bound as the long 3 at position 4, the SORTING column.
            stmt.bindLong(4, sorting);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DashboardGridItem readEntity(Cursor cursor, int offset) {
        // Example: with offset 0 and a row (7, Home, ic_home, NULL), this yields id 7 and sorting
        // null.
        return new DashboardGridItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3)
        );
    }

    @Override
    public void readEntity(Cursor cursor, DashboardGridItem entity, int offset) {
        // Uses the same offsets as the constructor overload, but overwrites the fields of an
        // object the caller already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImageResource(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSorting(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(DashboardGridItem entity, long rowId) {
        // Example: the first insert into an empty table gets row id 1, which is set on the entity
        // and returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DashboardGridItem entity) {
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
