/*
 * Makes room in the dashboard grid table for a new entry: it collects every item id except the
 * "App Informationen" row, raises each by two, then inserts a "Letzte Aktivitäten" item at id 2.
 * The cursor is closed before any update runs.
 */
package de.tormetix.android.models.migration;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public class MigrateDatabaseFromV2toV3 extends MigrateDatabase {

	public static void applyUpdate(SQLiteDatabase db) {
		Cursor dbItems = getDashboardGridItems(db);
		ArrayList<Integer> dbItemIDs = getIDs(dbItems);
		dbItems.close();
		updateIDs(dbItemIDs, db);
		insertNewEntry(db);
		truncateUserHistory(db);
	}

	private static Cursor getDashboardGridItems(SQLiteDatabase db) {
		// Descending order puts the highest id first in the list, which updateIDs relies on.
		String query = "SELECT * FROM " + tableNames.get("DashboardItem") + " WHERE  TEXT !=\"App Informationen\" ORDER BY _id DESC";
		return db.rawQuery(query, new String[] { });
	}

	private static ArrayList<Integer> getIDs(Cursor dbItems) {
		ArrayList<Integer> dbItemIDs = new ArrayList<Integer>();
		int id;

		if (dbItems.isBeforeFirst()) {
			while (dbItems.moveToNext()) {
				id = dbItems.getInt(dbItems.getColumnIndex("_id"));
				dbItemIDs.add(id);
			}
		}
		return dbItemIDs;
	}

	private static void updateIDs(ArrayList<Integer> dbItemIDs, SQLiteDatabase db) {
		Integer oldID = 0;
		Integer newID;
		Integer offset = 2;
		// Iterates from end to start in order to prevent unique constraint violation
		for (Iterator iter = dbItemIDs.iterator(); iter.hasNext();) {
			// Working from the highest id down keeps each target free: ids 5, 4, 3 become 7, 6 and
			// 5, and 5 is reused only after its old row moved to 7. A failing statement is printed
			// and the loop continues.
			oldID = (Integer) iter.next();
			newID = offset + oldID;
			String statement = "UPDATE " + tableNames.get("DashboardItem") + " SET _id = " + newID + " WHERE _id = " + oldID;
			Log.d("Statement: ", statement);
			try {
				db.execSQL(statement);

			}
			catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	private static void insertNewEntry(SQLiteDatabase db) {
		String statement;
		Integer newID = 1;
		statement = "INSERT INTO " + tableNames.get("DashboardItem") + "  (TEXT, IMAGE_RESOURCE, GRID_ITEM_TYPE_STRING, FOLDER_DISABLED, DELETE_DISABLED, _id ) "
				+ " VALUES" + "('Letzte Aktivitäten', 'icon_dashboard_letzte_aktivitaeten',"
				+ "'USER_HISTORY',1,1," + String.valueOf(newID + 1) + ")";
		try {
			db.execSQL(statement);
		}
		catch (SQLException e) {
			e.printStackTrace();
			Log.e("Statement: ", statement);
		}
	}

	private static void truncateUserHistory(SQLiteDatabase db) {
		// TODO truncate history
	}

}
