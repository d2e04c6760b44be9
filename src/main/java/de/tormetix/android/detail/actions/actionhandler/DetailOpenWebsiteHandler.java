/*
 * Handles the website row and provides openBrowser, which the Facebook and web-shop handlers also
 * use. openBrowser rejects empty or non-web URLs with a toast, adds a scheme when none is given
 * and starts an ACTION_VIEW intent for the result.
 */
package de.tormetix.android.detail.actions.actionhandler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import de.tormetix.android.R;
import de.tormetix.android.detail.actions.actions.DetailAction;
import de.tormetix.android.utils.ToastMaker;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class DetailOpenWebsiteHandler extends DetailActionHandler {

    @Override
    public void handleRequest(DetailAction request, Context context, String subscriberId, String subscriberName) {
        if (isAction(request, context, R.string.native_detail_actions_website)) {
            openBrowser(request.getAction(), context);
            TrackerWrapper.trackActionWithSubscriberId("Detailseite Webadresse", subscriberId);
        }
    }

    /**
     * Null, empty or non-web URLs show the malformed-URL toast instead.
     */
    public static void openBrowser(String url, Context context) {
        if (TextUtils.isEmpty(url) || !Patterns.WEB_URL.matcher(url).matches()) {
            ToastMaker.showToastAtCenter(context, context.getString(R.string.malformed_url));
            return;
        }
        if (!url.matches("(?i)[a-z][a-z0-9+.-]*://.*")) {
            url = "http://" + url;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
