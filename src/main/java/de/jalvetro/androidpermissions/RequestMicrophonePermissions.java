/*
 * Asks for the microphone permission at runtime from an activity or fragment. While RECORD_AUDIO
 * is not granted, the microphone permissions from PermissionListFactory are requested under
 * REQUEST_MICROPHONE_PERMISSION and false is returned, with the answer arriving later in the
 * result callback; once granted, true is returned without prompting.
 */
package de.jalvetro.androidpermissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

public class RequestMicrophonePermissions implements RequestPermissions {

    @Override
    public boolean checkPermissions(Activity activity) {
        if (checkPermission(activity)) {
            ActivityCompat.requestPermissions(
                    activity,
                    PermissionListFactory.getPermissionListFor().microphone(activity),
                    REQUEST_MICROPHONE_PERMISSION
            );
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean checkPermissions(Fragment fragment) {
        // The grant check and manifest lookup use the fragment's activity, while the request goes
        // through the fragment so it receives the result.
        if (checkPermission(fragment.getActivity())) {
            fragment.requestPermissions(
                    PermissionListFactory.getPermissionListFor().microphone(fragment.getActivity()),
                    REQUEST_MICROPHONE_PERMISSION
            );
            return false;
        } else {
            return true;
        }
    }

    @SuppressWarnings("all")
    private boolean checkPermission(Activity activity) {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED;
    }
}
