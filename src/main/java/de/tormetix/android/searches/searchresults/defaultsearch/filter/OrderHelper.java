/*
 * Maps the app's search order to the request library's sort order, with relevance as the default.
 */
package de.tormetix.android.searches.searchresults.defaultsearch.filter;

import de.tormetix.android.search.requests.parameter.DefaultSearchParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;

public class OrderHelper {

	public static Sortierung convertSearchOrderToSortierung(DefaultSearchParameter.SearchOrder searchOrder) {
		// A null searchOrder throws NullPointerException at the switch.
		switch (searchOrder) {
			case RELEVANCE:
				return Sortierung.relevanz;
			case RATING:
				return Sortierung.bewertung;
			case DISTANCE:
				return Sortierung.entfernung;
		}
		// This is reached only by order constants that have no case above.
		return Sortierung.relevanz;
	}
}
