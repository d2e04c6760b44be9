/*
 * Asks for the body sensors permission at runtime from an activity or fragment. While BODY_SENSORS
 * is not granted, the sensors permissions from PermissionListFactory are requested under
 * REQUEST_SENSORS_PERMISSION and false is returned; the grant is reported later through the result
 * callback, and true means no request was needed.
 */
package de.jalvetro.androidpermissions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

public class RequestSensorsPermissions implements RequestPermissions {

    @Override
    public boolean checkPermissions(Activity activity) {
        if (checkPermission(activity)) {
            ActivityCompat.requestPermissions(
                    activity,
                    PermissionListFactory.getPermissionListFor().sensors(activity),
                    REQUEST_SENSORS_PERMISSION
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
                    PermissionListFactory.getPermissionListFor().sensors(fragment.getActivity()),
                    REQUEST_SENSORS_PERMISSION
            );
            return false;
        } else {
            return true;
        }
    }

    /**
     * The annotation silences the lint warning about using a constant that may be newer than the
     * minimum SDK.
     */
    @SuppressLint("InlinedApi")
    private boolean checkPermission(Activity activity) {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.BODY_SENSORS) != PackageManager.PERMISSION_GRANTED;
    }
}
