/*
 * Overrides the three methods PermissionList asks of a group, here for SMS. They give the names to
 * look for, the exception for a manifest without them, and the group key.
 */
package de.jalvetro.androidpermissions;

import android.Manifest;

import java.util.ArrayList;

/**
 * SMS group: SEND_SMS, RECEIVE_SMS, READ_SMS, RECEIVE_WAP_PUSH and RECEIVE_MMS. Whichever are
 * declared are requested together; none declared throws.
 */
class PermissionListSms extends PermissionList {

    /**
     * Returned by identifier(); it differs from the phone group's "PHONE".
     */
    static final String GROUP_SMS = "SMS";

    @Override
    ArrayList<String> getExpectedPermissions() {
        // A fresh list on each call, so callers can alter it freely.
        ArrayList<String> expectedPermissions = new ArrayList<>();
        expectedPermissions.add(Manifest.permission.SEND_SMS);
        expectedPermissions.add(Manifest.permission.RECEIVE_SMS);
        expectedPermissions.add(Manifest.permission.READ_SMS);
        expectedPermissions.add(Manifest.permission.RECEIVE_WAP_PUSH);
        expectedPermissions.add(Manifest.permission.RECEIVE_MMS);
        return expectedPermissions;
    }

    @Override
    void throwException() {
        // Lists the same five names as getExpectedPermissions; update both together.
        throw new ForgotPermissionInManifestException("Are you missing android.permission.SEND_SMS, RECEIVE_SMS, READ_SMS, RECEIVE_WAP_PUSH or RECEIVE_MMS in your Manifest?");
    }

    @Override
    String identifier() {
        return GROUP_SMS;
    }

}
