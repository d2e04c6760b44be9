/*
 * Maps the opening-times choice in the filter data to a request filter. The result is jetzt only
 * when the opening-times filter is selected and its stored string equals jetzt.toString(); every
 * other case gives ungefiltert.
 */
package de.tormetix.android.searches.searchresults.defaultsearch.filter;

import de.tormetix.android.search.filter.defaultfilter.DefaultFilterData;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Oeffnungszeitenfilter;

public class OpeningTimesHelper {

	public static Oeffnungszeitenfilter getOeffnungszeitenfilter(DefaultFilterData trades) {
		Oeffnungszeitenfilter fromFilter = Oeffnungszeitenfilter.ungefiltert;

		String openingTimeFilter = trades.getOpeningTimeFilter();

		// When the filter is selected, a null filter string throws on equals.
		if (trades.getOpeningTimesFilterIsSelected()) {
			if (openingTimeFilter.equals(Oeffnungszeitenfilter.jetzt.toString())) {
				fromFilter = Oeffnungszeitenfilter.jetzt;
			}
		}

		return fromFilter;
	}
}
