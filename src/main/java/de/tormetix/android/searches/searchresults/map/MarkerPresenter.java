/*
 * Keeps one lazily created presenter that turns map markers into map waypoints, frames the map
 * around them and tracks a single selected waypoint. setSubscriberMapFragment must be called
 * before showMarkersOnMap, because displaying markers writes the list to that fragment and centers
 * it. showMarkersOnMap must be called before the selection methods, because they rely on the
 * stored map and on wayPointList. Selection works by hiding a waypoint, swapping its icon between
 * the yellow and white icon folders while keeping the file name, and showing it again.
 */
package de.tormetix.android.searches.searchresults.map;

import android.app.Activity;
import android.location.Location;
import android.os.AsyncTask;

import de.tormetix.android.R;
import de.tormetix.android.map.ExternalFilePaths;
import de.tormetix.android.map.SubscriberMapFragment;
import de.tormetix.android.map.marker.MapMarker;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.helpers.LocationHelper;
import de.tormetix.android.utils.helpers.PreferencesHelper;
import de.velravik.android.api.Mapviewer;
import de.velravik.android.api.Position;
import de.velravik.android.api.Projection;
import de.velravik.android.api.Waypoint;
import de.velravik.android.api.enums.ApiError;
import de.velravik.android.api.enums.MapPerspective;

import java.io.File;
import java.util.ArrayList;

public class MarkerPresenter {

    private SubscriberMapFragment subscriberMapFragment;
    /**
     * This is the waypoint currently drawn with the white icon, or null when nothing is selected.
     */
    public Waypoint selectedWayPoint;
    private Mapviewer map;

    /**
     * The list is rebuilt on every display. Selection ignores any waypoint that is not in it.
     */
    public ArrayList<Waypoint> wayPointList;

    private static MarkerPresenter instance;

    public static MarkerPresenter getInstance() {
        // The instance is created on the first call and reused after that.
        if (instance == null) {
            instance = new MarkerPresenter();
        }

        return instance;
    }

    public void setSubscriberMapFragment(SubscriberMapFragment subscriberMapFragment) {
        this.subscriberMapFragment = subscriberMapFragment;
    }

    public void showMarkersOnMap(ArrayList<MapMarker> mapMarkers, boolean isCashpointSearch, Activity activity, Mapviewer map) {
        // The map is kept so that later selection calls can redraw waypoints on it.
        this.map = map;
        displayMarkers(mapMarkers, isCashpointSearch, activity);
    }

    private void displayMarkers(ArrayList<MapMarker> mapMarkers, boolean isCashpointSearch, Activity activity) {

        // Old waypoints are hidden before the new list is built.
        map.hideAllWaypoints();

        wayPointList = new ArrayList<>();

        // The bounds are collected only from markers that pass validation.
        double minLat = Double.MAX_VALUE, maxLat = 0, minLng = Double.MAX_VALUE, maxLng = 0;
        boolean validMarkerFound = false;

        for (MapMarker mapMarker : mapMarkers) {
            if (LocationHelper.validateMarker(mapMarker)) {
                Waypoint wayPoint = new Waypoint();
                // Position takes longitude first, then latitude, and is converted to the map's
                // internal coordinates.
                wayPoint.setPosition(Projection.WGS84ToInternalCoordinates(new Position(mapMarker.getLng(), mapMarker.getLat())));
                // Every waypoint starts with its icon from the yellow folder. Selection later
                // keeps the file name and changes only the folder.
                wayPoint.setPoiIcon(ExternalFilePaths.getMapIconsDirYellow() + File.separator + mapMarker.getIconName() + ".png");
                wayPoint.setUserAttribute("full_address", mapMarker.getAddressString());
                wayPoint.setUserAttribute("subscriber_id", mapMarker.getId());
                wayPoint.setUserAttribute("distance", mapMarker.getDistance());
                wayPointList.add(wayPoint);
                minLat = Math.min(minLat, mapMarker.getLat());
                maxLat = Math.max(maxLat, mapMarker.getLat());
                minLng = Math.min(minLng, mapMarker.getLng());
                maxLng = Math.max(maxLng, mapMarker.getLng());

                validMarkerFound = true;
            }
        }

        // Each waypoint is passed to its own AsyncTask, in order from last to first.
        for (int i = wayPointList.size() - 1; i >= 0; i--) {
            showWayPoint(wayPointList.get(i));
        }

        subscriberMapFragment.setWayPointList(wayPointList);

        // Phones preselect the first waypoint. Tablets keep the previous selection, which the
        // color helper ignores when it is not in the new list.
        if (Utils.isPhone(activity) && !wayPointList.isEmpty()) {
            selectedWayPoint = wayPointList.get(0);
        }

        if (validMarkerFound) {

            double top, bottom, left, right;

            // Cashpoint results get the 0.001 margin on all sides. For other results, latitudes
            // 50.0 to 50.1 and longitudes 8.0 to 8.2 give top 50.12, bottom 49.99, left 7.99 and
            // right 8.21.
            if (!isCashpointSearch) {
                top = MapHelper.adjustMinMaxLatitude(maxLat, false);
                bottom = MapHelper.adjustMinMaxLatitude(minLat, true);
                left = MapHelper.adjustMinMaxLongitude(minLng, true);
                right = MapHelper.adjustMinMaxLongitude(maxLng, false);
            } else {
                top = MapHelper.adjustIdNPositions(maxLat, false);
                bottom = MapHelper.adjustIdNPositions(minLat, true);
                left = MapHelper.adjustIdNPositions(minLng, true);
                right = MapHelper.adjustIdNPositions(maxLng, false);
            }

            // The corners use (longitude, latitude) order and stay in WGS84 here. The minimum is
            // the top-left corner and the maximum is the bottom-right.
            Position minPosition = new Position(left, top);
            Position maxPosition = new Position(right, bottom);

            Location center = subscriberMapFragment.calculateCenter(minPosition, maxPosition);

            if (activity != null) {
                // The center is stored as raw long bits because only a long can be saved. Readers
                // must decode it with Double.longBitsToDouble.
                PreferencesHelper.saveLong(activity.getString(R.string.KEY_USERLOCATION_LATITUDE), Double.doubleToRawLongBits(center.getLatitude()), activity);
                PreferencesHelper.saveLong(activity.getString(R.string.KEY_USERLOCATION_LONGITUDE), Double.doubleToRawLongBits(center.getLongitude()), activity);
            }

            subscriberMapFragment.centerAndZoomMap(minPosition, maxPosition);

        }

        // This reapplies the white icon to the selection after the waypoints have been redrawn.
        if (selectedWayPoint != null) {
            changeMarker(selectedWayPoint);
        }
    }

