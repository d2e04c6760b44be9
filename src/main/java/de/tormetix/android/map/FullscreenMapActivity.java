/*
 * Shows one MapMarker full screen: the marker arrives as a parcelable extra, fills the toolbar,
 * title and address views, and is plotted on an embedded MapView once the map is ready. The
 * activity forwards its lifecycle calls to the MapView, which needs them to render. A floating
 * button opens a map-app chooser for the marker's coordinates and records the navigation.
 */
package de.tormetix.android.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import de.tormetix.android.R;
import de.tormetix.android.activities.BaseActivity;
import de.tormetix.android.detail.address.AddressHandler;
import de.tormetix.android.detail.map.MapChooser;
import de.tormetix.android.map.marker.MapMarker;
import de.tormetix.android.utils.MapNavigation;
import de.tormetix.android.utils.helpers.LocationHelper;

public class FullscreenMapActivity extends BaseActivity implements OnMapReadyCallback {

    private MapMarker mapMarker;
    private MapView mMapView;
    private GoogleMap mMap;

    public static Intent createFullscreenMapIntent(final Context context, final MapMarker mapMarker) {
        Bundle bundle = new Bundle();
        // The "MAP_MARKER" key must match the one read in getMapMarkerFromBundle.
        bundle.putParcelable("MAP_MARKER", mapMarker);
        Intent intent = new Intent(context, FullscreenMapActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_map);
        // Must run before setupLayout and the map callback, which both read mapMarker.
        getMapMarkerFromBundle();
        setupLayout();
        initMap(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the MapView resumes and pauses together with the activity.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    // Map methods
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    private void setupLayout(){
        setupToolbar();
        setToolbarTitle(mapMarker.getTitle());
        setTitle();
        setAddress();
        setFloatingActionButton();
    }

    private void setTitle(){
        ((TextView)findViewById(R.id.fullscreen_map_title)).setText(mapMarker.getTitle());
    }

    private void setAddress(){
        ((TextView)findViewById(R.id.fullscreen_map_address)).setText(mapMarker.getAddressString());
    }

    private void setFloatingActionButton(){
        final FullscreenMapActivity activityForLambda = this;
        FloatingActionButton fab = findViewById(R.id.fullscreen_map_navigation_button);
        fab.setOnClickListener(view -> {
            // Opens a chooser with a geolocation URI built from the marker's position, then logs
            // the tap with the marker id.
            MapChooser.openMapChooser(getUriString(), activityForLambda.getApplicationContext());
            //Partner Tracking
            MapNavigation.Companion.trackNavigation("Detailseite Route", mapMarker.getId());
        });
    }

    private String getUriString(){
        // Coordinates go in as decimal strings, e.g. 52.52 and 13.405 become "52.52" and "13.405".
        return MapChooser.buildUriStringForGeolocation(String.valueOf(mapMarker.getLat()), String.valueOf(mapMarker.getLng()));
    }

    private void initMap(Bundle savedInstanceState){
        mMapView = findViewById(R.id.fullscreenMapView);
        // The MapView needs onCreate with the saved state before getMapAsync; onMapReady then
        // arrives asynchronously.
        mMapView.onCreate(savedInstanceState);

        // Gets to GoogleMap from the MapView and does initialization stuff
        MapsInitializer.initialize(this.getApplicationContext());
        mMapView.getMapAsync(this);

    }

    private void getMapMarkerFromBundle(){
        Bundle bundle = getIntent().getExtras();
        // Without extras mapMarker stays null.
        if (bundle != null) {
            mapMarker = bundle.getParcelable("MAP_MARKER");
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // If there is no geoinfo or address disable the map, return here
        LatLng markerLatLng = null;
        // Coordinates count only if both are non-zero: lat 48.1 with lng 0 falls through to the
        // address branch.
        if (mapMarker.getLat() != 0D
                && mapMarker.getLng() != 0D) {
            markerLatLng = new LatLng(mapMarker.getLat(), mapMarker.getLng());
        } else if (!TextUtils.isEmpty(mapMarker.getAddressString())) {
            // Geocodes the marker's address; a null result means no marker is drawn and the camera
            // is not moved.
            markerLatLng = LocationHelper.findCoordsLatLngOfAddress(this, AddressHandler.getAddressFromMapMarker(this, mapMarker));
        } else {
            // With neither coordinates nor an address the map stays empty.
            return;
        }
        if (markerLatLng != null){
            MarkerOptions markerOptions = new MarkerOptions().position(markerLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_poi_default));
            mMap.addMarker(markerOptions);
            // Centres on the marker at zoom level 13.5.
            CameraUpdate location = CameraUpdateFactory.newLatLngZoom(markerLatLng, 13.5F);
            mMap.moveCamera(location);
        }
    }
}
