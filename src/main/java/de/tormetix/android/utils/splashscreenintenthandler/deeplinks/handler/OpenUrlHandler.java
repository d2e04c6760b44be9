/*
 * Builds an intent that asks the app to open a website taken from the url query parameter. It only
 * does this when the host matches, and the context must be set before the call. The website extras
 * are added only when the parameter is present and its scheme is http or https.
 */
package de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.tormetix.android.R;

/**
 * Fills intent for opening the url given in the deeplink via extras
 */
public class OpenUrlHandler extends AbstractDeeplinkHandler {
	Intent intent;

	@Override
	public String getDeeplink(Context context) {
		return context.getString(R.string.HOST_OPEN_URL);
	}

	@Override
	public Intent getDeeplinkIntent(String deeplinkHost, Uri data) {
		if (deeplinkHost.equals(getContext().getString(R.string.HOST_OPEN_URL))) {
			intent = new Intent();
			String url = data.getQueryParameter("url");
			// A missing parameter or a scheme other than http or https leaves the new intent
			// without extras.
			if (url != null && isWebUrl(url)) {
				intent.putExtra("EXTRA_OPEN_WEBSITE", "");
				intent.putExtra("EXTRA_WEBSITE_URL", url);
			}
		}
		return intent;
	}

	/**
	 * Surrounding whitespace is trimmed before parsing, and the scheme comparison ignores case, so
	 * a value starting with HTTPS: passes. A value with no scheme parses to a null scheme, and the
	 * comparison then returns false.
	 */
	private static boolean isWebUrl(String url) {
		String scheme = Uri.parse(url.trim()).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}
}
