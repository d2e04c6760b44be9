/*
 * Location group for PermissionList: keeps ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION from
 * the manifest's requested permissions, so a manifest with only the coarse one still yields a
 * one-entry request, and throws when neither appears.
 */
package de.jalvetro.androidpermissions;

import android.Manifest;

import java.util.ArrayList;

class PermissionListLocation extends PermissionList {

    static final String GROUP_LOCATION = "LOCATION";

    @Override
    ArrayList<String> getExpectedPermissions() {
        ArrayList<String> expectedPermissions = new ArrayList<>();
        expectedPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        expectedPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        return expectedPermissions;
    }

    @Override
    void throwException() {
        throw new ForgotPermissionInManifestException("Are you missing android.permission.ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION in your Manifest?");
    }

    @Override
    String identifier() {
        return GROUP_LOCATION;
    }

}
