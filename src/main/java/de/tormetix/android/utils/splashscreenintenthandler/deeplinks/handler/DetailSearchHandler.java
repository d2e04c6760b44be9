package de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.tormetix.android.R;

import java.util.List;

/**
 * Get data from deeplink and check if it fits to this handler; if true store the first path segment as what for a detail search
 */
public class DetailSearchHandler extends AbstractDeeplinkHandler {
	Intent intent;

	@Override
	public String getDeeplink(Context context) {
		return context.getString(R.string.HOST_SEARCH_DETAIL);
	}

	@Override
	public Intent getDeeplinkIntent(String deeplinkHost, Uri data) {
		// On any other host the intent from an earlier call is returned, or null if none was
		// built.
		if (deeplinkHost.equals(getContext().getString(R.string.HOST_SEARCH_DETAIL))) {
			intent = new Intent();

			List<String> pathExtensions = data.getPathSegments();
			// Only the first segment is used. An empty path leaves the new intent without extras.
			if (pathExtensions.size() >= 1) {

				intent.putExtra("EXTRA_SEARCH_DETAILS", "");
				intent.putExtra("EXTRA_WHAT", pathExtensions.get(0));
			}
		}
		return intent;
	}
}
