/*
 * Asks for the calendar permissions at runtime from an activity or fragment. Both entry points
 * share checkPermission, and when it reports a need they fetch the calendar permissions declared
 * in the manifest through PermissionListFactory and request them under
 * REQUEST_CALENDAR_PERMISSION, so the result callback can tell this request apart from others.
 */
package de.jalvetro.androidpermissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

public class RequestCalendarPermissions implements RequestPermissions {

    @Override
    public boolean checkPermissions(Activity activity) {
        if (checkPermission(activity)) {
            ActivityCompat.requestPermissions(
                    activity,
                    PermissionListFactory.getPermissionListFor().calendar(activity),
                    REQUEST_CALENDAR_PERMISSION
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
                    PermissionListFactory.getPermissionListFor().calendar(fragment.getActivity()),
                    REQUEST_CALENDAR_PERMISSION
            );
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only when neither READ_CALENDAR nor WRITE_CALENDAR is granted; one granted permission
     * is enough to skip the request.
     */
    private boolean checkPermission(Activity activity) {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED;
    }

}
