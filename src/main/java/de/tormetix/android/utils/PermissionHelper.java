/*
 * Checks whether fine location permission is currently granted, with one overload for an Activity
 * and one for any Context; both compare the self-permission result against PERMISSION_GRANTED and
 * differ only in the compat helper they call.
 */
package de.tormetix.android.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {

	public static boolean isLocationPermissionGranted(Activity activity) {
		return ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED;
	}

	public static boolean isLocationPermissionGranted(Context context) {
		return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED;
	}

}
