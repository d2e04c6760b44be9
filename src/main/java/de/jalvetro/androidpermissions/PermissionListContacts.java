/*
 * Contacts group for PermissionList: keeps READ_CONTACTS, WRITE_CONTACTS and GET_ACCOUNTS from the
 * manifest's requested permissions, so any subset the manifest declares is requested, and throws
 * when none is declared.
 */
package de.jalvetro.androidpermissions;

import android.Manifest;

import java.util.ArrayList;

class PermissionListContacts extends PermissionList {

    static final String GROUP_CONTACTS = "CONTACTS";

    @Override
    ArrayList<String> getExpectedPermissions() {
        ArrayList<String> expectedPermissions = new ArrayList<>();
        expectedPermissions.add(Manifest.permission.READ_CONTACTS);
        expectedPermissions.add(Manifest.permission.WRITE_CONTACTS);
        expectedPermissions.add(Manifest.permission.GET_ACCOUNTS);
        return expectedPermissions;
    }

    @Override
    void throwException() {
        // Reached from getPermissionsList only when the filtered list is empty.
        throw new ForgotPermissionInManifestException("Are you missing android.permission.READ_CONTACTS, WRITE_CONTACTS or GET_ACCOUNTS in your Manifest?");
    }

    @Override
    String identifier() {
        return GROUP_CONTACTS;
    }

}
