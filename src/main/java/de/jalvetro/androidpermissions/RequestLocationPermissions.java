/*
 * Asks for the location permissions at runtime from an activity or fragment. When checkPermission
 * reports a need, the manifest's location permissions from PermissionListFactory are requested
 * under REQUEST_LOCATION_PERMISSION and false is returned; the grant arrives later in the result
 * callback, and true means no request was needed.
 */
package de.jalvetro.androidpermissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

public class RequestLocationPermissions implements RequestPermissions {
    @Override
    public boolean checkPermissions(Activity activity) {
        if (checkPermission(activity)) {
            ActivityCompat.requestPermissions(
                    activity,
                    PermissionListFactory.getPermissionListFor().location(activity),
                    REQUEST_LOCATION_PERMISSION
            );
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean checkPermissions(Fragment fragment) {
        if (checkPermission(fragment.getActivity())) {
            fragment.requestPermissions(
                    PermissionListFactory.getPermissionListFor().location(fragment.getActivity()),
                    REQUEST_LOCATION_PERMISSION
            );
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only when both are denied; with coarse location alone granted, it returns false, so
     * fine location is not requested.
     */
    private boolean checkPermission(Activity activity) {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED;
    }

}
