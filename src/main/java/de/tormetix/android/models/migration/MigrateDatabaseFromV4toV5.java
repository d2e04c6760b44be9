/*
 * Creates the detail page counter table, skipping creation if it already exists, then deletes
 * every row of the BITPLACES_TAGS table; the delete statement is built once when the class is
 * initialised.
 */
package de.tormetix.android.models.migration;

import android.database.sqlite.SQLiteDatabase;

import de.tormetix.android.models.entities.DetailPageCounterDao;

public class MigrateDatabaseFromV4toV5 extends MigrateDatabase {

	private static final String sqlStatement = "DELETE FROM " + tableNames.get("BP_Tags");

	public static void applyUpdate(SQLiteDatabase db) {
		createDetailPageTable(db);
		deleteOldBPTags(db);
	}

	private static void createDetailPageTable(SQLiteDatabase db) {
		DetailPageCounterDao.createTable(db, true);
	}

	private static void deleteOldBPTags(SQLiteDatabase db) {
		db.execSQL(sqlStatement);
	}
}
