/*
 * Supplies the SQL that lists recently used search strings, newest first, at most 20 distinct
 * ones, optionally limited to those starting with a prefix. Both queries cover every history row
 * regardless of its type. The base class runs the chosen query and passes each row's first column
 * to the listener.
 */
package de.tormetix.android.async;

import androidx.annotation.VisibleForTesting;

import de.tormetix.android.models.entities.UserHistoryItemDao;

public class LoadRecentSubjectsAsyncTask extends LoadStringsFromDBAsyncTask {

    /**
     * Grouping by search string keeps each term once, ranked by its latest use through MAX of the
     * timestamp.
     */
    private static final String QUERY =
            "SELECT "
            + UserHistoryItemDao.Properties.SearchString.columnName
            + ", "
            + "MAX("
            + UserHistoryItemDao.Properties.Timestamp.columnName
            + ") AS MaxTimestamp "
            + "FROM USER_HISTORY_ITEM "
            + "GROUP BY "
            + UserHistoryItemDao.Properties.SearchString.columnName
            + " "
            + "ORDER BY MaxTimestamp DESC "
            + "LIMIT 20";

    /**
     * FirstLetters is a placeholder that completeQuery replaces with the cleaned prefix.
     */
    private static final String QUERY_WITH_FILTER =
            "SELECT "
            + UserHistoryItemDao.Properties.SearchString.columnName
            + ", "
            + "MAX("
            + UserHistoryItemDao.Properties.Timestamp.columnName
            + ") AS MaxTimestamp "
            + "FROM USER_HISTORY_ITEM "
            + "WHERE "
            + UserHistoryItemDao.Properties.SearchString.columnName
            + " LIKE 'FirstLetters%' "
            + "GROUP BY "
            + UserHistoryItemDao.Properties.SearchString.columnName
            + " "
            + "ORDER BY MaxTimestamp DESC "
            + "LIMIT 20";

    /**
     * Set by the constructor and decides which query createQuery returns.
     */
    private boolean useFilteredQuery;
    /**
     * Holds the filtered query built for this instance.
     */
    private String QUERY_FILTERED;

    public LoadRecentSubjectsAsyncTask(Listener listener) {
        super(listener);
        useFilteredQuery = false;
    }

    /** Creates the AsyncTask for recent search strings starting with the given prefix.
     * Upon execution, the matching results are passed to the listener.
     */
    public LoadRecentSubjectsAsyncTask(String prefix, Listener listener) {
        super(listener);
        useFilteredQuery = true;
        QUERY_FILTERED = completeQuery(prefix);
    }

    @Override
    protected String createQuery() {
        return useFilteredQuery ? QUERY_FILTERED : QUERY;
    }

    @VisibleForTesting
    String completeQuery(String within) {
        // Apostrophes are removed since the prefix sits inside a single-quoted SQL literal; e.g.
        // "it's" becomes "its", giving LIKE 'its%'.
        String cleaned = within.replaceAll("\\'", "");
        // replace swaps every occurrence of the placeholder text, and the template holds it
        // exactly once.
        return QUERY_WITH_FILTER.replace("FirstLetters", cleaned);
    }
}
