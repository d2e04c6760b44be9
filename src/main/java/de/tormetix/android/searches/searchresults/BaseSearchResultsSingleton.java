/*
 * Holds a single process-wide flag telling whether search results are sorted by relevance. The
 * instance is created on the first getInstance call and is shared by every caller.
 */
package de.tormetix.android.searches.searchresults;

public class BaseSearchResultsSingleton {

    private static BaseSearchResultsSingleton instance;
    private boolean relevanceSorted;

    private BaseSearchResultsSingleton() {
    }

    public static BaseSearchResultsSingleton getInstance() {
        if (instance == null) {
            instance = new BaseSearchResultsSingleton();
        }
        return instance;
    }

    public boolean isRelevanceSorted() {
        return relevanceSorted;
    }

    public void setRelevanceSorted(boolean relevanceSorted) {
        this.relevanceSorted = relevanceSorted;
    }
}
