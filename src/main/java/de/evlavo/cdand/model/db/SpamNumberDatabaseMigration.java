/*
 * Rebuilds the spamNumberList table so that its only column, the phone number, is named
 * normalizedPhone. The old column name comes from the caller, and the migration runs from the
 * given start version up to version 3. The table is renamed aside, recreated under the new column
 * name, refilled from the non-null old values, and the renamed copy is then dropped.
 */
package de.evlavo.cdand.model.db;

import android.database.SQLException;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * A utility class for a manual migration of spam number database
 * due to a change of the column name.
 */
public class SpamNumberDatabaseMigration extends Migration {

    private static final String TAG = SpamNumberDatabaseMigration.class.getSimpleName();
    /**
     * Old column name, inserted unquoted into the copy statement.
     */
    private final String mField;

    public SpamNumberDatabaseMigration(int startVersion, final String oldNormalizedPhoneFieldName) {
        // The target version is fixed at 3, the same schema version the database's open helper
        // declares.
        super(startVersion, 3);
        mField = oldNormalizedPhoneFieldName;
    }

    @Override
    public void migrate(final SupportSQLiteDatabase supportSQLiteDatabase) {
        final String newNormalizedPhoneFieldName = "normalizedPhone";
        final String tableName = "spamNumberList";
        // The old table is parked under this name, for example spamNumberListMigration, while the
        // new table takes the original name.
        final String tableNameMigration = tableName + "Migration";
        try {
            // All three statements share one transaction; if setTransactionSuccessful is never
            // reached, endTransaction rolls them back.
            supportSQLiteDatabase.beginTransaction();
            // rename table before creating new one
            supportSQLiteDatabase.execSQL("ALTER TABLE " + tableName + " RENAME TO " + tableNameMigration);
            // create table from data class
            supportSQLiteDatabase.execSQL("CREATE TABLE " +
                    tableName +
                    " (" +
                    newNormalizedPhoneFieldName +
                    " TEXT NOT NULL, PRIMARY KEY(" +
                    newNormalizedPhoneFieldName +
                    "))");
            // copy old data to new database, but ignore NULL
            supportSQLiteDatabase.execSQL("INSERT INTO " +
                    tableName +
                    "(" +
                    newNormalizedPhoneFieldName +
                    ") SELECT " +
                    mField +
                    " FROM " +
                    tableNameMigration +
                    " WHERE " +
                    mField +
                    " IS NOT NULL");
            // Reached only when the rename, create and copy all succeeded; a duplicate old value
            // breaks the primary key and fails the copy instead.
            supportSQLiteDatabase.setTransactionSuccessful();
        } catch (SQLException ex) {
            // On failure the half-built new table is dropped and the exception is rethrown to
            // Room.
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS " +
                    tableName);
            throw ex;
        } finally {
            // The parked copy is dropped on both the success and the failure path, before the
            // transaction ends.
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS " +
                    tableNameMigration);
            supportSQLiteDatabase.endTransaction();
        }
    }
}
