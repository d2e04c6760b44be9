package de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.tormetix.android.R;

/**
 * In case of an invalid deeplink the app should be opened with an empty intent
 * <b>IMPORTANT:<br></b> This handler must be added as <b>last/lowest priority</b> to the <b>list of handlers</b>
 */
public class OpenAppHandler extends AbstractDeeplinkHandler {
	Intent intent;

	@Override
	public String getDeeplink(Context context) {
		return context.getString(R.string.HOST_OPEN_APP);
	}

	@Override
	public Intent getDeeplinkIntent(String deeplinkHost, Uri data) {
			// There is no host check, so this handler accepts every deeplink. It has to stay last
			// in the handler list.
			intent = new Intent();
			intent.putExtra("EXTRA_DEFAULT_NOTHING", "");
		return intent;
	}
}
