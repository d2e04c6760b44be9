/*
 * Decodes the address after gsweb: before parsing, so %3A and %2F turn back into : and /, and
 * opens it with ACTION_VIEW in another app instead of the web view.
 */
package de.tormetix.android.views.webview.urlhandler;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import de.tormetix.android.views.webview.GSWebViewClient;

/**
 * gsweb:<url> opens the page outside the app, in the browser.
 */
public class GSWebUrlHandler extends AbstractUrlHandler {

    @Override
    public String getMatchingUrlPrefix() {
        return "gsweb:";
    }

    @Override
    public boolean handleUrl(GSWebViewClient client, WebView webView, String url) {
        return startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getUrlValue(url))));
    }
}
