/*
 * Shows one pharmacy's details from the fragment arguments and handles the actions the screen
 * offers. getBundleArguments copies the arguments into fields and builds the address string before
 * initialLayout fills the text views and wires the dial, navigation and map actions. The map is
 * wired in onStart. Its ready callback runs showPoi, which polls until the map is initialized and
 * then places a single waypoint and centers on it. The address field is shared: navigation may
 * overwrite it, and showApothecaryOnMap reads it for the waypoint's full_address attribute.
 */
package de.tormetix.android.notfall.notdienstapotheken.detail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.core.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.map.ExternalFilePaths;
import de.tormetix.android.map.FullscreenMapActivity;
import de.tormetix.android.map.MapUtils;
import de.tormetix.android.map.marker.MapMarker;
import de.tormetix.android.notfall.notdienstapotheken.results.model.xml.parser.ApothecarySuggestionsXmlOpenHours;
import de.tormetix.android.utils.SubscriberUtils;
import de.tormetix.android.utils.ToastMaker;
import de.velravik.android.api.IwMapView;
import de.velravik.android.api.Mapviewer;
import de.velravik.android.api.Position;
import de.velravik.android.api.Projection;
import de.velravik.android.api.Waypoint;
import de.velravik.android.api.enums.ApiError;

import java.io.File;

import timber.log.Timber;

public class ApothecaryDetailFragment extends BaseFragment {
    /**
     * Used as the tracking name for this screen.
     */
    public static final String TAG = "EmergencyApothecarySuggestionsDetailFragment";

    /**
     * Counts the showPoi retries. It is never reset, so the limit of 10 applies across the
     * fragment's whole life, not once per onStart.
     */
    int attempts;

    private View rootView;
    private String name;
    private String street;
    private String city;
    private String postCode;
    private String phone;
    private String openHoursStart;
    private String openHoursEnd;
    /**
     * coordX is used as longitude and coordY as latitude. createMapMarker and the navigation
     * fallback rely on this order.
     */
    private String coordX;
    private String coordY;
    private Mapviewer map;
    private IwMapView mapView;
    private String distance;

    /**
     * Starts as the display address plus "+Deutschland". For example, street "Main St 1", postCode
     * "12345" and city "Town" give "Main St 1\n12345 Town+Deutschland".
     */
    private String address;

    /**
     * Returns "" for a null waypoint. Otherwise it formats street, house number, city and optional
     * coordinates, separated by spaces. Without a position the coordinate part is empty and the
     * result ends in a space. The string is also logged at error level.
     */
    public static String getSimpleAddressStringWithPosition(Waypoint waypoint) {
        if (waypoint == null) {
            return "";
        }
        String coords = "";
        Position position = waypoint.getPosition();
        if (position != null) {
            coords = "x: " + position.getXCoord() + " y: " + position.getYCoord();
        }

        String waypointString = String.format("%s %s %s %s",
                waypoint.getStreet(),
                waypoint.getHouseNo(),
                waypoint.getCity(),
                coords);
        Timber.e(waypointString);

        return waypointString;
    }

