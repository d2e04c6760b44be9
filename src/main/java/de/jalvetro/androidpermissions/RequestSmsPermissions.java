/*
 * Decides whether the SMS-related permissions still need asking for and, if they do, starts the
 * system request. Both public methods call the private check. When it reports nothing granted,
 * they pass the array from PermissionListFactory to the platform with request code 8 and return
 * false, so the answer arrives later in the permission callback under that code.
 */
package de.jalvetro.androidpermissions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

/**
 * Permission request implementation for group permission
 * <ul>
 *     <li>android.permission.SEND_SMS</li>
 *     <li>android.permission.RECEIVE_SMS</li>
 *     <li>android.permission.READ_SMS</li>
 *     <li>android.permission.RECEIVE_WAP_PUSH</li>
 *     <li>android.permission.RECEIVE_MMS</li>
 * </ul>
 *
 * Permission request code: 8.
 *
 * @see RequestPermissions
 */
public class RequestSmsPermissions implements RequestPermissions {

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean checkPermissions(Activity activity) {
        // A true result means a request has just been started, so callers get false and must wait
        // for the callback rather than proceed.
        if (checkPermission(activity)) {
            ActivityCompat.requestPermissions(activity, PermissionListFactory.getPermissionListFor().sms(activity), 8);
            return false;
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean checkPermissions(Fragment fragment) {
        if (checkPermission(fragment.getActivity())) {
            // Requesting through the fragment sends the result to the fragment's own callback
            // instead of the activity's.
            fragment.requestPermissions(PermissionListFactory.getPermissionListFor().sms(fragment.getActivity()), 8);
            return false;
        }
        return true;
    }

    @SuppressLint("InlinedApi")
    private boolean checkPermission(Activity activity) {
        // Yields true only when none of the five permissions is granted. The && chain stops at the
        // first granted one, so a single grant returns false and skips the request.
        return ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.RECEIVE_WAP_PUSH) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.RECEIVE_MMS) != PackageManager.PERMISSION_GRANTED;
    }
}
