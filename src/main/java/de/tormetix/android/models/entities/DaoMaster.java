/*
 * Defines the schema as a whole: it creates or drops all nine tables and registers each DAO class,
 * and the resulting configs seed every DaoSession. SCHEMA_VERSION is passed to the Android open
 * helper, so raising it makes Android call onUpgrade on existing databases. OpenHelper is abstract
 * and leaves onUpgrade to its subclasses.
 */
package de.tormetix.android.models.entities;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 5): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Every DAO registered in the constructor has a line here and in dropAllTables; a DAO
        // without its line here would query a table that does not exist.
        UserHistoryItemDao.createTable(db, ifNotExists);
        VersionDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        SubCategoryDao.createTable(db, ifNotExists);
        DetailPageCounterDao.createTable(db, ifNotExists);
        DashboardGridItemDao.createTable(db, ifNotExists);
        ProfileDao.createTable(db, ifNotExists);
        SavedPlacesDao.createTable(db, ifNotExists);
        BitplacesTagsDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        UserHistoryItemDao.dropTable(db, ifExists);
        VersionDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        SubCategoryDao.dropTable(db, ifExists);
        DetailPageCounterDao.dropTable(db, ifExists);
        DashboardGridItemDao.dropTable(db, ifExists);
        ProfileDao.dropTable(db, ifExists);
        SavedPlacesDao.dropTable(db, ifExists);
        BitplacesTagsDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is new, so the tables are created without IF NOT
            // EXISTS.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each call builds the DaoConfig that DaoSession later looks up by DAO class; a class left
        // out here makes that lookup return null.
        registerDaoClass(UserHistoryItemDao.class);
        registerDaoClass(VersionDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(SubCategoryDao.class);
        registerDaoClass(DetailPageCounterDao.class);
        registerDaoClass(DashboardGridItemDao.class);
        registerDaoClass(ProfileDao.class);
        registerDaoClass(SavedPlacesDao.class);
        registerDaoClass(BitplacesTagsDao.class);
    }

    public DaoSession newSession() {
        // Session scope: loading the same key twice within one session gives back the same entity
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
