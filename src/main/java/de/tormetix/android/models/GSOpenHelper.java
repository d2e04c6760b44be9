/*
 * Opens the app database through the generated DAO helper. On a schema upgrade it applies the
 * versioned migration steps one after another, from the stored version up to the newest, so every
 * intermediate change runs in order.
 */
package de.tormetix.android.models;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import de.tormetix.android.models.entities.DaoMaster;
import de.tormetix.android.models.migration.MigrateDatabaseFromV1ToV2;
import de.tormetix.android.models.migration.MigrateDatabaseFromV2toV3;
import de.tormetix.android.models.migration.MigrateDatabaseFromV3toV4;
import de.tormetix.android.models.migration.MigrateDatabaseFromV4toV5;

import timber.log.Timber;

public class GSOpenHelper extends DaoMaster.OpenHelper {
    public static final String TAG = "GSOpenHelper";

    public GSOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Timber.e("UpdateDatabaseDAO from Version '" + oldVersion + "' to '" + newVersion + "'");
        // Cases fall through so every migration step from the old version onward is applied
        switch (oldVersion) {
            // For example, an oldVersion of 2 runs the V2→V3, V3→V4 and V4→V5 steps; an oldVersion
            // outside 1 to 4 runs no step at all.
            case 1:
                MigrateDatabaseFromV1ToV2.applyUpdate(db);
            case 2:
                MigrateDatabaseFromV2toV3.applyUpdate(db);
            case 3:
                MigrateDatabaseFromV3toV4.applyUpdate(db);
            case 4:
                MigrateDatabaseFromV4toV5.applyUpdate(db);
        }
    }

}
