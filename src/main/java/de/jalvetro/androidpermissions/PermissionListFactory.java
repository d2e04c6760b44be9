/*
 * Turns a permission group into the array of that group's permissions that the manifest declares,
 * which the RequestXPermissions classes then pass to requestPermissions. Each method builds a new
 * PermissionList subclass and calls getPermissionsList on it, so nothing is cached between calls.
 */
package de.jalvetro.androidpermissions;

import android.content.Context;

class PermissionListFactory {

    /**
     * Returns a new stateless instance each time; callers chain a group method directly onto it.
     */
    static PermissionListFactory getPermissionListFor() {
        return new PermissionListFactory();
    }

    String[] calendar(Context context) {
        return new PermissionListCalendar().getPermissionsList(context);
    }

    String[] location(Context context) {
        return new PermissionListLocation().getPermissionsList(context);
    }

    String[] storage(Context context) {
        return new PermissionListStorage().getPermissionsList(context);
    }

    String[] microphone(Context context) {
        return new PermissionListMicrophone().getPermissionsList(context);
    }

    String[] camera(Context context) {
        return new PermissionListCamera().getPermissionsList(context);
    }

    String[] contacts(Context context) {
        return new PermissionListContacts().getPermissionsList(context);
    }

    String[] phone(Context context) {
        return new PermissionListPhone().getPermissionsList(context);
    }

    String[] sensors(Context context) {
        return new PermissionListSensors().getPermissionsList(context);
    }

    String[] sms(Context context) {
        return new PermissionListSms().getPermissionsList(context);
    }
}
