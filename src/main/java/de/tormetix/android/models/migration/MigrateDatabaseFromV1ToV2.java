/*
 * Rewrites stored icon names in five tables, running one SQL replace per table and per name, so
 * each misspelled name becomes its corrected counterpart.
 */
package de.tormetix.android.models.migration;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class MigrateDatabaseFromV1ToV2 extends MigrateDatabase {

	/**
	 * Paired by index with iconNames: entry i is replaced by iconNames entry i, so both lists must
	 * keep the same order and length.
	 */
	private static ArrayList<String> iconNamesToReplace = new ArrayList<String>();
	private static ArrayList<String> iconNames = new ArrayList<String>();

	static {
		iconNamesToReplace.add("dashbord_icon_trade_auto");
		iconNamesToReplace.add("dashbord_icon_trade_buecher_musik");
		iconNamesToReplace.add("dashbord_icon_trade_feinkost");
		iconNamesToReplace.add("dashbord_icon_trade_fisch");
		iconNamesToReplace.add("dashbord_icon_trade_fotobedarf");
		iconNamesToReplace.add("dashbord_icon_trade_secondhand");

		iconNames.add("dashboard_icon_trade_auto");
		iconNames.add("dashboard_icon_trade_buecher_musik");
		iconNames.add("dashboard_icon_trade_feinkost");
		iconNames.add("dashboard_icon_trade_fisch");
		iconNames.add("dashboard_icon_trade_fotobedarf");
		iconNames.add("dashboard_icon_trade_secondhand");
	}

	public static void applyUpdate(SQLiteDatabase db) {
		updateDatabase(db, tableNames.get("BP_Tags"), "IMAGE_PATH");
		updateDatabase(db, tableNames.get("Category"), "ICON");
		updateDatabase(db, tableNames.get("DashboardItem"), "IMAGE_RESOURCE");
		updateDatabase(db, tableNames.get("Profile"), "IMAGE_PATH");
		updateDatabase(db, tableNames.get("SubCategory"), "ICON");
	}

	private static void updateDatabase(SQLiteDatabase db, String tableName, String columnName) {
		String statement;
		int size = iconNamesToReplace.size();
		for (int i = 0; i < size; i++) {
			// SQL replace changes every occurrence of the substring: 'dashbord_icon_trade_fisch'
			// inside any longer path becomes 'dashboard_icon_trade_fisch', and rows without it are
			// left unchanged.
			statement = "UPDATE " + tableName + " SET " + columnName + " = replace(" + columnName + ", '"
					+ iconNamesToReplace.get(i) + "', '" + iconNames.get(i) + "')";
			db.execSQL(statement);
		}
	}
}
