/*
 * Builds search parameter objects for radius searches, either around coordinates or around a place
 * given as text. Each function fills a builder and returns the built object. Unfiltered variants
 * fall back to the R.string.radius resource for the radius. Variants that take a place run it
 * through CleanUriHelper. Filtered variants take radius, sort order, trade filters, opening-hours
 * and bank-group filters from the caller.
 */
package de.tormetix.android.searches.searchresults.defaultsearch.request.creator

import android.content.Context
import android.location.Location

import de.tormetix.android.R
import de.tormetix.restview2.dto.teilnehmer.FilterDTO
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Bankengruppenfilter
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Oeffnungszeitenfilter
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.wassuchen.UmkreissucheKoordinatenParameter
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.wassuchen.UmkreissucheOrtParameter
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung

object AreaRequestCreator {

    /**
     * An empty radius, which is the default, is replaced by the resource value: "5" stays "5",
     * while "" becomes R.string.radius. Results are sorted by distance.
     */
    fun createUmkreissucheKoordinatenSucheLocation(
            context: Context,
            was: String,
            location: Location,
            start: Int,
            radius: String = ""
    ): UmkreissucheKoordinatenParameter {
        // The coordinates are passed to GeoLocationParameter longitude first, then latitude.
        val geoLocationParameter = GeoLocationParameter(location.longitude, location.latitude)
        val usedRadius = if (radius != "") radius else context.resources.getString(R.string.radius)
        val umkreissucheKoordinatenParameter
                = UmkreissucheKoordinatenParameter
                .builder().setWas(was)
                .setGeoLocationParameter(geoLocationParameter)
                .setRadius(usedRadius)
                .setStart(start)
                .setSortierung(Sortierung.entfernung)
                .build()
        return umkreissucheKoordinatenParameter
    }

    /**
     * Unlike the Location variant, this has no radius argument and always uses the resource
     * radius; it also sorts by distance.
     */
    fun createUmkreissucheKoordinatenSuche(
            context: Context,
            was : String, geoLocation: GeoLocationParameter,
            start: Int
    ): UmkreissucheKoordinatenParameter {
        val radius = context.resources.getString(R.string.radius)
        val umkreissucheKoordinatenParameter = UmkreissucheKoordinatenParameter
                .builder()
                .setWas(was)
                .setGeoLocationParameter(geoLocation)
                .setRadius(radius)
                .setStart(start)
                .setSortierung(Sortierung.entfernung)
                .build()
        return umkreissucheKoordinatenParameter
    }

    /**
     * radius has no default here, but an empty string still falls back to the resource. Unlike the
     * coordinate variants, no Sortierung is set.
     */
    fun createUmkreissucheOrtSuche(
            context: Context,
            was: String,
            wo: String,
            start: Int,
            radius: String
    ): UmkreissucheOrtParameter {
        val usedRadius = if (radius != "") radius else context.resources.getString(R.string.radius)

        val umkreissucheOrtParameter :UmkreissucheOrtParameter = UmkreissucheOrtParameter
                .builder()
                .setWas(was)
                .setWo(CleanUriHelper.cleanUpString(wo))
                .setRadius(usedRadius)
                .setStart(start)
                .build()

        return umkreissucheOrtParameter
    }

    /**
     * Needs no Context. The radius is used exactly as given, with no fallback for an empty string,
     * and the sort order comes from the caller.
     */
    fun createFilteredUmkreissucheKoordinatenSuche(
            was: String,
            geoLocation: GeoLocationParameter,
            radius: String,
            tradeFilter: List<FilterDTO>,
            order: Sortierung,
            start: Int,
            oeffnungszeitenfilter: Oeffnungszeitenfilter,
            bankengruppenfilter: Bankengruppenfilter
    ): UmkreissucheKoordinatenParameter {

        val filteredRequest = UmkreissucheKoordinatenParameter
                .builder()
                .setWas(was)
                .setGeoLocationParameter(geoLocation)
                .setRadius(radius)
                .setBranchenFilter(tradeFilter)
                .setSortierung(order)
                .setStart(start)
                .setOeffnungszeitenfilter(oeffnungszeitenfilter)
                .setBankengruppenfilter(bankengruppenfilter)
                .build()

        return filteredRequest
    }


    fun createFilteredUmkreissucheOrtSuche(
            was: String,
            wo: String,
            radius: String,
            tradeFilter: List<FilterDTO>,
            order: Sortierung,
            start: Int,
            oeffnungszeitenfilter: Oeffnungszeitenfilter,
            bankengruppenfilter: Bankengruppenfilter
    ): UmkreissucheOrtParameter {

        // Same fields as the filtered coordinate search, except that the location is the place
        // text, cleaned of slashes.
        val filteredRequest = UmkreissucheOrtParameter
                .builder()
                .setWas(was)
                .setWo(CleanUriHelper.cleanUpString(wo))
                .setRadius(radius)
                .setBranchenFilter(tradeFilter)
                .setSortierung(order)
                .setStart(start)
                .setOeffnungszeitenfilter(oeffnungszeitenfilter)
                .setBankengruppenfilter(bankengruppenfilter)
                .build()

        return filteredRequest
    }
}
