/*
 * Maps DetailPageCounter objects to the DETAIL_PAGE_COUNTER table on top of greenDAO's
 * AbstractDao. The static createTable and dropTable methods manage the schema. The base class
 * calls bindValues to put an entity into an insert or update statement, and calls readKey and the
 * readEntity methods to turn cursor rows back into objects. The Properties ordinals, the CREATE
 * TABLE column order, the bind indexes and the cursor offsets all describe the same column order,
 * so they must be changed together.
 */
package de.tormetix.android.models.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DETAIL_PAGE_COUNTER".
*/
public class DetailPageCounterDao extends AbstractDao<DetailPageCounter, Long> {

    public static final String TABLENAME = "DETAIL_PAGE_COUNTER";

    /**
     * Ordinals 0 to 2 follow the column order in createTable; only Id is flagged as primary key,
     * and it maps to the _id column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SubscriberId = new Property(1, String.class, "subscriberId", false, "SUBSCRIBER_ID");
        public final static Property Visits = new Property(2, Integer.class, "visits", false, "VISITS");
    };

    public DetailPageCounterDao(DaoConfig config) {
        super(config);
    }

    public DetailPageCounterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DETAIL_PAGE_COUNTER' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT" + "," + // 
                "'SUBSCRIBER_ID' TEXT" + "," + // 
                "'VISITS' INTEGER" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DETAIL_PAGE_COUNTER'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DetailPageCounter entity) {
        // Clearing first means that a null field leaves its slot unbound, which SQLite stores as
        // NULL, instead of keeping a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, so each one is the Properties ordinal plus one; here _id is
            // 1, SUBSCRIBER_ID is 2 and VISITS is 3.
            stmt.bindLong(1, id);
        }
        String subscriberId = entity.getSubscriberId();
        if (subscriberId != null) {
            stmt.bindString(2, subscriberId);
        }
        Integer visits = entity.getVisits();
        if (visits != null) {
            stmt.bindLong(3, visits);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DetailPageCounter readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal, so entity columns that start after other
        // columns in a row can still be read; each SQL NULL becomes a Java null.
        return new DetailPageCounter( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, DetailPageCounter entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubscriberId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVisits(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(DetailPageCounter entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity, so the same object can
        // later be updated or deleted by its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DetailPageCounter entity) {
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
