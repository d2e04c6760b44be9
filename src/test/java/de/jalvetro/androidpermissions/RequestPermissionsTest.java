/*
 * Checks the permission-group request classes against a manifest set up per test.
 * activityDeclaring writes the requested-permission list into the package info that Robolectric
 * holds. Each checkPermissions call is expected to return false while a group is lacking,
 * recording a request that assertRequested reads back. That request must carry the group's request
 * code and only the group's permissions that the manifest declares. A group with no declared
 * permission is expected to throw ForgotPermissionInManifestException.
 */
package de.jalvetro.androidpermissions;

import android.app.Application;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestPermissionsTest {

    private static Activity activityDeclaring(String... permissions) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The list has to be set before checkPermissions reads the declared permissions, so it is
        // written right after the activity is built.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .requestedPermissions = permissions;
        return activity;
    }

    private static void assertRequested(Activity activity, int code, String... permissions) {
        // Only the last request is kept, so each check is asserted right after it is made.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(code, request.requestCode);
        assertArrayEquals(permissions, request.requestedPermissions);
    }

    @Test
    public void lackingGroupsAreRequestedWithTheirDeclaredPermissions() {
        Activity activity = activityDeclaring(Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.RECEIVE_SMS);

        assertFalse(new RequestLocationPermissions().checkPermissions(activity));
        // Only ACCESS_FINE_LOCATION is requested, because it is the only location permission the
        // manifest declares; INTERNET belongs to none of the groups checked.
        assertRequested(activity, RequestPermissions.REQUEST_LOCATION_PERMISSION, Manifest.permission.ACCESS_FINE_LOCATION);
        assertFalse(new RequestPhonePermissions().checkPermissions(activity));
        assertRequested(activity, RequestPermissions.REQUEST_PHONE_PERMISSION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        assertFalse(new RequestSmsPermissions().checkPermissions(activity));
        assertRequested(activity, RequestPermissions.REQUEST_SMS_PERMISSION, Manifest.permission.RECEIVE_SMS);

        // COARSE location is granted without being declared, and of the phone group only
        // CALL_PHONE is granted; both groups are still expected to pass, so one granted permission
        // satisfies a group.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        assertTrue(new RequestLocationPermissions().checkPermissions(activity));
        assertTrue(new RequestPhonePermissions().checkPermissions(activity));
    }

    @Test(expected = ForgotPermissionInManifestException.class)
    public void aGroupTheManifestLacksFails() {
        // Only a location permission is declared, so the SMS group finds none of its own
        // permissions in the manifest.
        new RequestSmsPermissions().checkPermissions(activityDeclaring(Manifest.permission.ACCESS_FINE_LOCATION));
    }
}
