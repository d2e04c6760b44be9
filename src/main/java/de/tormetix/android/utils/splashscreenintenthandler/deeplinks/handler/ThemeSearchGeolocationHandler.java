/*
 * Builds an intent for a themes search by position when the host matches. A marker extra is set,
 * and then the inherited helper joins every path segment with commas into the what. The context
 * must be set first.
 */
package de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.tormetix.android.R;

/**
 * Fills intent for a themes search with geolocation via extras from deeplink
 */
public class ThemeSearchGeolocationHandler extends AbstractDeeplinkHandler {
	Intent intent;
	@Override
	public String getDeeplink(Context context) {
		return context.getString(R.string.HOST_SEARCH_THEMES_GEOLOCATION);
	}

	@Override
	public Intent getDeeplinkIntent(String deeplinkHost, Uri data) {
		if (deeplinkHost.equals(getContext().getString(R.string.HOST_SEARCH_THEMES_GEOLOCATION))) {
			intent = new Intent();
			intent.putExtra("SEARCH_THEMES_WITH_GEOLOCATION", "");
			// For example, [x, y, z] gives what "x,y,z".
			addSearchInfosWithGeolocationToIntent(intent, data);
		}
		return intent;
	}
}
