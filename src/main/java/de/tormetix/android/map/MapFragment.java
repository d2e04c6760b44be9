package de.tormetix.android.map;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.utils.PermissionHelper;
import de.tormetix.android.utils.WaypointFinder;
import de.tormetix.android.utils.helpers.LocationHelper;
import de.tormetix.android.utils.location.GSLocationManager;
import de.velravik.android.api.ApiHelper;
import de.velravik.android.api.IwLocationManagerGPS;
import de.velravik.android.api.IwMapView;
import de.velravik.android.api.Log;
import de.velravik.android.api.Logging;
import de.velravik.android.api.Mapviewer;
import de.velravik.android.api.Position;
import de.velravik.android.api.Projection;
import de.velravik.android.api.Waypoint;

import java.util.GregorianCalendar;

import timber.log.Timber;

/**
 * Map screen built on the map API. The map field stays unset until the viewer's ready callback
 * runs, so every map call is guarded by MapUtils.isMapInitialized.
 */
public class MapFragment extends BaseMapFragment {

    public static final String TAG = "MapFragment";

    public GSLocationManager gsLocationManager;
    public IwMapView mapView;
    public Mapviewer map;
    protected Button searchThisArea;
    protected View centerButton, filterBar;
    protected Button moreFilters;
    protected ImageView filterIcon;
    protected LinearLayout filterContainer;
    protected int poiSearchRadiusInPixel;
    private TextView mCopyrightTextView;
    private Double mSavedDistance;
    private Position mSavedPosition;
    private MapReadyListener mapReadyListener;
    protected PoiClickHelper poiClickHelper;
    private FragmentActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            this.activity = (FragmentActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // startGps installs a location manager only when location permission is granted. So this
        // chain can throw if the map never became ready or permission was missing, and that case
        // is ignored.
        try {
            ApiHelper.Instance().getLocationManager().disableLocationUpdates();
        } catch (NullPointerException e) {
            // not initialized
        }
        // Cleared on detach; getActivityReference falls back to getActivity() afterwards.
        activity = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_map, container, false);

        mCopyrightTextView = rootView.findViewById(R.id.map_copyright_text);
        searchThisArea = rootView.findViewById(R.id.search_this_area);
        moreFilters = rootView.findViewById(R.id.more_filters);
        filterIcon = rootView.findViewById(R.id.filter_bar_icon);
        centerButton = rootView.findViewById(R.id.mapCenterButton);
        filterContainer = rootView.findViewById(R.id.chipContainer);
        filterBar = rootView.findViewById(R.id.map_filter_bar);
        mapView = rootView.findViewById(R.id.main_map);

        // Registers the ready callback. Nothing map related may run here directly, because the
        // viewer does not exist yet.
        setupMap();

        setupPoiSearchRadiusInPixel();

