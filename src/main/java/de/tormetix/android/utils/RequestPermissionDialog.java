/*
 * Shows an alert dialog with the given title and message and, only when the user taps OK, asks the
 * system for fine location permission with request code 0, which then arrives in the activity's
 * permission result callback.
 */
package de.tormetix.android.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import androidx.core.app.ActivityCompat;

public class RequestPermissionDialog {


	public static void locationPermission(Activity activity, String title, String message) {
		new AlertDialog.Builder((activity)).setTitle(title)
				.setMessage(message)
				.setPositiveButton("OK", (dialog, which) -> {
					ActivityCompat.requestPermissions(
							activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
				}).setIcon(android.R.drawable.ic_dialog_alert)
				.show();
	}
}
