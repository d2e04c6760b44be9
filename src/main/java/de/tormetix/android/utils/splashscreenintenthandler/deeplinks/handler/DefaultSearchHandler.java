/*
 * Builds the intent for a what-and-where search when the deeplink host equals the default search
 * host. The first path segment becomes the what and the second becomes the where. The context must
 * be set first, since the host check reads a string resource through it.
 */
package de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.tormetix.android.R;

import java.util.List;

/**
 * Fills intent for a default what and where search via extras from deeplink
 */
public class DefaultSearchHandler extends AbstractDeeplinkHandler {
	Intent intent;

	@Override
	public String getDeeplink(Context context) {
		return context.getString(R.string.HOST_SEARCH_DEFAULT);
	}

	@Override
	public Intent getDeeplinkIntent(String deeplinkHost, Uri data) {
		if (deeplinkHost.equals(getContext().getString(R.string.HOST_SEARCH_DEFAULT))) {
			intent = new Intent();

			List<String> pathExtensions = data.getPathSegments();
			// For example, [pizza, Berlin] gives what "pizza" and where "Berlin", and any later
			// segments are ignored. A single segment leaves the new intent without extras.
			if (pathExtensions.size() >= 2) {

				intent.putExtra("EXTRA_SEARCH_STANDARD", "");
				intent.putExtra("EXTRA_WHAT", pathExtensions.get(0));
				intent.putExtra("EXTRA_WHERE", pathExtensions.get(1));

			}
		}
		return intent;
	}
}
