package de.jalvetro.androidpermissions;

import android.app.Activity;
import androidx.fragment.app.Fragment;

/**
 * Use this interface to make your implementation
 */
public interface RequestPermissions {

    /**
     * One request code per group. The codes must stay distinct so onRequestPermissionsResult can
     * tell the groups apart. The small values also suit fragment requests, which accept only
     * low-bit codes.
     */
    int REQUEST_LOCATION_PERMISSION = 0;
    int REQUEST_MICROPHONE_PERMISSION = 1;
    int REQUEST_CAMERA_PERMISSION = 2;
    int REQUEST_STORAGE_PERMISSION = 3;
    int REQUEST_CALENDAR_PERMISSION = 4;
    int REQUEST_CONTACTS_PERMISSION = 5;
    int REQUEST_PHONE_PERMISSION = 6;
    int REQUEST_SENSORS_PERMISSION = 7;
    int REQUEST_SMS_PERMISSION = 8;

    /**
     * Use this method to check the permission for an Activity
     * @param activity that needs the permission
     * @return true if the permission is already given, false if it has been requested
     */
    boolean checkPermissions(Activity activity);

    /**
     * Use this method to check the permission for a fragment
     * @param fragment that needs the permission
     * @return true if the permission is already given, false if it has been requested
     */
    boolean checkPermissions(Fragment fragment);
}
