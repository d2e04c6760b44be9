package de.tormetix.android.views.webview.urlhandler;

import android.webkit.WebView;

import de.tormetix.android.views.webview.GSWebViewClient;

/**
 * gsonload: is the page telling that it is loaded; the web view loads nothing.
 */
public class GSOnLoadUrlHandler extends AbstractUrlHandler {

    @Override
    public String getMatchingUrlPrefix() {
        return "gsonload:";
    }

    @Override
    public boolean handleUrl(GSWebViewClient client, WebView webView, String url) {
        // the page reports that it has loaded; there is nothing to load
        return true;
    }
}
