/*
 * Asks for the camera permission at runtime from an activity or fragment. When CAMERA is not
 * granted, the camera permissions from PermissionListFactory are requested under
 * REQUEST_CAMERA_PERMISSION and false is returned, since the answer arrives later in the result
 * callback.
 */
package de.jalvetro.androidpermissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

public class RequestCameraPermissions implements RequestPermissions {

    @Override
    public boolean checkPermissions(Activity activity) {
        if (checkPermission(activity)) {
            ActivityCompat.requestPermissions(
                    activity,
                    PermissionListFactory.getPermissionListFor().camera(activity),
                    REQUEST_CAMERA_PERMISSION
            );
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean checkPermissions(Fragment fragment) {
        // The host activity serves the grant check and manifest lookup, while the request goes
        // through the fragment so the fragment receives the result.
        if (checkPermission(fragment.getActivity())) {
            fragment.requestPermissions(
                    PermissionListFactory.getPermissionListFor().camera(fragment.getActivity()),
                    REQUEST_CAMERA_PERMISSION
            );
            return false;
        } else {
            return true;
        }
    }

    @SuppressWarnings("all")
    private boolean checkPermission(Activity activity) {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
    }

}
