/*
 * Supplies the SQL that lists recently searched cities, newest first, at most 20 distinct cities.
 * Each city appears once with its latest search time, and an optional prefix narrows the list to
 * cities starting with the given letters. The base class runs the query and passes the first
 * column to the listener.
 */
package de.tormetix.android.async;

import de.tormetix.android.models.entities.UserHistoryItem;
import de.tormetix.android.models.entities.UserHistoryItemDao;

public class LoadRecentLocationsAsyncTask extends LoadStringsFromDBAsyncTask {

    /**
     * Only standard-search history rows count; the enum value goes into the quoted literal through
     * its string form.
     */
    private static final String QUERY =
            "SELECT "
            + UserHistoryItemDao.Properties.SearchCity.columnName
            + ", " +
            "MAX("
            + UserHistoryItemDao.Properties.Timestamp.columnName
            + ") AS MaxTimestamp "
            + "FROM USER_HISTORY_ITEM "
            + "WHERE "
            + UserHistoryItemDao.Properties.UserHistoryTypeString.columnName
            + " = '"
            + UserHistoryItem.UserHistoryType.STANDARD_SEARCH
            + "' "
            + "GROUP BY "
            + UserHistoryItemDao.Properties.SearchCity.columnName
            + " "
            + "ORDER BY MaxTimestamp DESC "
            + "LIMIT 20";

    /**
     * Unlike QUERY, this does not filter by history type, so any history row with a matching city
     * counts. FirstLetters is a placeholder swapped in per instance.
     */
    private static final String QUERY_WITH_FILTER =
            "SELECT "
            + UserHistoryItemDao.Properties.SearchCity.columnName
            + ", "
            + "MAX("
            + UserHistoryItemDao.Properties.Timestamp.columnName
            + ") AS MaxTimestamp "
            + "FROM USER_HISTORY_ITEM "
            + "WHERE "
            + UserHistoryItemDao.Properties.SearchCity.columnName
            + " LIKE 'FirstLetters%' "
            + "GROUP BY "
            + UserHistoryItemDao.Properties.SearchCity.columnName
            + " "
            + "ORDER BY MaxTimestamp DESC "
            + "LIMIT 20";


    /**
     * Set by whichever constructor ran; createQuery reads it.
     */
    private boolean useFilteredQuery;
    /**
     * Holds the filtered query of this task instance.
     */
    private String QUERY_FILTERED;


    public LoadRecentLocationsAsyncTask(Listener listener) {
        super(listener);
        useFilteredQuery = false;
    }

    public LoadRecentLocationsAsyncTask(String firstLetters, Listener listener) {
        super(listener);
        useFilteredQuery = true;
        // Built once here, so the prefix is fixed for the life of the task.
        QUERY_FILTERED = completeQuery(firstLetters);
    }

    @Override
    protected String createQuery() {
        return useFilteredQuery ? QUERY_FILTERED : QUERY;
    }

    private String completeQuery(String within) {
        // Every apostrophe is removed because the prefix goes inside a single-quoted SQL literal;
        // e.g. "Saint Mary's" becomes "Saint Marys", giving LIKE 'Saint Marys%'. A null prefix
        // throws NullPointerException.
        String cleaned = within.replaceAll("\\'", "");
        return QUERY_WITH_FILTER.replace("FirstLetters", cleaned);
    }
}
