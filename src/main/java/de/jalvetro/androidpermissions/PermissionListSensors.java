/*
 * Sensors group for PermissionList: keeps only BODY_SENSORS from the manifest's requested
 * permissions and throws ForgotPermissionInManifestException when it is missing, so no empty
 * request array reaches the caller.
 */
package de.jalvetro.androidpermissions;

import android.Manifest;

import java.util.ArrayList;

class PermissionListSensors extends PermissionList {

    static final String GROUP_SENSORS = "SENSORS";

    @Override
    ArrayList<String> getExpectedPermissions() {
        ArrayList<String> expectedPermissions = new ArrayList<>();
        expectedPermissions.add(Manifest.permission.BODY_SENSORS);
        return expectedPermissions;
    }

    @Override
    void throwException() {
        throw new ForgotPermissionInManifestException("Are you missing android.permission.BODY_SENSORS in your Manifest?");
    }

    @Override
    String identifier() {
        return GROUP_SENSORS;
    }

}
