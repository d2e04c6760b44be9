/*
 * Asks for the contacts permissions at runtime from an activity or fragment. Both entry points
 * consult checkPermission; if it reports a need, the contacts permissions the manifest declares
 * are taken from PermissionListFactory and requested under REQUEST_CONTACTS_PERMISSION, returning
 * false until the result callback arrives, and otherwise true.
 */
package de.jalvetro.androidpermissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

public class RequestContactsPermissions implements RequestPermissions {

    @Override
    public boolean checkPermissions(Activity activity) {
        if (checkPermission(activity)) {
            ActivityCompat.requestPermissions(
                    activity,
                    PermissionListFactory.getPermissionListFor().contacts(activity),
                    REQUEST_CONTACTS_PERMISSION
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
                    PermissionListFactory.getPermissionListFor().contacts(fragment.getActivity()),
                    REQUEST_CONTACTS_PERMISSION
            );
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only when none of READ_CONTACTS, WRITE_CONTACTS or GET_ACCOUNTS is granted; if, say,
     * only GET_ACCOUNTS is granted, the result is false and no request is made.
     */
    private boolean checkPermission(Activity activity) {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CONTACTS)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.GET_ACCOUNTS)
                != PackageManager.PERMISSION_GRANTED;
    }
}
