/*
 * Exercises PermissionRequester on a plain AppCompatActivity with a location request that the
 * platform marks as needing a rationale. The request carries the permission names and a string
 * resource for their display name. The requester must show a dialog fragment tagged "dialog" whose
 * title is the singular form of the plural resource built with that name, and a click on its
 * positive button must report the permissions as missing exactly once. The main-looper idles let
 * the fragment transaction and the click's follow-up run before each check.
 */
package de.tormetix.android.tools;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import de.tormetix.android.R;
import de.tormetix.android.ShownRows;
import de.tormetix.android.libraries.utilities.CustomDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionRequesterTest {

    @Test
    public void permissionDeniedBeforeShowsTheRationaleAndReportsMissingOnce() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Only coarse location is marked, yet the request asks for both location permissions; this
        // flag is the case under test, a permission refused before.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        // An array element, because the anonymous callback can change a captured local only
        // through a holder; Java captures effectively final variables.
        int[] missing = {0};

        new PermissionRequester(activity).performPermissionRequiringTask(new PermissionRequester.PermissionRequest(
                PermissionRequester.Companion.getStringList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                R.string.permission_name_location) {
            @Override public void onPermissionsAvailable() { }
            @Override public void onPermissionsMissing() { missing[0]++; }
            @Override public void onPermissionsBlocked() { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        CustomDialogFragment<?> dialog = (CustomDialogFragment<?>) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        String location = activity.getString(R.string.permission_name_location);
        assertEquals(activity.getResources().getQuantityString(R.plurals.msg_permission_needed_title, 1, location),
                ShownRows.text(dialog.getCustomDialogView().findViewById(R.id.textViewTitle)));
        dialog.getCustomDialogView().findViewById(R.id.buttonDialogPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only the missing callback is counted, so the check is that the positive button led to
        // exactly one missing report.
        assertEquals(1, missing[0]);
    }
}
