/*
 * Turns a comma-separated string of numeric ids into a comma-separated list of titles by loading
 * every subcategory or category row from the database session and matching each row against the
 * ids. Both methods share the same nested loop, so titles come out in the order of the database
 * list, not in the order of the ids.
 */
package de.tormetix.android.utils;

import android.content.Context;

import de.tormetix.android.models.DaoSessionHolder;
import de.tormetix.android.models.entities.Category;
import de.tormetix.android.models.entities.SubCategory;

import java.util.List;

public class RubricsThemesUtils {


	public static String getSearchRubricsFromDatabase(String idString, Context context) {
		String[] idValues = idString.split(",");
		int arraySize = idString.split(",").length;
		List<SubCategory> rubricsList = DaoSessionHolder.getDaoSession(context).getSubCategoryDao().queryBuilder().list();
		StringBuilder rubricTitlesString = new StringBuilder();
		for (int i = 0, size = rubricsList.size(); i < size; i++) {
			for (int j = 0; j < arraySize; j++) {
				try {
					// Tokens are parsed as they stand, so " 3" or an empty token throws
					// NumberFormatException, which is passed to Utils.logE and skipped; an empty
					// idString splits into one empty token and matches nothing.
					if (rubricsList.get(i).getId() == Integer.parseInt(idValues[j])) {
						if (rubricTitlesString.length() > 0) {
							rubricTitlesString.append(", ");
						}
						rubricTitlesString.append(rubricsList.get(i).getTitle());
						// Stops scanning ids once this row has matched, so a duplicated id adds
						// its title only once; e.g. ids "7,3,7" against rows with ids 3, 5, 7 give
						// "title of 3, title of 7".
						break;
					}
				} catch (NumberFormatException exception) {
					Utils.logE("SearchResultsActivity: ", "getTitleFromSearchRubrics: " + exception);
				}
			}
		}
		return rubricTitlesString.toString();
	}

	public static String getSearchThemesFromDatabase(String idString, Context context) {
		String[] idValues = idString.split(",");
		int arraySize = idString.split(",").length;
		List<Category> categoryList = DaoSessionHolder.getDaoSession(context).getCategoryDao().queryBuilder().list();
		StringBuilder rubricTitlesString = new StringBuilder();
		for (int i = 0, size = categoryList.size(); i < size; i++) {
			for (int j = 0; j < arraySize; j++) {
				try {
					if (categoryList.get(i).getId() == Integer.parseInt(idValues[j])) {
						if (rubricTitlesString.length() > 0) {
							rubricTitlesString.append(", ");
						}
						rubricTitlesString.append(categoryList.get(i).getTitle());
						break;
					}
				} catch (NumberFormatException exception) {
					Utils.logE("SearchResultsActivity: ", "getTitleFromSearchRubrics: " + exception);
				}
			}
		}
		return rubricTitlesString.toString();
	}
}
