/*
 * Storage group for PermissionList: keeps READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE from
 * the manifest's requested permissions; a manifest declaring one of them gives a one-entry array,
 * and declaring neither throws.
 */
package de.jalvetro.androidpermissions;

import android.Manifest;

import java.util.ArrayList;

class PermissionListStorage extends PermissionList {

    static final String GROUP_STORAGE = "STORAGE";

    @Override
    ArrayList<String> getExpectedPermissions() {
        ArrayList<String> expectedPermissions = new ArrayList<>();
        expectedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        expectedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return expectedPermissions;
    }

    @Override
    void throwException() {
        // The message is split across two literals only for line length; it reads as one sentence.
        throw new ForgotPermissionInManifestException("Are you missing android.permission.READ_EXTERNAL_STORAGE" +
                " or WRITE_EXTERNAL_STORAGE in your Manifest?");
    }

    @Override
    String identifier() {
        return GROUP_STORAGE;
    }

}
