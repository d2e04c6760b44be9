package de.jalvetro.androidpermissions;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * One permission group: keeps those manifest-declared permissions that belong to the group.
 */
public abstract class PermissionList {

    /**
     * The result is in manifest order. For example, manifest {CAMERA, READ_CALENDAR} gives
     * {READ_CALENDAR} for the calendar group. With no match, throwException() is expected to
     * throw; the empty array is reached only if it returns.
     */
    String[] getPermissionsList(Context context) {
        //Generate a list of permission in the Manifest that matches that permission group...
        ArrayList<String> permissionList = new ArrayList<>();
        for (String requestedPermission : getRequestedPermissions(context)) {
            if (getExpectedPermissions().contains(requestedPermission)) {
                permissionList.add(requestedPermission);
            }
        }
        //If there isn't any permission in the list, throw an exception, because we cannot continue without that no request
        if (!permissionList.isEmpty()) {
            return permissionList.toArray(new String[permissionList.size()]);
        } else {
            throwException();
        }
        return new String[]{};
    }

    /**
     * Reads the permissions declared in this app's own manifest.
     */
    protected String[] getRequestedPermissions(Context context) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            //Do Nothing
        }
        return info.requestedPermissions != null ? info.requestedPermissions : new String[0];
    }

    abstract ArrayList<String> getExpectedPermissions();

    abstract void throwException();

    abstract String identifier();
}
