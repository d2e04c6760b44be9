/*
 * Follows the same flow as the SMS variant for the two storage permissions, with request code 3.
 * The private check decides, and the public methods either start the request and return false or
 * return true.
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
 *     <li>android.permission.READ_EXTERNAL_STORAGE</li>
 *     <li>android.permission.WRITE_EXTERNAL_STORAGE</li>
 * </ul>
 *
 * Permission request code: 3.
 *
 * @see RequestPermissions
 */
public class RequestStoragePermissions implements RequestPermissions {

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean checkPermissions(Activity activity) {
        if (checkPermission(activity)) {
            ActivityCompat.requestPermissions(activity, PermissionListFactory.getPermissionListFor().storage(activity), 3);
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
            // The request goes through the fragment, so the result with code 3 reaches the
            // fragment's callback.
            fragment.requestPermissions(PermissionListFactory.getPermissionListFor().storage(fragment.getActivity()), 3);
            return false;
        }
        return true;
    }

    /**
     * Suppresses the lint warning about using constants newer than the app's minimum API level.
     */
    @SuppressLint("InlinedApi")
    private boolean checkPermission(Activity activity) {
        // True only if neither permission is granted. For example, if only READ_EXTERNAL_STORAGE
        // is granted, the first comparison is false, so the method returns false and no request is
        // made.
        return ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }
}
