/*
 * Collects static helpers for device state and UI chores: network and location availability,
 * tablet and orientation checks, dp and pixel conversion, keyboard and clipboard handling, screen
 * size, Play services and remote config setup, and drawable lookup by name. Several have UI side
 * effects, e.g. calling GSAlertMaker when location or network is off, a toast after copying, or a
 * Play services error dialog.
 */
package de.tormetix.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import de.tormetix.android.R;

public class Utils {
	/**
	 * Positions of width and height in the array returned by getScreenSize.
	 */
	private static final int WIDTH_INDEX = 0;
	private static final int HEIGHT_INDEX = 1;

	public static boolean isOnline(Context context) {
		final ConnectivityManager cm =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = null;
		if (cm != null) {
			netInfo = cm.getActiveNetworkInfo();
		}
		// A missing ConnectivityManager or no active network both count as offline, while a
		// network that is still connecting counts as online.
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	/**
	 * Callers get no output; passing a null tag or message throws NullPointerException from the
	 * isEmpty calls.
	 */
	public static void logE(String tag, String message) {
		// logging is disabled; only the arguments are checked
		tag.isEmpty();
		message.isEmpty();
	}

	public static void logD(String tag, String message) {
		// logging is disabled; only the arguments are checked
		tag.isEmpty();
		message.isEmpty();
	}

	public static void copyTextToClipboard(Context context, String textToCopy) {
		ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip label is fixed; the success toast appears only when the clipboard service was
		// available.
		ClipData clip = ClipData.newPlainText("Adresse", textToCopy);

		if (clipboardManager != null) {
			clipboardManager.setPrimaryClip(clip);
			ToastMaker.showToastAtBottom(context, context.getString(R.string.copy_successful));
		}
	}

	public static void hideKeyBoard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void showKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// toggleSoftInputFromWindow toggles, so calling this while the keyboard is already
			// visible can hide it.
			imm.toggleSoftInputFromWindow(view.getApplicationWindowToken(),
					InputMethodManager.SHOW_FORCED, 0);
		}
	}

	public static boolean isPhone(Context context) {
		// A null context counts as a phone, while isTablet below needs a non-null context.
		return context == null || !context.getResources().getBoolean(R.bool.isTablet);
	}

	public static boolean isTablet(Context context) {
		Resources resources = context.getResources();
		return resources != null && resources.getBoolean(R.bool.isTablet);
	}

	public static boolean is7InchTablet(DisplayMetrics metrics) {
		// Width in density-independent pixels; e.g. 1200 px at density 2.0 is 600 dp, which passes
		// the 600 threshold.
		float widthDpi = metrics.widthPixels / metrics.density;

		return widthDpi >= 600.0;
	}

	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static void onlyAllowPortraitOnPhone(Context context, Activity activity) {
		if (!context.getResources().getBoolean(R.bool.isTablet)) {
			// An IllegalStateException from setRequestedOrientation is ignored, leaving the
			// orientation unchanged.
			try {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} catch (IllegalStateException ignored) {
				// do nothing
			}
		}
	}

	public static int getMapHeight(Context context) {
		// The dimension is truncated to whole pixels by the int cast.
		return (int) context.getResources().getDimension(R.dimen.mapHiddenHeight);
	}

	public static int getMapToolbarBorder(Context context) {
		return (int) context.getResources().getDimension(R.dimen.mapToolbarBorder);
	}

	public static float convertDpToPixel(int dp, Context context){
		if(context != null && context.getResources() != null){
			// Scales by densityDpi/160, e.g. 10 dp at 480 dpi give 30 px; without a context or
			// resources the dp value is returned unchanged.
			return dp * (context.getResources().
					getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
		}
		return dp;
	}

	public static float convertPixelsToDp(int px, Context context){
		// Inverse of convertDpToPixel, but here the context must be non-null: 30 px at 480 dpi
		// give 10 dp.
		return px / (context.getResources().
				getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
	}

	public static boolean showLocationNotEnabledOverlay(Context context) {
		return showLocationNotEnabledOverlay(context, context.getString(R.string.location_not_granted));
	}

	public static boolean showLocationNotEnabledOverlay(Context context, String gpsNotEnabledString) {
		// Returns true when location is on; otherwise it shows the overlay and returns false, so
		// callers can stop their location flow.
		if (!isLocationEnabled(context)) {
			GSAlertMaker.showLocationOverlay(context, gpsNotEnabledString);
			return false;
		}
		return true;
	}

	public static boolean isLocationEnabled(Context context) {
		boolean gps_enabled = false;
		boolean network_enabled = false;
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Each provider is queried in its own try block, so a failure of one, or a null
		// LocationManager, leaves that flag false without skipping the other.
		try {
			gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return gps_enabled || network_enabled;
	}

	public static boolean latestPlayServicesInstalled(Activity activity) {
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		int result = googleAPI.isGooglePlayServicesAvailable(activity);
		// Any result other than SUCCESS shows the error dialog from GoogleApiAvailability and
		// returns false.
		if (result != ConnectionResult.SUCCESS) {
			showGooglePlayDialog(googleAPI, result, activity);
			return false;
		}
		return true;
	}

	private static void showGooglePlayDialog(GoogleApiAvailability googleAPI, int result, Activity activity) {
		Utils.logE("STATUS", "Error connecting with Google Play services. Code: " + String.valueOf(result));
		// The status code also serves as the dialog's request code.
		Dialog dialog = googleAPI.getErrorDialog(activity, result, result);
		dialog.show();
	}

	public static void handleNoInternetConnection(Activity activity) {
		if (!isOnline(activity)) {
			GSAlertMaker.showNoInternetOverlay(activity, true);
		}
	}


	public static int[] getScreenSize(Context context) {
		final int[] screenSize = {0, 0};
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		Point size = new Point();
		display.getSize(size);
		screenSize[WIDTH_INDEX] = size.x;
		screenSize[HEIGHT_INDEX] = size.y;
		// Falls back to DisplayMetrics and then to the older getWidth/getHeight calls while either
		// dimension is still zero; the result can remain {0, 0} if all three fail.
		if (!isScreenSizeRetrieved(screenSize)) {
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);
			screenSize[WIDTH_INDEX] = metrics.widthPixels;
			screenSize[HEIGHT_INDEX] = metrics.heightPixels;
		}
		if (!isScreenSizeRetrieved(screenSize)) {
			screenSize[WIDTH_INDEX] = display.getWidth();
			screenSize[HEIGHT_INDEX] = display.getHeight();
		}
		return screenSize;
	}

	public static FirebaseRemoteConfig initFirebaseRemoteConfig() {
		FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
		// Developer mode is turned off in the settings before the shared instance is returned.
		FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings
				.Builder()
				.setDeveloperModeEnabled(false)
				.build();
		firebaseRemoteConfig.setConfigSettings(configSettings);

		return firebaseRemoteConfig;
	}

	private static boolean isScreenSizeRetrieved(int[] screenSize) {
		return screenSize[WIDTH_INDEX] != 0 && screenSize[HEIGHT_INDEX] != 0;
	}

	/**
	 * Looks up a drawable by its resource name.
	 *
	 * @param context      context used to access the resources
	 * @param drawableName name of the drawable resource
	 * @return the drawable, on error <code>null</code>
	 */
	public static Drawable getDrawableFromName(Context context, String drawableName) {
		try {
			Resources resources = context.getResources();
			// An unknown name makes getIdentifier return 0, and getDrawable then throws
			// Resources.NotFoundException, a RuntimeException, so null is returned.
			return resources.getDrawable(resources.getIdentifier(
					drawableName, "drawable", context.getPackageName()));
		} catch (RuntimeException e) {
			return null;
		}
	}
}
