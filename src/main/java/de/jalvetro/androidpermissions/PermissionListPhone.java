/*
 * Overrides three methods of PermissionList for the phone group. They supply the permission names
 * to look for, the exception for a manifest that lacks them, and the key that names the group.
 */
package de.jalvetro.androidpermissions;

import android.Manifest;

import java.util.ArrayList;

/**
 * Phone group: the seven permissions RequestPhonePermissions checks. Whichever are declared are
 * requested together; none declared throws.
 */
class PermissionListPhone extends PermissionList {

    /**
     * Package-visible, so other classes can compare it with what identifier() returns; it differs
     * from the SMS group's "SMS".
     */
    static final String GROUP_PHONE = "PHONE";

    @Override
    ArrayList<String> getExpectedPermissions() {
        // Built anew on each call, so a caller may change the returned list without affecting
        // later calls.
        ArrayList<String> expectedPermissions = new ArrayList<>();
        expectedPermissions.add(Manifest.permission.READ_PHONE_STATE);
        expectedPermissions.add(Manifest.permission.CALL_PHONE);
        expectedPermissions.add(Manifest.permission.READ_CALL_LOG);
        expectedPermissions.add(Manifest.permission.WRITE_CALL_LOG);
        expectedPermissions.add(Manifest.permission.ADD_VOICEMAIL);
        expectedPermissions.add(Manifest.permission.USE_SIP);
        expectedPermissions.add(Manifest.permission.PROCESS_OUTGOING_CALLS);
        return expectedPermissions;
    }

    @Override
    void throwException() {
        // The message repeats the seven names of getExpectedPermissions; change both together when
        // a permission is added or removed.
        throw new ForgotPermissionInManifestException("Are you missing android.permission.READ_PHONE_STATE, CALL_PHONE, READ_CALL_LOG, WRITE_CALL_LOG, ADD_VOICEMAIL, USE_SIP or PROCESS_OUTGOING_CALLS in your Manifest?");
    }

    @Override
    String identifier() {
        return GROUP_PHONE;
    }

}
