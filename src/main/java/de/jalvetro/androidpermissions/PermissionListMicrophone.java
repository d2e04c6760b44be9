/*
 * Microphone group for PermissionList: keeps only RECORD_AUDIO from the manifest's requested
 * permissions and throws ForgotPermissionInManifestException when the manifest does not declare
 * it, instead of returning an empty array.
 */
package de.jalvetro.androidpermissions;

import android.Manifest;

import java.util.ArrayList;

class PermissionListMicrophone extends PermissionList {

    static final String GROUP_MICROPHONE = "MICROPHONE";

    @Override
    ArrayList<String> getExpectedPermissions() {
        ArrayList<String> expectedPermissions = new ArrayList<>();
        expectedPermissions.add(Manifest.permission.RECORD_AUDIO);
        return expectedPermissions;
    }

    @Override
    void throwException() {
        throw new ForgotPermissionInManifestException("Are you missing android.permission.RECORD_AUDIO in your Manifest?");
    }

    @Override
    String identifier() {
        return GROUP_MICROPHONE;
    }

}
