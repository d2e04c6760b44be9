/*
 * Builds free-text "what and where" search parameters for the request library. Both the what and
 * where terms go through CleanUriHelper.cleanUpString. The plain variant sets only the terms and
 * the start offset, and the filtered variant adds branch filters, sort order, opening-times and
 * bank-group filters.
 */
package de.tormetix.android.searches.searchresults.defaultsearch.request.creator;

import de.tormetix.restview2.dto.teilnehmer.FilterDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Bankengruppenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Oeffnungszeitenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.wassuchen.WasSucheParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;

import java.util.List;

public class WhatRequestCreator {

	/**
	 * No radius, sort order or filters are set, so the request library's defaults apply to them.
	 */
	public static WasSucheParameter createWasWoSuche(String what, String where, int start) {
		return WasSucheParameter
				.builder()
				.setWas(CleanUriHelper.cleanUpString(what))
				.setWo(CleanUriHelper.cleanUpString(where))
				.setStart(start)
				.build();
	}

	/**
	 * This is the only creator here that also takes a bank-group filter; all filter arguments are
	 * passed through unchanged.
	 */
	public static WasSucheParameter createFilteredWasWoSuche(String what, String where, List<FilterDTO> filters, Sortierung sortierung, int start,
	                                                         Oeffnungszeitenfilter oeffnungszeitenfilter, Bankengruppenfilter bankengruppenfilter) {
		return WasSucheParameter
				.builder()
				.setWas(CleanUriHelper.cleanUpString(what))
				.setWo(CleanUriHelper.cleanUpString(where))
				.setBranchenFilter(filters)
				.setSortierung(sortierung)
				.setStart(start)
				.setOeffnungszeitenfilter(oeffnungszeitenfilter)
				.setBankengruppenfilter(bankengruppenfilter)
				.build();
	}
}
