/*
 * Builds themes search parameters for the request library, either for a named place or for geo
 * coordinates. Variants that take a theme string wrap it in a one-element ThemenDTO, and the
 * filtered variants take a ready ThemenDTO. Place text goes through CleanUriHelper.cleanUpString.
 * Only the Location overload falls back to a radius from resources.
 */
package de.tormetix.android.searches.searchresults.defaultsearch.request.creator;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import de.tormetix.android.R;
import de.tormetix.restview2.dto.teilnehmer.FilterDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.ThemenDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Oeffnungszeitenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.themensuche.ThemenSucheParameterMitGeoKoordinaten;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.themensuche.ThemenSucheParameterMitOrt;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;

import java.util.List;

public class ThemenRequestCreator {

	/**
	 * No radius or sort order is set for this place search.
	 */
	public static ThemenSucheParameterMitOrt createThemenSucheInOrt(String thema, String where, int start) {
		return ThemenSucheParameterMitOrt
				.builder()
				.setThemenDTO(convertStringToThemenDTO(thema))
				.setWo(CleanUriHelper.cleanUpString(where))
				.setStart(start)
				.build();
	}

	/**
	 * The location is passed on as longitude and latitude, and a null or empty radius falls back
	 * to the radius resource.
	 */
	public static ThemenSucheParameterMitGeoKoordinaten createThemenSucheMitKoordinaten(Context context, String thema, Location location, int start, String radius) {
		GeoLocationParameter geolocationparameter = new GeoLocationParameter(location.getLongitude(), location.getLatitude());
		String emergencyRadius = context.getResources().getString(R.string.radius);
		String radiusResult = !TextUtils.isEmpty(radius) ? radius : emergencyRadius;

		return ThemenSucheParameterMitGeoKoordinaten
				.builder()
				.setThemenDTO(convertStringToThemenDTO(thema))
				.setGeoLocationParameter(geolocationparameter)
				.setRadius(radiusResult)
				.setStart(start)
				.build();
	}

	/**
	 * The radius is passed through as given, with no fallback.
	 */
	public static ThemenSucheParameterMitGeoKoordinaten createThemenSucheMitKoordinaten(String thema, GeoLocationParameter geoLocationParameter, String radius, int start) {
		return ThemenSucheParameterMitGeoKoordinaten
				.builder()
				.setThemenDTO(convertStringToThemenDTO(thema))
				.setGeoLocationParameter(geoLocationParameter)
				.setRadius(radius)
				.setStart(start)
				.build();
	}

	/**
	 * This filtered place search sets no radius, unlike the filtered rubric place search.
	 */
	public static ThemenSucheParameterMitOrt createFilteredThemenSucheInOrt(ThemenDTO thema, String where, List<FilterDTO> filters, Sortierung searchOrder, int start, Oeffnungszeitenfilter oeffnungszeitenfilter) {
		return ThemenSucheParameterMitOrt
				.builder()
				.setThemenDTO(thema)
				.setWo(CleanUriHelper.cleanUpString(where))
				.setBranchenFilter(filters)
				.setSortierung(searchOrder)
				.setStart(start)
				.setOeffnungszeitenfilter(oeffnungszeitenfilter)
				.build();
	}

	/**
	 * The filtered coordinate search passes the radius and all filters through unchanged.
	 */
	public static ThemenSucheParameterMitGeoKoordinaten createFilteredThemenSucheMitKoordinaten(ThemenDTO thema, GeoLocationParameter gps, String radius, List<FilterDTO> filters, Sortierung searchOrder, int start,
	                                                                                            Oeffnungszeitenfilter oeffnungszeitenfilter) {
		return ThemenSucheParameterMitGeoKoordinaten
				.builder()
				.setThemenDTO(thema)
				.setGeoLocationParameter(gps)
				.setRadius(radius)
				.setBranchenFilter(filters)
				.setSortierung(searchOrder)
				.setStart(start)
				.setOeffnungszeitenfilter(oeffnungszeitenfilter)
				.build();
	}

	/**
	 * Wraps one theme string in a new ThemenDTO, so each unfiltered themes search carries exactly
	 * one theme.
	 */
	private static ThemenDTO convertStringToThemenDTO(String thema) {
		ThemenDTO themenDTO = new ThemenDTO();
		themenDTO.add(thema);

		return themenDTO;
	}
}