    @Override
    public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_apothecary_suggestions_detail, container, false);

        // The arguments must be read before initialLayout, because the text views and listeners
        // use these fields.
        getBundleArguments();
        initialLayout();


        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the map listeners are registered again each time the fragment
        // becomes visible.
        initMap();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected String getFragmentTrackingName() {
        return TAG;
    }

    private void getBundleArguments() {
        Bundle bundle = this.getArguments();
        name = bundle.getString("name");
        street = bundle.getString("street");
        city = bundle.getString("city");
        postCode = bundle.getString("postCode");
        phone = bundle.getString("phone");
        openHoursStart = bundle.getString("openHoursStart");
        openHoursEnd = bundle.getString("openHoursEnd");
        coordX = bundle.getString("coordX");
        coordY = bundle.getString("coordY");
        distance = bundle.getString("distance");
        address = createAddressText() + "+Deutschland";
    }

    private void initialLayout() {
        setupTextViews();
        setupButtonViews();
        setupToCallContactView();
    }

    private void initMap() {
        mapView = rootView.findViewById(R.id.apothecary_detail_map);
        // map is assigned only inside this callback. showPoi therefore always runs with a non-null
        // map.
        mapView.setOnMapviewerReadyListener(() -> {
            map = mapView.getMapviewer();
            showPoi();
        });
        mapView.setOnClickListener(v -> {
            openFullscreenMap();
        });
    }

    private void openFullscreenMap() {
        MapMarker mapMarker = createMapMarker();
        Intent intent = FullscreenMapActivity.createFullscreenMapIntent(getContext(), mapMarker);
        // The shared-element transition named "fullscreenMap" animates from this map view. The
        // target screen must use the same transition name for the animation to connect.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mapView, "fullscreenMap");
        getContext().startActivity(intent, options.toBundle());
    }

    private MapMarker createMapMarker() {
        MapMarker mapMarker = new MapMarker();
        // Double.valueOf and Integer.valueOf throw NumberFormatException unless the coordinate and
        // distance strings are numeric. The distance must also be a whole number.
        mapMarker.setLat(Double.valueOf(coordY));
        mapMarker.setLng(Double.valueOf(coordX));
        mapMarker.setTitle(name);
        mapMarker.setAddressString(createAddressText());
        mapMarker.setDistance(Integer.valueOf(distance));
        mapMarker.setIconName("ic_poi_default");
        return mapMarker;
    }

    /**
     * If the map is not ready, showPoi reposts itself every 100 ms, up to 10 times, which is about
     * one second in all. After that it gives up silently and no pharmacy marker is drawn.
     */
    private void showPoi() {
        if (MapUtils.isMapInitialized()) {
            map.hideAllWaypoints();
            showApothecaryOnMap();
        } else {
            // retry a limited number of times until the map is initialized
            if (attempts < 10) {
                new Handler().postDelayed(this::showPoi, 100);
                attempts++;
            }
        }
    }

    /**
     * The WGS84 position is built as (longitude, latitude) and converted to the map's internal
     * coordinates before display.
     */
    private void showApothecaryOnMap() {
        Waypoint wpt = new Waypoint();
        wpt.setPosition(
                Projection.WGS84ToInternalCoordinates(
                        new Position(
                                Double.valueOf(coordX),
                                Double.valueOf(coordY))));
        wpt.setPoiIcon(ExternalFilePaths.getMapIconsDirYellow() + File.separator + "ic_poi_default.png");
        wpt.setUserAttribute("full_address", address);
        wpt.setUserAttribute("subscriber_id", "0");
        wpt.setUserAttribute("distance", distance);

        getSimpleAddressStringWithPosition(wpt);

        ApiError apiError = map.showWaypoint(wpt, true);
        // The result is checked by its string form. Only "OK" centers the map on the waypoint and
        // sets a viewing distance of 2200 meters. Any other result is just logged.
        if (!apiError.toString().equals("OK")) {
            Timber.e("MapChooser and Route apiError " + apiError);
        } else {
            map.setCenterPoint(wpt.getPosition());
            double meters = 2200;
            map.setViewingDistance(meters, false);
        }
    }


    private void setupToCallContactView() {
        rootView.findViewById(R.id.suggestions_phone_layout).setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call. If no app handles the intent, a toast is shown instead.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastMaker.showToastAtBottom(getContext(), getString(R.string.not_possible));
            }
        });
    }

    private void setupButtonViews() {
        FloatingActionButton navigationButton = rootView.findViewById(R.id.navigation_button);
        navigationButton.setOnClickListener(v -> startNavigationIntent());
    }

    /**
     * Chooses the navigation target in this order: the street-based address if street and city are
     * both non-empty; otherwise "lat,lng" from the coordinates; otherwise the name plus city. If
     * name is empty as well, nothing starts and only a log line is written.
     */
    private void startNavigationIntent() {

        if (!TextUtils.isEmpty(street) && !TextUtils.isEmpty(city)) {
            startRouteIntent(address, "&mode=d");

        } else {

            if (TextUtils.isEmpty(coordX) || TextUtils.isEmpty(coordY)) {
                if (!TextUtils.isEmpty(name)) {
                    if (city != null) {
                        // When city is null, address keeps its earlier value and only the name
                        // check has passed.
                        address = name + " " + city;
                    }
                    startRouteIntent(address, "&mode=d");
                } else {
                    // give Up
                    Timber.e("No valid Address");
                }
            } else {
                // Latitude comes first. For example, coordY "52.1" and coordX "12.5" give
                // "52.1,12.5".
                address = coordY + "," + coordX;
                startRouteIntent(address, "&mode=d");
            }
        }
    }

    private void startRouteIntent(String address, String options) {
        // Uri.encode leaves "+" and "," unescaped, so the "+Deutschland" separator and the comma
        // between coordinates reach the navigation app literally. Spaces and newlines are
        // percent-encoded. The intent is limited to the Google Maps package.
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(address, "+,") + options);
        Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        intent.setPackage("com.google.android.apps.maps");
        startActivity(intent);
    }


    private void setupTextViews() {
        ((TextView) rootView.findViewById(R.id.name)).setText(name);
        ((TextView) rootView.findViewById(R.id.address)).setText(createAddressText());

        ((TextView) rootView.findViewById(R.id.native_detail_distance))
                .setText(SubscriberUtils.getDistance(getContext(), Integer.parseInt(distance), true));
        ((TextView) rootView.findViewById(R.id.phonenumber)).setText(phone);
        // The stored start and end strings are wrapped in a fresh open-hours object so that its
        // getOpenHoursText formatting can be reused.
        TextView emergencyServiceHours = rootView.findViewById(R.id.emergency_service_hours);
        ApothecarySuggestionsXmlOpenHours openHours = new ApothecarySuggestionsXmlOpenHours();
        openHours.setStart(openHoursStart);
        openHours.setEnd(openHoursEnd);
        emergencyServiceHours.setText(openHours.getOpenHoursText(getContext()));

    }

    /**
     * Builds a two-line address, street on the first line and postCode plus city on the second. It
     * serves as the displayed text, the map marker's address and the base of the address field.
     */
    @NonNull
    private String createAddressText() {
        return street + "\n" + postCode + " " + city;
    }

}
