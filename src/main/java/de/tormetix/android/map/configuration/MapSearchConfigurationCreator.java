/*
 * Builds a search configuration by fixed priority: a location stored in preferences, then a city
 * stored in preferences, then the coordinates passed in from the map, and finally the fixed city
 * "Berlin". The search radius is read from preferences once, with a default of 5000, and every
 * branch keeps it.
 */
package de.tormetix.android.map.configuration;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import de.tormetix.android.R;
import de.tormetix.android.utils.helpers.PreferencesHelper;

/**
 * Creates a {@link MapSearchConfiguration} depending on several parameters.
 * See comment for {@link MapSearchConfiguration}.
 */
public class MapSearchConfigurationCreator {

    public MapSearchConfiguration getMapSearchConfiguration(double latitude, double longitude, Context context) {
        MapSearchConfiguration config = new MapSearchConfiguration();

        // The default "" makes hasSearchCity false when no city was ever saved.
        config.searchCity = PreferencesHelper.readString(context.getString(R.string.KEY_USERCITY), "", context);
        Location location = new Location("gs_shared_prefs");
        // Coordinates are stored as the raw long bits of a double. The default doubleToLongBits(0)
        // decodes back to 0.0, so a device with nothing stored gets latitude and longitude 0.0,
        // which fails hasLocation.
        location.setLatitude(Double.longBitsToDouble(PreferencesHelper.readLong(context.getString(R.string.KEY_USERLOCATION_LATITUDE), Double.doubleToLongBits(0), context)));
        location.setLongitude(Double.longBitsToDouble(PreferencesHelper.readLong(context.getString(R.string.KEY_USERLOCATION_LONGITUDE), Double.doubleToLongBits(0), context)));
        config.searchLocation = location;
        config.latLng = new LatLng(config.searchLocation.getLatitude(), config.searchLocation.getLongitude());
        config.searchRadius = PreferencesHelper.readInt(context.getString(R.string.KEY_SEARCHRADIUS), 5000, context);

        // Both stored coordinates must be greater than 0. In that case the city is dropped, so
        // only the location describes the search, and automaticMapCentering keeps its default of
        // false.
        if(config.hasLocation()) {
            config.searchCity = null;
            return config;
        }

        if(config.hasSearchCity()) {
            config.searchLocation = null;
            config.automaticMapCentering = false;
            return config;
        }

        // The map's coordinates are used only when both are greater than 0. This is the only
        // branch that turns on automatic centering.
        if (hasMapFragmentValidLocation(latitude, longitude)) {
            Location newLocation = new Location("");
            newLocation.setLatitude(latitude);
            newLocation.setLongitude(longitude);
            config.searchLocation = newLocation;
            config.latLng = new LatLng(latitude, longitude);
            config.automaticMapCentering = true;
            return config;
        }

        config.searchCity = "Berlin";
        return config;
    }

    private boolean hasMapFragmentValidLocation(double latitude, double longitude) {
        return latitude > 0 && longitude > 0;
    }

}
