/*
 * Deletes user history rows whose type is neither STANDARD_SEARCH nor DISCOVER_SEARCH; under SQL
 * NOT IN, rows with a NULL type are kept.
 */
package de.tormetix.android.models.migration;

import android.database.sqlite.SQLiteDatabase;

public class MigrateDatabaseFromV3toV4 extends MigrateDatabase {

	private static final String sqlStatement = "DELETE FROM " + tableNames.get("History") + " WHERE USER_HISTORY_TYPE_STRING NOT IN ('STANDARD_SEARCH', 'DISCOVER_SEARCH')";

	public static void applyUpdate(SQLiteDatabase db) {
		db.execSQL(sqlStatement);
	}

}
