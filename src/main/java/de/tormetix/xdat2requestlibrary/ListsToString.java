package de.tormetix.xdat2requestlibrary;

import de.tormetix.restview2.dto.rubriken.RubrikDTO;
import de.tormetix.restview2.dto.teilnehmer.BrancheDTO;
import de.tormetix.restview2.dto.teilnehmer.FilterDTO;

import java.util.List;

/**
 * Hilfsklasse um Listen in Strings umzuwandeln.
 */

public class ListsToString {

	/**
	 * 
	 * @param filters
	 *            Filter welche um die IDs zu erhalten.
	 * @return kommasperierte Liste an IDs von <code>filters</code>
	 */
	public static String getFilterIdsKommasepariert(final List<FilterDTO> filters) {
		String filterIds = "";
		for (FilterDTO filter : filters) {
			// String concatenation appends a null ID as the text "null".
			filterIds += filter.getId();
			filterIds += ",";
		}
		return entferneLetztesKomma(filterIds);

	}

	/**
	 * 
	 * @param rubriken
	 *            Rubriken welche um die IDs zu erhalten.
	 * @return kommasperierte Liste an IDs von <code>rubriken</code>
	 */
	public static String getRubrikenIdsKommasepariert(final List<RubrikDTO> rubriken) {
		String rubrikIds = "";
		for (RubrikDTO rubrik : rubriken) {
			rubrikIds += rubrik.getId();
			rubrikIds += ",";
		}
		return entferneLetztesKomma(rubrikIds);

	}

	/**
	 * 
	 * @param branchen
	 *            Branchen welche um die IDs zu erhalten.
	 * @return kommasperierte Liste an IDs von <code>branchen</code>
	 */
	public static String getBranchenIdsKommasepariert(final List<BrancheDTO> branchen) {
		String branchenIds = "";
		for (BrancheDTO branche : branchen) {
			branchenIds += branche.getId();
			branchenIds += ",";
		}
		return entferneLetztesKomma(branchenIds);

	}

	private static String entferneLetztesKomma(final String string) {
		// For an empty list the accumulator is still its starting empty literal, so this returns
		// "" instead of letting substring(0, -1) throw.
		if (string == null || string == "") {
			return "";
		} else {
			// Drops the trailing comma: IDs a and b build "a,b," and leave "a,b".
			return string.substring(0, string.length() - 1);
		}
	}
}
