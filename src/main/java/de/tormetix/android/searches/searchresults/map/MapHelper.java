/*
 * Builds map search configurations, creates or updates the child map fragment from one, and widens
 * bounding-box coordinates by fixed degree margins. The configuration comes from the map
 * fragment's latest center, or from 0.0/0.0 when no fragment exists yet. A new fragment receives
 * the configuration as its arguments. An existing one is re-centered and its viewing distance is
 * set. MarkerPresenter uses the margin helpers to pad the box around the markers before zooming.
 */
package de.tormetix.android.searches.searchresults.map;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import de.tormetix.android.R;
import de.tormetix.android.map.SubscriberMapFragment;
import de.tormetix.android.map.configuration.MapSearchConfiguration;
import de.tormetix.android.map.configuration.MapSearchConfigurationCreator;
import de.tormetix.android.searches.searchresults.BaseSearchResultsFragment;

public class MapHelper {
    /**
     * This margin is 0.01 degrees. It applies to the lower latitude bound and to both longitude
     * bounds.
     */
    private static final double MIN_MAX_POS_ADJUST_DIFF = 0.01d;
    /**
     * The upper latitude bound gets twice the margin of the lower one, so the box leaves more room
     * at the top.
     */
    private static final double MAX_LAT_ADJUST_DIFF = 0.02d;
    /**
     * This smaller margin, 0.001 degrees, is used on all four sides for cashpoint searches.
     */
    private static final double MIN_MAX_IDN_POS_ADJUST_DIFF = 0.001d;

    public static MapSearchConfiguration getMapSearchConfiguration(SubscriberMapFragment subscriberMapFragment, Context context) {
        MapSearchConfigurationCreator creator = new MapSearchConfigurationCreator();

        MapSearchConfiguration mapSearchConfiguration;
        // Without a fragment there is no last known center, so the creator gets 0.0/0.0.
        if (subscriberMapFragment != null) {

            double centerLatitude = subscriberMapFragment.getLatestLatitude();
            double centerLongitude = subscriberMapFragment.getLatestLongitude();
            mapSearchConfiguration = creator.getMapSearchConfiguration(centerLatitude, centerLongitude, context);

        } else {
            mapSearchConfiguration = creator.getMapSearchConfiguration(0.0d, 0.0d, context);
        }
        return mapSearchConfiguration;
    }

    public static SubscriberMapFragment initialiseNewMapFragment(MapSearchConfiguration mapSearchConfiguration, Context context, BaseSearchResultsFragment baseSearchResultsFragment) {
        SubscriberMapFragment subscriberMapFragment;
        Bundle options = new Bundle();
        options.putString("search_city", mapSearchConfiguration.searchCity);
        options.putInt("search_radius", mapSearchConfiguration.searchRadius);
        options.putParcelable("search_location", mapSearchConfiguration.searchLocation);
        // Fragment.instantiate creates the fragment by class name and attaches the bundle as its
        // arguments.
        subscriberMapFragment = (SubscriberMapFragment) Fragment.instantiate(context, SubscriberMapFragment.class.getName(), options);

        FragmentTransaction transaction = baseSearchResultsFragment.getChildFragmentManager().beginTransaction();
        // The fragment goes into the R.id.map container under a tag, so it can be found again by
        // tag.
        transaction = transaction.add(R.id.map, subscriberMapFragment, "SubscriberMapFragment");
        // commit only schedules the transaction. The returned fragment may not be attached yet
        // when this method returns.
        transaction.commit();
        return subscriberMapFragment;
    }

    public static void initialiseValuesForExistingMapFragment(SubscriberMapFragment subscriberMapFragment, MapSearchConfiguration mapSearchConfiguration, BaseSearchResultsFragment mBaseSearchResultsFragment) {
        // An explicit location takes priority over a city name. If both are null, only the viewing
        // distance changes.
        if (mapSearchConfiguration.searchLocation != null) {
            subscriberMapFragment.centerMap(mapSearchConfiguration.searchLocation);
        } else if (mapSearchConfiguration.searchCity != null) {
            subscriberMapFragment.centerMap(mapSearchConfiguration.searchCity);
        }
        subscriberMapFragment.setViewingDistance(mapSearchConfiguration.searchRadius);
    }

    /**
     * The box grows by 0.001 on each side. For example, 50.0 becomes 49.999 as a minimum and
     * 50.001 as a maximum.
     */
    public static double adjustIdNPositions(double coordinate, boolean isMin) {
        if (isMin) {
            return coordinate - MIN_MAX_IDN_POS_ADJUST_DIFF;
        } else {
            return coordinate + MIN_MAX_IDN_POS_ADJUST_DIFF;
        }
    }

    /**
     * The box grows asymmetrically. For example, 50.0 becomes 49.99 as a minimum but 50.02 as a
     * maximum.
     */
    public static double adjustMinMaxLatitude(double coordinate, boolean isMin) {
        if (isMin) {
            return coordinate - MIN_MAX_POS_ADJUST_DIFF;
        } else {
            return coordinate + MAX_LAT_ADJUST_DIFF;
        }
    }

    /**
     * The box grows by 0.01 on each side. For example, 8.0 becomes 7.99 as a minimum and 8.01 as a
     * maximum.
     */
    public static double adjustMinMaxLongitude(double coordinate, boolean isMin) {
        if (isMin) {
            return coordinate - MIN_MAX_POS_ADJUST_DIFF;
        } else {
            return coordinate + MIN_MAX_POS_ADJUST_DIFF;
        }
    }
}
