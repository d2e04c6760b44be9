/*
 * Shows a small, non-interactive map of one location read from the fragment arguments, and opens
 * FullscreenMapActivity when the overlay on top of it is tapped. setupLayout reads the marker,
 * finds the views, creates the MapView and asks for the map asynchronously. onMapReady then places
 * a pin and centres the camera. The MapView needs the host's lifecycle calls, so the fragment
 * forwards resume, pause, destroy and low-memory events to it.
 */
package de.tormetix.android.detail.photos;

import android.os.Bundle;
import androidx.core.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import de.tormetix.android.R;
import de.tormetix.android.detail.address.AddressHandler;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.map.FullscreenMapActivity;
import de.tormetix.android.map.marker.MapMarker;
import de.tormetix.android.utils.helpers.LocationHelper;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class PhotoPagerMapFragment extends BaseFragment implements OnMapReadyCallback {

	private MapView mMapView;
	private GoogleMap mMap;

	private MapMarker mapMarker;
	private View rootView;
	private View mapOverlay;

	@Override
	public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_photo_pager_map, container, false);

		// The marker is read first because onMapReady, which setupMap triggers, depends on it.
		getMapMarkerFromBundle();
		initViews();
		setupMap(savedInstanceState);
		setupOnClickListener();

		return rootView;
	}

	@Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    @Override
	protected String getFragmentTrackingName() {
		return null;
	}

	private void initViews() {
		mMapView = (MapView) rootView.findViewById(R.id.mapView);
		mapOverlay = rootView.findViewById(R.id.googleMapOverlay);
	}

	private void setupMap(Bundle savedInstanceState) {
		// MapView must receive onCreate with the saved state before getMapAsync is called on it.
		mMapView.onCreate(savedInstanceState);

		// Gets to GoogleMap from the MapView and does initialization stuff
		try
		{
			// A failure here is only printed, and getMapAsync below still runs.
			MapsInitializer.initialize(getActivity().getApplicationContext());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		mMapView.getMapAsync(this);
	}

	private void setupOnClickListener() {
		mapOverlay.setOnClickListener(v -> {
			// The MapView is the shared element for the transition and is matched to the
			// destination by the name fullscreenMap.
			startActivity(
					FullscreenMapActivity.createFullscreenMapIntent(getContext(), mapMarker),
					ActivityOptionsCompat
							.makeSceneTransitionAnimation(getActivity(), mMapView, "fullscreenMap").toBundle());
			TrackerWrapper.trackAction("Detailseite Stadtplan groesser");
		});
	}

	private void getMapMarkerFromBundle() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			mapMarker = arguments.getParcelable("MAP_MARKER");
		}
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		mMap = googleMap;

		// Map input is turned off so the preview stays fixed, and taps are handled by the overlay
		// view instead.
		mMapView.setEnabled(false);
		mMapView.setClickable(false);
		mMap.getUiSettings().setAllGesturesEnabled(false);

		LatLng latLngAddress;
		// Stored coordinates are used only when both are nonzero. Otherwise the address is
		// geocoded, and with no address string the map is left without a pin or a camera move.
		if (mapMarker.getLat() != 0 && mapMarker.getLng() != 0) {
			latLngAddress = new LatLng(mapMarker.getLat(), mapMarker.getLng());
		} else {
			if (TextUtils.isEmpty(mapMarker.getAddressString())) {
				return;
			}
			latLngAddress = LocationHelper.findCoordsLatLngOfAddress(getContext(),
					AddressHandler.getAddressFromMapMarker(getContext(), mapMarker));
		}

		// A null geocoding result also leaves the map untouched.
		if (latLngAddress != null) {
			mMap.addMarker(new MarkerOptions()
					.position(latLngAddress)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_poi_default)));

			mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngAddress, 15.5F));
		}

	}
}
