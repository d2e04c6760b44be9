/*
 * Answers gsclose: by calling the client's close hook and returning true, so the web view never
 * loads the gsclose: URL itself.
 */
package de.tormetix.android.views.webview.urlhandler;

import android.webkit.WebView;

import de.tormetix.android.views.webview.GSWebViewClient;

/**
 * gsclose: closes the in-app browser.
 */
public class GSCloseUrlHandler extends AbstractUrlHandler {

    @Override
    public String getMatchingUrlPrefix() {
        return "gsclose:";
    }

    @Override
    public boolean handleUrl(GSWebViewClient client, WebView webView, String url) {
        client.onCloseWebViewRequested();
        return true;
    }
}
