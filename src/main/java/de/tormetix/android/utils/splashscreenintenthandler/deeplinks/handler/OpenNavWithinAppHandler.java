/*
 * Maps a navigate-to deeplink onto an extra that tells the app which screen to open.
 * getDeeplinkIntent creates a new intent in the shared field and then checkNavigateToTarget writes
 * into it. That order matters, because the helper expects the field to be non-null. Each target
 * segment is compared against string resources read through the context, so the context must be
 * set first.
 */
package de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.tormetix.android.R;

import java.util.List;

/**
 * Fills intent for navigating within the app to MORE or MYPAGES or SEARCH
 */
public class OpenNavWithinAppHandler extends AbstractDeeplinkHandler {
	Intent intent;

	@Override
	public String getDeeplink(Context context) {
		return context.getString(R.string.HOST_NAVIGATE_TO);
	}

	@Override
	public Intent getDeeplinkIntent(String deeplinkHost, Uri data) {
		if (deeplinkHost.equals(getContext().getString(R.string.HOST_NAVIGATE_TO))) {
			// Must be created before the helper runs, because checkNavigateToTarget adds its
			// extras to this field.
			intent = new Intent();
			checkNavigateToTarget(data);
		}
		return intent;
	}

	/**
	 * Reads up to two path segments. The first picks search, more or mypages, and under search the
	 * second picks petrol or current offers. A host match with an unknown target still returns the
	 * new intent, but without any extras.
	 */
	private void checkNavigateToTarget(Uri data) {
		List<String> pathExtensions = data.getPathSegments();
		String intentExtraString = pathExtensions.isEmpty() ? "" : pathExtensions.get(0);
		// This is read before any comparison; a missing segment is read as empty and matches no
		// target.
		String secondIntentExtraString = pathExtensions.size() > 1 ? pathExtensions.get(1) : "";
		// The search branch needs a matching second segment as well. Search followed by anything
		// else adds no extra.
		if (intentExtraString.equals(getContext().getString(R.string.NAV_TO_SEARCH))) {
			if (secondIntentExtraString.equals(getContext().getString(R.string.NAV_TO_PETROL))) {
				intent.putExtra("OPEN_PETROL", "");
			} else if (secondIntentExtraString.equals(getContext().getString(R.string.NAV_TO_CURRENT_OFFERS))) {
				intent.putExtra("OPEN_CURRENT_OFFERS", "");
			}
		} else if (intentExtraString.equals(getContext().getString(R.string.NAV_TO_MORE))) {
			intent.putExtra("OPEN_APP_RATING", "");
		} else if (intentExtraString.equals(getContext().getString(R.string.NAV_TO_MYPAGES))) {
			intent.putExtra("OPEN_FAVORITES", "");
		}
	}
}
