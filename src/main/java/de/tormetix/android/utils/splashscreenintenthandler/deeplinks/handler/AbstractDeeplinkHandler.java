package de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * DeeplinkHandler take the deeplink URI and take a look if this fits to his path.<br>
 * If this is the case the handler return a prepared intent which could be used to open the correct point in the app.
 */
public abstract class AbstractDeeplinkHandler {
	/**
	 * Must be set through setContext before getDeeplinkIntent runs, because every subclass reads
	 * its host strings through this context.
	 */
	private Context context;

	/**
	 * @return valid deeplink loaded from resources.
	 */
	public abstract String getDeeplink(Context context);

	/**
	 * @param deeplinkHost from used deeplink.
	 * @param data are the deeplink-data as path
	 * @return a intent with a prepared data for the application to open the
	 *         right activity. This intent with 'startActivity(...)' to open the app at the right place.
	 *         If null then the deeplink is not a subpath
	 */
	public abstract Intent getDeeplinkIntent(String deeplinkHost, Uri data);

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Puts all path segments, joined by commas, into the what extra.
	 * @param intent
	 * @param data
	 */
	protected void addSearchInfosWithGeolocationToIntent(Intent intent, Uri data) {
		// Example: segments [a, b, c] build "a,b,c,", and the trailing comma is then cut to give
		// "a,b,c". With no segments the extra is the empty string.
		String infos = "";
		List<String> pathExtensions = data.getPathSegments();

		for (int i = 0; i < pathExtensions.size(); i++) {
			infos += pathExtensions.get(i) + ",";
		}

		intent.putExtra("EXTRA_WHAT", infos.isEmpty() ? infos : infos.substring(0, infos.length() - 1));
	}

	/**
	 * Puts all but the last path segment, joined by commas, into the what extra and the last segment into the where extra.
	 * @param intent
	 * @param data
	 */
	protected void addSearchInfosWithCityToIntent(Intent intent, Uri data) {
		// Example: segments [a, b, Berlin] give what "a,b" and where "Berlin". A single segment
		// gives an empty what and that segment as where, and no segment an empty what and no
		// where.
		String infos = "";
		List<String> pathExtensions = data.getPathSegments();

		for (int i = 0; i < pathExtensions.size() - 1; i++) {
			infos += pathExtensions.get(i) + ",";
		}
		intent.putExtra("EXTRA_WHAT", infos.isEmpty() ? infos : infos.substring(0, infos.length() - 1));
		if (!pathExtensions.isEmpty()) {
			intent.putExtra("EXTRA_WHERE", pathExtensions.get(pathExtensions.size() - 1));
		}
	}
}
