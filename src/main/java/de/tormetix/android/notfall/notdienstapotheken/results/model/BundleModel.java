/*
 * Reads search arguments from a Bundle, either a city name or a latitude/longitude pair. A null or
 * empty city means a search at the current position.
 */
package de.tormetix.android.notfall.notdienstapotheken.results.model;

import android.os.Bundle;
import android.text.TextUtils;

public class BundleModel {

    private Bundle args;

    public BundleModel(Bundle args) {
        this.args = args;
    }

    public String getSearchCity() {
        return args.getString("SEARCH_CITY");
    }

    public double getSearchLat() {
        return args.getDouble("SEARCH_LAT");
    }

    public double getSearchLon() {
        return args.getDouble("SEARCH_LNG");
    }

    public boolean isSearchAtCurrentPosition() {
        return TextUtils.isEmpty(args.getString("SEARCH_CITY"));
    }
}
