/*
 * Converts filter lists between the REST FilterDTO type and the app's FilterTrade type in both
 * directions. It also builds id-only DTOs from a set of checked filter ids. Each method returns a
 * new list in the same order as its input, and an empty input gives an empty list.
 */
package de.tormetix.android.searches.searchresults.defaultsearch.filter;

import de.tormetix.android.models.dto.xdat.subscribersresponse.FilterTrade;
import de.tormetix.restview2.dto.teilnehmer.FilterDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FilterHelper {

	public static List<FilterTrade> convertFilters(List<FilterDTO> trades) {
		List<FilterTrade> result = new ArrayList<>();
		for (FilterDTO trade : trades) {
			// The count becomes text here, for example an anzahl of 12 becomes the hits string
			// "12".
			result.add(new FilterTrade(trade.getName(), trade.getId(), String.valueOf(trade.getAnzahl())));
		}

		return result;
	}

	public static List<FilterDTO> convertFiltersToDTO(List<FilterTrade> trades) {
		List<FilterDTO> result = new ArrayList<>();
		for (FilterTrade trade : trades) {
			FilterDTO dto = new FilterDTO();
			dto.setId(trade.getId());
			dto.setName(trade.getName());
			// The hits text is parsed back to a number, so "12" gives 12, while text that is not a
			// number throws NumberFormatException.
			dto.setAnzahl(Integer.valueOf(trade.getHits()));
			result.add(dto);
		}

		return result;
	}

	public static List<FilterDTO> convertCheckedFilterIdsToDTO(Set<String> set) {
		List<FilterDTO> result = new ArrayList<>();
		// Only the id is set, and name and count stay unset. The order follows the set's iteration
		// order.
		for (String trade : set) {
			FilterDTO dto = new FilterDTO();
			dto.setId(trade);
			result.add(dto);
		}

		return result;
	}
}
