/*
 * Holds four independent filter groups, each an enabled flag plus a set of selected ids, and turns
 * each set into a comma-separated request parameter. The sets are TreeSets, so ids come out in
 * natural string order whatever order they were added in. The copy constructor gives a working
 * copy whose sets can be edited without touching the source. isInactive tells callers whether any
 * group would actually filter.
 */
package de.tormetix.android.search.requests.parameter;

import androidx.annotation.VisibleForTesting;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Sorting and filtering criteria for search queries
 */
public class FilterCriteria implements Serializable {

    public boolean tradeFilteringEnabled;
    public boolean detailFilteringEnabled;
    public boolean bankGroupFilteringEnabled;
    public boolean tradeRubricFilterEnabled;
    public Set<String> tradeIdsForFiltering;
    public Set<String> detailIdsForFiltering;
    public Set<String> bankGroupIdsForFiltering;
    public Set<String> trade_rubricIdsForFiltering;

    public FilterCriteria() {
        this.detailFilteringEnabled = false;
        this.tradeFilteringEnabled = false;
        this.bankGroupFilteringEnabled = false;
        this.tradeRubricFilterEnabled = false;
        this.detailIdsForFiltering = new TreeSet<>();
        this.bankGroupIdsForFiltering = new TreeSet<>();
        this.tradeIdsForFiltering = new TreeSet<>();
        this.trade_rubricIdsForFiltering = new TreeSet<>();
    }

    /**
     * Builds new sets from the original's, so adding or removing ids on the copy leaves the
     * original unchanged. The id strings themselves are shared.
     */
    public FilterCriteria(final FilterCriteria original){

        this.detailFilteringEnabled = original.detailFilteringEnabled;
        this.tradeFilteringEnabled = original.tradeFilteringEnabled;
        this.bankGroupFilteringEnabled = original.bankGroupFilteringEnabled;
        this.tradeRubricFilterEnabled = original.tradeRubricFilterEnabled;
        this.detailIdsForFiltering = new TreeSet<>(original.detailIdsForFiltering);
        this.bankGroupIdsForFiltering = new TreeSet<>(original.bankGroupIdsForFiltering);
        this.tradeIdsForFiltering = new TreeSet<>(original.tradeIdsForFiltering);
        this.trade_rubricIdsForFiltering = new TreeSet<>(original.trade_rubricIdsForFiltering);
    }

    @VisibleForTesting
    public static String createParameterString(Collection<String> ids) {
        // An empty collection yields an empty string rather than a lone separator.
        if(ids.isEmpty()) {
            return "";
        }

        Iterator<String> idIterator = ids.iterator();
        // The first id seeds the builder so that separators only go between ids. For example,
        // {"12","7"} in a TreeSet becomes "12,7", because strings sort lexically.
        StringBuilder stringBuilder = new StringBuilder(idIterator.next());
        while(idIterator.hasNext()) {
            stringBuilder.append(",");
            stringBuilder.append(idIterator.next());
        }
        return stringBuilder.toString();
    }
    
    public String getTradeFilterParameterString() {
        return createParameterString(tradeIdsForFiltering);
    }

    public String getDetailFilterParameterString() {
        return createParameterString(detailIdsForFiltering);
    }

    public String getBankGroupFilterParameterString() {
        return createParameterString(bankGroupIdsForFiltering);
    }

    public String getTradeRubrikFilterParameterString() {
        return createParameterString(trade_rubricIdsForFiltering);
    }

    /**
     * Check if none of the filter fields is active
     *
     * @return <code>true</code> if no enabled filter uses a filter with ids,
     *         <code>false</code> otherwise
     */
    public boolean isInactive() {
        // A group counts only when its flag is set and its set is non-empty. An enabled group with
        // no ids, or a disabled group with ids, leaves the result true. For example, trade enabled
        // with {"3"} makes it false.
        return (!(tradeFilteringEnabled && !tradeIdsForFiltering.isEmpty()))
                && (!(detailFilteringEnabled && !detailIdsForFiltering.isEmpty()))
                && (!(bankGroupFilteringEnabled && !bankGroupIdsForFiltering.isEmpty())
                && (!(tradeRubricFilterEnabled && !trade_rubricIdsForFiltering.isEmpty())));
    }



}
