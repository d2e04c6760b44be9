/*
 * Tracks the user's position for map screens: while started, and only if fine-location permission
 * is granted, it runs a GSLocationManager whose callback stores the latest fix. Task and
 * POI-search callbacks do nothing here, so subclasses override only what they need.
 */
package de.tormetix.android.map;

import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import de.tormetix.android.utils.location.GSLocationManager;
import de.tormetix.android.utils.location.GSLocationManagerListener;
import de.velravik.android.api.BaseTask;
import de.velravik.android.api.TaskListener;
import de.velravik.android.api.Waypoint;

import java.util.List;

public class BaseMapFragment extends Fragment implements GSLocationManagerListener, TaskListener, PoiClickHelper.IPoiSearchFinished {

    public static final String TAG = "MapFragment";
    /**
     * Null until handleNewLocation has run.
     */
    protected Location userLocation;
    protected double latestLatitude;
    protected double latestLongitude;
    public GSLocationManager gsLocationManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked on each start, so permission granted later takes effect on the next onStart.
        int permissionCheckFlP = ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION);

        if (permissionCheckFlP == PackageManager.PERMISSION_GRANTED) {
            gsLocationManager = new GSLocationManager(getActivity(), this);
            gsLocationManager.connect();
        }
    }

    @Override
    public void onStop() {
        if (gsLocationManager != null) {
            // Nulled so the next onStart builds a fresh manager; it is already null when
            // permission was missing.
            gsLocationManager.disconnect();
            gsLocationManager = null;
        }
        super.onStop();
    }

    @Override
    public void handleNewLocation(Location location) {
        this.userLocation = location;
        latestLatitude = location.getLatitude();
        latestLongitude = location.getLongitude();
    }

    @Override
    public void taskProgress(BaseTask task) {

    }

    @Override
    public void taskFinished(BaseTask task) {

    }

    /**
     * Returns 0.0 until the first location arrives.
     */
    public double getLatestLatitude() {
        return latestLatitude;
    }

    public double getLatestLongitude() {
        return latestLongitude;
    }

    @Override
    public void onPoiFound(List<Waypoint> waypointList) {

    }
}
