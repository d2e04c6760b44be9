/*
 * Calendar group for PermissionList: names WRITE_CALENDAR and READ_CALENDAR as the permissions to
 * keep from the manifest, and fails when neither is declared.
 */
package de.jalvetro.androidpermissions;

import android.Manifest;

import java.util.ArrayList;

class PermissionListCalendar extends PermissionList {

    static final String GROUP_CALENDAR = "CALENDAR";

    @Override
    ArrayList<String> getExpectedPermissions() {
        // Only membership is tested, so returned permissions follow manifest order, not this
        // order.
        ArrayList<String> expectedPermissions = new ArrayList<>();
        expectedPermissions.add(Manifest.permission.WRITE_CALENDAR);
        expectedPermissions.add(Manifest.permission.READ_CALENDAR);
        return expectedPermissions;
    }

    @Override
    void throwException() {
        throw new ForgotPermissionInManifestException("Are you missing android.permission.WRITE_CALENDAR or READ_CALENDAR in your Manifest?");
    }

    @Override
    String identifier() {
        return GROUP_CALENDAR;
    }

}