        // The center button starts hidden without location permission; setCenterMapVisibility
        // re-checks permission on every call.
        if (!PermissionHelper.isLocationPermissionGranted(getContext())) {
            setCenterMapVisibility(false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Resuming the map.
     * The API instance can be reset by the Android system
     * even if not executed by the user. The API has to
     * be restored (esp. the {@link Mapviewer} instance)
     */
    @Override
    public void onResume() {
        // Restoring has no effect until the map is ready, so a resume before the first ready
        // callback leaves the initial setup untouched.
        super.onResume();
        if (ApiHelper.Instance() != null) {
            restoreMapviewerState();
        }    }

    @Override
    public void onPause() {
        // API instance might be null (on low system resources
        // system kills open activities and may keep fragments
        // (memory leak))
        if (ApiHelper.Instance() != null) {
            // Stores center and distance so onResume can put them back after the viewer was
            // rebuilt.
            saveMapviewerState();
        }

        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Setting the mapviewer ready listener.
     *
     * @param mapReadyListener
     */
    public void setMapReadyListener(MapReadyListener mapReadyListener) {
        // Must be set before the viewer becomes ready, because the ready callback calls it without
        // a null check.
        this.mapReadyListener = mapReadyListener;
    }

    /**
     * Calculate the radius of the poi search in pixel, using the same poi marker icon.
     * The size of the image and the length of the image diagonal allow
     * a calculation that does not need too much precision
     */
    private void setupPoiSearchRadiusInPixel() {
        // inJustDecodeBounds decodes only the icon's width and height; no bitmap is allocated.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(this.getResources(), R.drawable.poi_gelb, options);
        // Diagonal of the marker icon, e.g. a 30 x 40 icon gives sqrt(900 + 1600) = 50 px.
        poiSearchRadiusInPixel =
                (int)Math.round(Math.sqrt((float)options.outWidth * options.outWidth + (options.outHeight * options.outHeight)));
    }

    /**
     * It sets up the map, its listeners and the logging of the map api.
     * <p>
     * Warning: Everything api / map relevant has to be done within the ready listener
     */
    private void setupMap() {
        final MapFragment fragment = this;

        // Order matters: the map field is assigned first. The arguments are applied before the
        // listener is told, so it sees the centered map. GPS starts last.
        mapView.setOnMapviewerReadyListener(() -> {
            fragment.map = fragment.mapView.getMapviewer();
            // Default distance, overridden by setupInitialMap when arguments are present.
            fragment.map.setViewingDistance(1000, false);

            if (!PermissionHelper.isLocationPermissionGranted(fragment.activity)) {
                // Without permission no position can be shown, so the vehicle icon is hidden.
                fragment.map.showVehicleIcon(false);
            }
            fragment.setupInitialMap();

            fragment.mapReadyListener.onMapviewerReady(fragment.map);

            fragment.startGps();    // Identify the GPS Location via MapAPI to Show Vehicle Icon.
        });

        // Setup single tap event to handle any POIs clicked by the user
        mapView.setOnMapSingleTapListener((mapX, mapY) -> handleMapTapEvent(mapX, mapY));

        poiClickHelper = new PoiClickHelper();

        // Configure logging of the map api
        Log.LOG = true;
        Logging.enableDebugLogging();
        Logging.configureLogCategory("API", 21);
        Logging.configureLogCategory("APIINIT", 21);
        Logging.configureLogCategory("CALLBACK", 22);
        Logging.configureLogCategory("TileSys", 100);
        Logging.configureLogCategory("MapEngine", 100);
        Logging.configureLogCategory("HTTPClient", 100);
    }


    /**
     * Location updates are enabled only with permission granted; onDetach disables them again.
     */
    private void startGps() {
        if (PermissionHelper.isLocationPermissionGranted(getContext())) {
            IwLocationManagerGPS locationManger = new IwLocationManagerGPS(activity);
            ApiHelper.Instance().setLocationManager(locationManger);
            ApiHelper.Instance().getLocationManager().enableLocationUpdates();
        }
    }

    /**
     * Handle taps on the map for POI search by transforming it into a location and doing a Poi-Search
     * around that location using a radius derived from the size of the poi marker icon.
     *
     * @param mapX X coordinate of the tap
     * @param mapY Y coordinate of the tap
     */
    private void handleMapTapEvent(float mapX, float mapY) {
        // Converts the tapped screen point into map coordinates.
        Position tappedMapPosition = this.map.getGeoCoordFromFrameCoord(new Position(mapX, mapY));

        // Pixel radius times ground resolution; the int cast truncates, e.g. 2.47 * 50 = 123.5
        // becomes 123.
        int searchRadiusInMeters = (int) (this.map.getGroundResolution() * poiSearchRadiusInPixel);

        poiClickHelper.doPoiSearch(this.map, tappedMapPosition, searchRadiusInMeters, this);
    }

    private void setupInitialMap() {

        // Without arguments the map keeps the default distance and its current center.
        if (getArguments() == null) {
            return;
        }
        // A location takes priority over a city; the city is only geocoded when no location was
        // passed.
        if (getArguments().getParcelable(MapIntentExtras.BUNDLE_KEY_SEARCH_LOCATION) != null) {
            centerMap((Location) getArguments().getParcelable(MapIntentExtras.BUNDLE_KEY_SEARCH_LOCATION));
        } else if (getArguments().getString(MapIntentExtras.BUNDLE_KEY_SEARCH_CITY) != null) {
            centerMap(getArguments().getString(MapIntentExtras.BUNDLE_KEY_SEARCH_CITY));
        }
        // getInt returns 0 when the radius key is missing, which sets the viewing distance to 0.
        setViewingDistance(getArguments().getInt(MapIntentExtras.BUNDLE_KEY_SEARCH_RADIUS));
        if (getActivityReference() != null) {
            // Posted to the UI thread because it writes to a TextView.
            getActivityReference().runOnUiThread((() -> updateCopyright()));
        } else {
            Timber.e("activity is null!");
        }
    }

    /**
     * It saves the center point and the viewing distance of the map, so the state can be restored on each map.
     */
    private void saveMapviewerState() {
        if (MapUtils.isMapInitialized(this.map)) {
            // Both values are only overwritten while the map is ready, so an earlier pause keeps
            // the previous pair.
            mSavedPosition = map.getCenterPoint();
            mSavedDistance = map.getViewingDistance();
        }
    }

    /**
     * It restores the center point and the viewing distance of the map, so changes are visible on every map.
     */
    private void restoreMapviewerState() {
        if (MapUtils.isMapInitialized(this.map)) {
            if (mSavedPosition != null) {
                map.setCenterPoint(mSavedPosition);
            }
            if (mSavedDistance != null) {
                map.setViewingDistance(mSavedDistance, false);
            }
        }
    }

    public void setViewingDistance(int kilometers) {
        if (MapUtils.isMapInitialized(this.map)) {
            // Kilometers to the viewer's distance unit, e.g. 5 becomes 5000.
            this.map.setViewingDistance(kilometers * 1000, false);
        }
    }

    /**
     * city must not be null. An empty city is ignored. The waypoint lookup is asynchronous, so
     * centering happens later in its callback.
     */
    public void centerMap(String city) {
        if (!ApiHelper.Instance().isApiInitialized())
            return;

        if (!city.isEmpty()) {
            new WaypointFinder(getActivity(), (waypoint) -> {
                this.centerMap(waypoint.getPosition());
            }).findWaypointWithAddress(city);
        }


    }

    /**
     * It centers the {@link Mapviewer} to the given {@link Location}.
     *
     * @param location can be <code>null</code>
     */
    public void centerMap(Location location) {
        if (!ApiHelper.Instance().isApiInitialized())
            return;

        if (LocationHelper.validateLocation(location)) {
            if(MapUtils.isMapInitialized(this.map)) {
                // Position takes longitude first, then latitude; the WGS84 values are converted to
                // internal coordinates before centering.
                centerMap(Projection.WGS84ToInternalCoordinates(new Position(location.getLongitude(), location.getLatitude())));
            }
        }
    }

    /**
     * It centers the {@link Mapviewer} to the given {@link Position}.
     *
     * @param position can be <code>null</code>
     */
    public void centerMap(Position position) {
        // The position is expected in internal coordinates, as the other overloads convert before
        // calling this.
        if (!ApiHelper.Instance().isApiInitialized())
            return;

        if (MapUtils.isMapInitialized(this.map)) {
            map.setCenterPoint(position);
        }
    }

    /**
     * True only if the point lies at least 50 px from the left and right edges and not within the
     * bottom 100 px of the view. Always false before the map is ready.
     */
    public boolean isIconInsideViewport(Waypoint waypoint) {
        if (MapUtils.isMapInitialized(this.map)) {
            Position mapCoordinates = map.getFrameCoordFromGeoCoord(waypoint.getPosition());
            return mapCoordinates.getXCoord() >= 50
                    && mapCoordinates.getXCoord() <= mapView.getWidth() - 50
                    && mapCoordinates.getYCoord() >= 0
                    && mapCoordinates.getYCoord() <= mapView.getHeight() - 100;
        } else
            return false;
    }

    /**
     * It zooms the map to fit the given positions.
     *
     * @param topLeft
     * @param bottomRight
     */
    public void centerAndZoomMap(Position topLeft, Position bottomRight) {
        // Both corners are WGS84 positions; either one failing validation leaves the map
        // unchanged.
        if (!LocationHelper.validatePosition(topLeft) || !LocationHelper.validatePosition(bottomRight))
            return;

        if (MapUtils.isMapInitialized(this.map)) {
            double viewingDistance = map.getViewingDistanceForRegion(Projection.WGS84ToInternalCoordinates(topLeft),
                    Projection.WGS84ToInternalCoordinates(bottomRight));

            map.setViewingDistance(viewingDistance, false);

            // The midpoint is computed in WGS84 and converted again by centerMap(Location).
            centerMap(calculateCenter(topLeft, bottomRight));
        }
    }

    /**
     * It updates the copyright data which are used in the main map.
     */
    public void updateCopyright() {
        if (MapUtils.isMapInitialized(this.map)) {
            String defaultCopyright = getFallbackMapAndRouteCopyright();

            // Falls back to the fixed text when the viewer has no map content.
            String copyrightText = map.getMapContent() != null ?
                    map.getMapContent().getFormattedCopyRight() : defaultCopyright;

            mCopyrightTextView.setText(copyrightText);
        }
    }

    /**
     * It makes the current location button visible if there is a location permission granted.
     *
     * @param visible
     */
    public void setCenterMapVisibility(boolean visible) {
        if (getActivityReference() == null)
            return;

        boolean locationPermissionGranted = PermissionHelper.isLocationPermissionGranted(this.getContext());
        // Shown only when requested and location permission is granted; otherwise always hidden.
        if (visible && locationPermissionGranted) {
            getActivityReference().runOnUiThread(() -> centerButton.setVisibility(View.VISIBLE));
        } else {
            getActivityReference().runOnUiThread(() -> centerButton.setVisibility(View.GONE));
        }
    }

    /**
     * It makes the "search this area" button visible.
     *
     * @param visible
     */
    public void setSearchThisAreaVisibility(boolean visible) {
        if (getActivityReference() != null) {
            getActivityReference().runOnUiThread(() -> {
                if (visible) {
                    searchThisArea.setVisibility(View.VISIBLE);
                } else {
                    searchThisArea.setVisibility(View.GONE);
                }
            });
        } else {
            Timber.e("activity is null!");
        }
    }

    protected FragmentActivity getActivityReference() {
        if (activity == null)
            activity = getActivity();
        return activity;
    }

    private String getFallbackMapAndRouteCopyright() {
        // The year is read at each call, so the text follows the current date.
        return "(c) " + new GregorianCalendar().get(GregorianCalendar.YEAR) + " Map and Route, Here Maps, velravik";
    }

    /**
     * It returns a {@link Location} object representing the center of the given bounding box.
     *
     * @param topLeftBoundingBoxPosition
     * @param bottomRightBoundingBoxPosition
     * @return {@link Location}
     */
    public Location calculateCenter(Position topLeftBoundingBoxPosition, Position bottomRightBoundingBoxPosition) {
        // Plain midpoint, e.g. latitudes 52.0 and 50.0 give 51.0. TAG is only the provider name of
        // the Location.
        Location location = new Location(TAG);
        location.setLatitude(topLeftBoundingBoxPosition.getLatitude() + (bottomRightBoundingBoxPosition.getLatitude() - topLeftBoundingBoxPosition.getLatitude()) * 0.5);
        location.setLongitude(topLeftBoundingBoxPosition.getLongitude() + (bottomRightBoundingBoxPosition.getLongitude() - topLeftBoundingBoxPosition.getLongitude()) * 0.5);

        return location;
    }

    /**
     * It is notified once the {@link Mapviewer} of the map is ready.
     */
    public interface MapReadyListener {
        void onMapviewerReady(Mapviewer map);
    }
}
