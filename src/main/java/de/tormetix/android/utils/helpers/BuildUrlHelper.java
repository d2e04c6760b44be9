/*
 * Builds server URLs from string resources, passing currentTestSystem as the format argument; a
 * non-null baseUrl overrides the API URL, and the staging flag is only stored and read here.
 */
package de.tormetix.android.utils.helpers;

import android.content.Context;

import de.tormetix.android.R;

public class BuildUrlHelper {
	private static String currentTestSystem = "";

	/**
	 * When set, getXdatUrl returns this value verbatim instead of the resource.
	 */
	public static String baseUrl;
	private static boolean creemediaStagingActive;

	/**
	 * Diese Methode baut die DetailViewUrl zusammen.
	 */
	public static String getDetailViewUrl(Context context, String path) {
		String returnUrl;
		String base_url = context.getString(R.string.ADDRESSES_BASE_URL, currentTestSystem);
		String webview = "?webview=true";
		String callableString = "callable=" + booleanToString(SystemInformationHelper.getDeviceTelephonyState(context));
		String osString = "os=android";

		// For path "/a" with getDeviceTelephonyState true, this yields base +
		// "/a?webview=true&callable=true&os=android", so path must not carry its own query string.
		returnUrl = base_url + path + webview + "&" + callableString + "&" + osString;

		return returnUrl;
	}

	public static String getXdatUrl(Context context) {
		if (baseUrl != null) {
			return baseUrl;
		}
		return context.getString(R.string.API_BASE_URL, currentTestSystem);
	}

	private static String booleanToString(boolean bool) {
		if (bool) {
			return "true";
		} else {
			return "false";
		}
	}

	public static boolean isCreemediaStagingActive() {
		return creemediaStagingActive;
	}

	public static void setCreemediaStagingActive(boolean creemediaStagingActive) {
		BuildUrlHelper.creemediaStagingActive = creemediaStagingActive;
	}
}
