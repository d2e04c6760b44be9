/*
 * Maps BitplacesTags to the BITPLACES_TAGS table for greenDAO. The column positions in Properties,
 * the binding positions in bindValues and the cursor offsets in readEntity all follow the same
 * order: id, name, image path. DaoMaster creates and drops the table through the static helpers.
 * After an insert, the generated row id is written back into the entity.
 */
package de.tormetix.android.models.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BITPLACES_TAGS".
*/
public class BitplacesTagsDao extends AbstractDao<BitplacesTags, Long> {

    public static final String TABLENAME = "BITPLACES_TAGS";

    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make _id the first column and the entity key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ImagePath = new Property(2, String.class, "imagePath", false, "IMAGE_PATH");
    };

    public BitplacesTagsDao(DaoConfig config) {
        super(config);
    }

    public BitplacesTagsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "'BITPLACES_TAGS' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT" + "," + // 
                "'NAME' TEXT" + "," + // 
                "'IMAGE_PATH' TEXT" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BITPLACES_TAGS'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BitplacesTags entity) {
        // The statement is reused between rows, so old bindings must be cleared first; a null
        // field then stays unbound and is written as NULL, and a null id lets SQLite pick the row
        // id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(3, imagePath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor, so the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BitplacesTags readEntity(Cursor cursor, int offset) {
        return new BitplacesTags( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, BitplacesTags entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImagePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(BitplacesTags entity, long rowId) {
        // Copies the SQLite row id into the entity so that a later update or delete finds the same
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BitplacesTags entity) {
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
