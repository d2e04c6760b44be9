/*
 * Builds an intent for a themes search in a city when the host matches. The marker is set, and
 * then the inherited helper turns the last segment into the where and the rest into the what. The
 * context must be set first.
 */
package de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.tormetix.android.R;

/**
 * Fills intent for a themes search with city via extras from deeplink
 */
public class ThemeSearchHandler extends AbstractDeeplinkHandler {
	Intent intent;

	@Override
	public String getDeeplink(Context context) {
		return context.getString(R.string.HOST_SEARCH_THEMES);
	}

	@Override
	public Intent getDeeplinkIntent(String deeplinkHost, Uri data) {
		if (deeplinkHost.equals(getContext().getString(R.string.HOST_SEARCH_THEMES))) {
			intent = new Intent();
			intent.putExtra("SEARCH_THEMES", "");
			// For example, [x, Munich] gives what "x" and where "Munich".
			addSearchInfosWithCityToIntent(intent, data);
		}
		return intent;
	}
}
