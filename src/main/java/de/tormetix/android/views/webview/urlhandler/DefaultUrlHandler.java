package de.tormetix.android.views.webview.urlhandler;

import android.webkit.WebView;

import de.tormetix.android.views.webview.GSWebViewClient;

/**
 * Any URL no other handler takes: the web view loads it itself.
 */
public class DefaultUrlHandler extends AbstractUrlHandler {

    @Override
    public String getMatchingUrlPrefix() {
        return "";
    }

    @Override
    public boolean handleUrl(GSWebViewClient client, WebView webView, String url) {
        return false;
    }
}
