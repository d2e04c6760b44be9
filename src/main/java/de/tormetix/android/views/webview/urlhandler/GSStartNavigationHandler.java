/*
 * Starts route guidance through a google.navigation: intent whose q is the decoded rest after
 * gsstartnavigation:, encoded again.
 */
package de.tormetix.android.views.webview.urlhandler;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import de.tormetix.android.views.webview.GSWebViewClient;

/**
 * gsstartnavigation:<lat,lon or address> starts route guidance to the place.
 */
public class GSStartNavigationHandler extends AbstractUrlHandler {

    @Override
    public String getMatchingUrlPrefix() {
        return "gsstartnavigation:";
    }

    @Override
    public boolean handleUrl(GSWebViewClient client, WebView webView, String url) {
        // If no app takes this scheme, startActivity only logs it and still returns true.
        return startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + Uri.encode(getUrlValue(url)))));
    }
}
