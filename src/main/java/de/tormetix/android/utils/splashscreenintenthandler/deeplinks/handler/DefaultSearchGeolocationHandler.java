/*
 * Turns a deeplink whose host equals the geolocation search host into an intent for a default
 * search by the device's position. The first path segment becomes the search term and an optional
 * second segment becomes a custom radius. setContext must be called before getDeeplinkIntent,
 * because the host is compared against a string resource read through that context.
 */
package de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.tormetix.android.R;

import java.util.List;

/**
 * Fills intent for a default search with geolocation via extras from deeplink
 */
public class DefaultSearchGeolocationHandler extends AbstractDeeplinkHandler {
	/**
	 * Only replaced when the host matches, so a non-matching call returns null on a fresh
	 * instance, or the intent left by an earlier matching call.
	 */
	Intent intent;

	@Override
	public String getDeeplink(Context context) {
		return context.getString(R.string.HOST_SEARCH_GEOLOCATION);
	}

	@Override
	public Intent getDeeplinkIntent(String deeplinkHost, Uri data) {
		if (deeplinkHost.equals(getContext().getString(R.string.HOST_SEARCH_GEOLOCATION))) {
			intent = new Intent();

			List<String> pathExtensions = data.getPathSegments();
			// Only one or two segments fill the intent. For example, [pizza, 5] gives what "pizza"
			// and radius "5". Zero or three segments leave the new intent with no extras at all.
			if (!pathExtensions.isEmpty() && pathExtensions.size() <= 2) {

				intent.putExtra("EXTRA_SEARCH_WITH_GEOCOORDINATES", "");
				intent.putExtra("EXTRA_WHAT", pathExtensions.get(0));
				if (pathExtensions.size() > 1 && pathExtensions.get(1) != null) {
					intent.putExtra("EXTRA_SEARCH_CUSTOM_RADIUS", pathExtensions.get(1));
				}
			}
		}
		return intent;
	}
}