    public void selectWaypoint(Waypoint waypoint, Activity activity, int pagerPosition) {

        // Icon changes and pager scrolling run on the UI thread. On phones, the selection also
        // shows the map overlay and scrolls the card pager to pagerPosition.
        activity.runOnUiThread(() -> {

            changeMarker(waypoint);

            if (activity != null) {
                if (!Utils.isTablet(activity)) {
                    subscriberMapFragment.setMapOverlayVisibility(true);
                    subscriberMapFragment.scrollToCardPosition(pagerPosition);
                }
            }
        });
    }

    public void changeMarker(Waypoint waypoint) {
        // This must run before the assignment, because it uses the old selectedWayPoint to restore
        // that waypoint's yellow icon.
        changeMarkerSelection(waypoint);
        selectedWayPoint = waypoint;
    }

    public void resetLatestMarker() {
        // This call accepts null, because the color helper returns early when no waypoint is
        // selected.
        setMarkerSelectionColor(selectedWayPoint, false);
        selectedWayPoint = null;
    }

    private void changeMarkerSelection(Waypoint waypoint) {
        setMarkerSelectionColor(selectedWayPoint, false);
        setMarkerSelectionColor(waypoint, true);
    }

    private void setMarkerSelectionColor(Waypoint waypoint, boolean isSelected) {

        if (waypoint == null) {
            return;
        } else if (wayPointList.indexOf(waypoint) == -1) {
            return;
        }

        // The waypoint is hidden, its icon is swapped, and it is shown again so the map draws the
        // new icon.
        map.showWaypoint(waypoint, false);

        File iconFile = new File(waypoint.getPoiIcon());
        String iconName = iconFile.getName();

        if (isSelected) {
            waypoint.setPoiIcon(ExternalFilePaths.getMapIconsDirWhite() + File.separator + iconName);
        } else {
            waypoint.setPoiIcon(ExternalFilePaths.getMapIconsDirYellow() + File.separator + iconName);
        }

        map.showWaypoint(waypoint, true);
    }

    public void showWayPoint(Waypoint waypoint) {

        // Map calls run off the UI thread. Each call also sets the 2D north-up perspective and
        // shows the vehicle icon, and any result other than OK is logged.
        new AsyncTask<Waypoint, Void, ApiError>() {
            @Override
            protected ApiError doInBackground(Waypoint... wayPoints) {
                Waypoint waypoint = wayPoints[0];

                ApiError apiError = map.showWaypoint(waypoint, true);

                map.setPerspective(MapPerspective.PERSPECTIVE_2D_NORTHWARD);
                map.showVehicleIcon(true);
                if (apiError != null && !apiError.toString().equals("OK")) {
                    Utils.logE("ERROR", "Map and Route apiError " + apiError);
                }
                return apiError;
            }
        }.execute(waypoint);
    }
}
