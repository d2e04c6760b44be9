/*
 * Builds rubric search parameters for the request library, either for a named place or for geo
 * coordinates. Place searches run the place text through CleanUriHelper.cleanUpString. Variants
 * that take a Context fall back to a radius from string resources when none is given. The filtered
 * variants add branch filters, the caller's sort order and an opening-times filter.
 */
package de.tormetix.android.searches.searchresults.defaultsearch.request.creator;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import de.tormetix.android.R;
import de.tormetix.restview2.dto.rubriken.RubrikDTO;
import de.tormetix.restview2.dto.teilnehmer.FilterDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Oeffnungszeitenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.rubrikensuchen.RubrikensucheParameterMitGeokoordinaten;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.rubrikensuchen.RubrikensucheParameterMitOrt;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;

import java.util.List;

public class RubricRequestCreator {

	/**
	 * Searches one rubric around a place and always sorts by distance.
	 */
	public static RubrikensucheParameterMitOrt createRubrikSucheInOrt(Context context, String rubrik, String where, int start, String radius) {
		// A null or empty radius falls back to the emergency_radius resource, so a radius of ""
		// sends that resource's value.
		String emergencyRadius = context.getResources().getString(R.string.emergency_radius);
		String radiusResult = !TextUtils.isEmpty(radius) ? radius : emergencyRadius;

		// Only the first RubrikDTO argument, the rubric name, is set; the other two are null.
		return RubrikensucheParameterMitOrt
				.builder()
				.addRubrik(new RubrikDTO(rubrik, null, null))
				.setWo(CleanUriHelper.cleanUpString(where))
				.setRadius(radiusResult)
				.setStart(start)
				.setSortierung(Sortierung.entfernung)
				.build();
	}

	/**
	 * This variant has no radius parameter and always sends the emergency_radius resource.
	 */
	public static RubrikensucheParameterMitOrt createRubrikenSucheInOrt(Context context, List<RubrikDTO> rubriken, String where, int start) {
		String emergencyRadius = context.getResources().getString(R.string.emergency_radius);

		return RubrikensucheParameterMitOrt
				.builder()
				.addRubriken(rubriken)
				.setWo(CleanUriHelper.cleanUpString(where))
				.setRadius(emergencyRadius)
				.setSortierung(Sortierung.entfernung)
				.setStart(start)
				.build();
	}

	/**
	 * Searches one rubric around a device location, with no sort order set.
	 */
	public static RubrikensucheParameterMitGeokoordinaten createRubrikSucheMitKoordinaten(Context context, String rubrik, Location location, int start, String radius) {
		// GeoLocationParameter takes longitude first and latitude second.
		GeoLocationParameter geolocationparameter = new GeoLocationParameter(location.getLongitude(), location.getLatitude());
		// Coordinate searches fall back to the radius resource, not emergency_radius as the place
		// searches do.
		String emergencyRadius = context.getResources().getString(R.string.radius);
		String radiusResult = !TextUtils.isEmpty(radius) ? radius : emergencyRadius;

		return RubrikensucheParameterMitGeokoordinaten
				.builder()
				.addRubrik(new RubrikDTO(rubrik, null, null))
				.setGeoLocationParameter(geolocationparameter)
				.setRadius(radiusResult)
				.setStart(start)
				.build();
	}

	/**
	 * Same as the Location overload, but the caller supplies the GeoLocationParameter directly.
	 */
	public static RubrikensucheParameterMitGeokoordinaten createRubrikSucheMitKoordinaten(Context context, String rubrik, GeoLocationParameter locationParameter, int start, String radius) {
		String emergencyRadius = context.getResources().getString(R.string.radius);
		String radiusResult = !TextUtils.isEmpty(radius) ? radius : emergencyRadius;

		return RubrikensucheParameterMitGeokoordinaten
				.builder()
				.addRubrik(new RubrikDTO(rubrik, null, null))
				.setGeoLocationParameter(locationParameter)
				.setRadius(radiusResult)
				.setStart(start)
				.build();
	}

	/**
	 * The radius is passed through as given, with no fallback from resources.
	 */
	public static RubrikensucheParameterMitGeokoordinaten createRubrikenSucheMitKoordinaten(List<RubrikDTO> rubriken, GeoLocationParameter gps, String radius, int start) {
		return RubrikensucheParameterMitGeokoordinaten
				.builder()
				.addRubriken(rubriken)
				.setGeoLocationParameter(gps)
				.setRadius(radius)
				.setStart(start)
				.build();
	}

	/**
	 * All filter values are passed through unchanged; only the place text is cleaned.
	 */
	public static RubrikensucheParameterMitOrt createFilteredRubrikenSucheInOrt(List<RubrikDTO> rubriken, String where, String radius, List<FilterDTO> filters, Sortierung searchOrder, int start,
	                                                                            Oeffnungszeitenfilter oeffnungszeitenfilter) {
		return RubrikensucheParameterMitOrt
				.builder()
				.addRubriken(rubriken)
				.setWo(CleanUriHelper.cleanUpString(where))
				.setRadius(radius)
				.setBranchenFilter(filters)
				.setSortierung(searchOrder)
				.setStart(start)
				.setOeffnungszeitenfilter(oeffnungszeitenfilter)
				.build();
	}

	/**
	 * Same as the filtered place search, but located by coordinates, so there is no place text to
	 * clean.
	 */
	public static RubrikensucheParameterMitGeokoordinaten createFilteredRubrikenSucheMitKoordinaten(List<RubrikDTO> rubriken, GeoLocationParameter gps, String radius, List<FilterDTO> filters,
	                                                                                                Sortierung searchOrder, int start, Oeffnungszeitenfilter oeffnungszeitenfilter) {
		return RubrikensucheParameterMitGeokoordinaten
				.builder()
				.addRubriken(rubriken)
				.setGeoLocationParameter(gps)
				.setRadius(radius)
				.setBranchenFilter(filters)
				.setSortierung(searchOrder)
				.setStart(start)
				.setOeffnungszeitenfilter(oeffnungszeitenfilter)
				.build();
	}
}
