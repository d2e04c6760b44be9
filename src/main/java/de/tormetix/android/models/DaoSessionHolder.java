/*
 * Builds one shared database session the first time it is requested, then hands that same instance
 * to every later caller.
 */
package de.tormetix.android.models;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import de.tormetix.android.models.entities.DaoMaster;
import de.tormetix.android.models.entities.DaoSession;

public class DaoSessionHolder {
    public static DaoSession daoSession;

    /**
     * Synchronized so that concurrent first calls open the database only once; the context is used
     * only on that first call.
     */
    public static synchronized DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            GSOpenHelper helper = new GSOpenHelper(context, "gs-db", null);
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

}
