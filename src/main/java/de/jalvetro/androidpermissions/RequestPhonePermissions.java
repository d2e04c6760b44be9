/*
 * Asks for the phone permissions at runtime from an activity or fragment. Both entry points use
 * checkPermission to decide, then fetch the phone permissions the manifest declares through
 * PermissionListFactory and request them under REQUEST_PHONE_PERMISSION, returning false while the
 * answer is pending and true when no request is needed.
 */
package de.jalvetro.androidpermissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

public class RequestPhonePermissions implements RequestPermissions {

    @Override
    public boolean checkPermissions(Activity activity) {
        if (checkPermission(activity)) {
            ActivityCompat.requestPermissions(
                    activity,
                    PermissionListFactory.getPermissionListFor().phone(activity),
                    REQUEST_PHONE_PERMISSION
            );
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean checkPermissions(Fragment fragment) {
        // The fragment's host activity is used for the check and lookup, but the fragment issues
        // the request so its own callback gets the result.
        if (checkPermission(fragment.getActivity())) {
            fragment.requestPermissions(
                    PermissionListFactory.getPermissionListFor().phone(fragment.getActivity()),
                    REQUEST_PHONE_PERMISSION
            );
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only when all seven of READ_PHONE_STATE, CALL_PHONE, READ_CALL_LOG, WRITE_CALL_LOG,
     * ADD_VOICEMAIL, USE_SIP and PROCESS_OUTGOING_CALLS are denied; the && chain stops at the
     * first granted one, so granting READ_PHONE_STATE alone makes it false after one check and
     * skips the request.
     */
    private boolean checkPermission(Activity activity) {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALL_LOG) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ADD_VOICEMAIL) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.USE_SIP) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.PROCESS_OUTGOING_CALLS) != PackageManager.PERMISSION_GRANTED;
    }
}
