/*
 * Maps UserHistoryItem entities to rows of the USER_HISTORY_ITEM table for greenDAO, which calls
 * bindValues to write a row and readEntity or readKey to build objects from a cursor. A property's
 * ordinal in Properties equals its column position in createTable and its cursor offset, and is
 * one less than its bind index. A column change must therefore be made in all four places
 * together.
 */
package de.tormetix.android.models.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "USER_HISTORY_ITEM".
*/
public class UserHistoryItemDao extends AbstractDao<UserHistoryItem, Long> {

    public static final String TABLENAME = "USER_HISTORY_ITEM";

    /**
     * Properties of entity UserHistoryItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 follow the createTable column order; Id comes last and is the only
         * property flagged as primary key.
         */
        public final static Property SearchString = new Property(0, String.class, "searchString", false, "SEARCH_STRING");
        public final static Property Timestamp = new Property(1, Date.class, "timestamp", false, "TIMESTAMP");
        public final static Property UserHistoryTypeString = new Property(2, String.class, "userHistoryTypeString", false, "USER_HISTORY_TYPE_STRING");
        public final static Property SearchCity = new Property(3, String.class, "searchCity", false, "SEARCH_CITY");
        public final static Property JsonUrl = new Property(4, String.class, "jsonUrl", false, "JSON_URL");
        public final static Property Id = new Property(5, Long.class, "id", true, "_id");
    };


    public UserHistoryItemDao(DaoConfig config) {
        super(config);
    }
    
    public UserHistoryItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it on insert when the bound
        // value is NULL.
        db.execSQL("CREATE TABLE " + constraint + "'USER_HISTORY_ITEM' (" + //
                "'SEARCH_STRING' TEXT," + // 0: searchString
                "'TIMESTAMP' INTEGER," + // 1: timestamp
                "'USER_HISTORY_TYPE_STRING' TEXT," + // 2: userHistoryTypeString
                "'SEARCH_CITY' TEXT," + // 3: searchCity
                "'JSON_URL' TEXT," + // 4: jsonUrl
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT );"); // 5: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_HISTORY_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserHistoryItem entity) {
        // The statement is reused, so without clearing, a null field would keep the previous
        // entity's bound value instead of becoming NULL.
        stmt.clearBindings();
 
        String searchString = entity.getSearchString();
        if (searchString != null) {
            stmt.bindString(1, searchString);
        }
 
        Date timestamp = entity.getTimestamp();
        if (timestamp != null) {
            // Dates are stored as epoch milliseconds in an INTEGER column; readEntity rebuilds
            // them with new Date(long), keeping millisecond precision.
            stmt.bindLong(2, timestamp.getTime());
        }
 
        String userHistoryTypeString = entity.getUserHistoryTypeString();
        if (userHistoryTypeString != null) {
            stmt.bindString(3, userHistoryTypeString);
        }
 
        String searchCity = entity.getSearchCity();
        if (searchCity != null) {
            stmt.bindString(4, searchCity);
        }
 
        String jsonUrl = entity.getJsonUrl();
        if (jsonUrl != null) {
            stmt.bindString(5, jsonUrl);
        }
 
        Long id = entity.getLongId();
        if (id != null) {
            // A null id leaves the sixth parameter NULL after clearBindings, so SQLite picks the
            // row id.
            stmt.bindLong(6, id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the sixth column, hence offset + 5; offset lets the same code read columns that
        // start partway through a wider row.
        return cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
    }    

    /** @inheritdoc */
    @Override
    public UserHistoryItem readEntity(Cursor cursor, int offset) {
        // isNull is checked first because getString or getLong on a NULL column does not give
        // null; a NULL timestamp therefore stays a null Date rather than a Date built from a
        // number.
        UserHistoryItem entity = new UserHistoryItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // searchString
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // timestamp
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userHistoryTypeString
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // searchCity
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // jsonUrl
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserHistoryItem entity, int offset) {
        // Sets every field of an existing instance, nulls included, so no value from its earlier
        // state remains.
        entity.setSearchString(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTimestamp(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setUserHistoryTypeString(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSearchCity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJsonUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserHistoryItem entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so the same object carries the
        // key of the row it was inserted as.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserHistoryItem entity) {
        if(entity != null) {
            // Uses the same getter as bindValues; a null entity gives a null key instead of an
            // exception.
            return entity.getLongId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true marks rows of this entity as updatable, with the row found through the
        // _id key from getKey.
        return true;
    }
    
}
