/*
 * Cinema program screen. It inflates its layout and creates a location manager with itself as the
 * listener. It opens that manager's connection only when the location overlay utility returns
 * true. The URL helper appends a location to a base URL as latitude and longitude path segments.
 * Tracking by name is switched off.
 */
package de.tormetix.android.fragments.cinema;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import de.tormetix.android.R;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.location.GSLocationManager;
import de.tormetix.android.utils.location.GSLocationManagerListener;
import de.tormetix.android.webview.WebViewFragment;

public class CinemaProgramFragment extends BaseFragment implements GSLocationManagerListener {

    public static final String TAG = "CinemaProgramFragment";
    private View rootView;
    /**
     * A new manager is created every time setupLayout builds the view.
     */
    private GSLocationManager mGSLocationManager;
    private WebViewFragment fragment;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cinema_program, container, false);

        mGSLocationManager = new GSLocationManager(getActivity(), this);
        // Builds the overlay text by inserting the cinema-specific description into the general
        // location-not-activated template.
        String message = getString(R.string.location_not_activated_description, getString(R.string.location_not_granted_description_cinema));
        boolean showLocationDisabledMessage = Utils.showLocationNotEnabledOverlay(getContext(), message);
        // The connection is opened only when the utility returns true; otherwise no location is
        // requested here.
        if (showLocationDisabledMessage) {
            mGSLocationManager.connect();
        }
        return rootView;
    }

    @Override
    public void handleNewLocation(Location location) {
    }

    /**
     * Returns the child WebViewFragment's web view, or null while no such fragment is held.
     */
    public WebView getWebView() {
        return (fragment != null) ? fragment.getWebView() : null;
    }

    /**
     * Example: url "kino" with latitude 52.5 and longitude 13.4 gives "kino/52.5/13.4"; a null
     * location returns the url unchanged.
     */
    protected String setLocationToUrl(String url, Location currentLatLongLocation) {
        //LAT/LON anhängen
        return (currentLatLongLocation == null) ? url : (url + "/" + currentLatLongLocation.getLatitude() + "/" + currentLatLongLocation.getLongitude());
    }

    @Override
    protected String getFragmentTrackingName() {
        // The empty name goes unused, because trackThisFragment returns false and
        // BaseFragment.onCreate skips name tracking.
        return "";
    }

    @Override
    protected boolean trackThisFragment() {
        return false;
    }

}
