/*
 * Shares one lookup table among the versioned migration classes, translating the short names they
 * use into the SQLite table names they edit.
 */
package de.tormetix.android.models.migration;

import java.util.HashMap;
import java.util.Map;

public class MigrateDatabase {

	/**
	 * HashMap.get returns null for an absent key, so callers must use exactly these keys.
	 */
	protected static Map<String, String> tableNames = new HashMap<String, String>();

	static {
		tableNames.put("BP_Tags", "BITPLACES_TAGS");
		tableNames.put("Category", "CATEGORY");
		tableNames.put("DashboardItem", "DASHBOARD_GRID_ITEM");
		tableNames.put("Profile", "PROFILE");
		tableNames.put("Places", "SAVED_PLACES");
		tableNames.put("SubCategory", "SUB_CATEGORY");
		tableNames.put("History", "USER_HISTORY_ITEM");
		tableNames.put("Version", "VERSION");
		tableNames.put("DetailPageCounter", "DETAIL_PAGE_COUNTER");
	}
}
