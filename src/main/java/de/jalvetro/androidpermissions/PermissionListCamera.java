/*
 * Camera group for PermissionList: keeps only CAMERA from the manifest's requested permissions and
 * throws ForgotPermissionInManifestException when it is absent, so the caller never gets an empty
 * request.
 */
package de.jalvetro.androidpermissions;

import android.Manifest;

import java.util.ArrayList;

class PermissionListCamera extends PermissionList {

    static final String GROUP_CAMERA = "CAMERA";

    @Override
    ArrayList<String> getExpectedPermissions() {
        ArrayList<String> expectedPermissions = new ArrayList<>();
        expectedPermissions.add(Manifest.permission.CAMERA);
        return expectedPermissions;
    }

    @Override
    void throwException() {
        throw new ForgotPermissionInManifestException("Are you missing android.permission.CAMERA in your Manifest?");
    }

    @Override
    String identifier() {
        return GROUP_CAMERA;
    }
}
