/*
 * Opens WebViewActivity on the URL in the EXTRA_WEBSITE_URL extra when a message carries
 * EXTRA_OPEN_WEBSITE. The key that selects this handler and the URL are separate extras.
 */
package de.tormetix.android.main.push.handler;

import android.content.Intent;

import de.tormetix.android.webview.WebViewActivity;

public class OpenWebsiteHandler extends AbstractPushHandler {

    @Override
    public void handlePushMessage(Intent pushMessageIntent) {
        getContext().startActivity(WebViewActivity.createInstance(getContext(), pushMessageIntent.getStringExtra("EXTRA_WEBSITE_URL")));
    }

    @Override
    public String getPushMessageIntentKey() {
        return "EXTRA_OPEN_WEBSITE";
    }
}
