/*
 * Sends the decoded text after gsshare: as plain-text EXTRA_TEXT and reports the URL handled, so
 * gsshare:Hallo%20Welt shares "Hallo Welt".
 */
package de.tormetix.android.views.webview.urlhandler;

import android.content.Intent;
import android.webkit.WebView;

import de.tormetix.android.views.webview.GSWebViewClient;

/**
 * gsshare:<text> shares the text through the share sheet.
 */
public class GSShareUrlHandler extends AbstractUrlHandler {

    @Override
    public String getMatchingUrlPrefix() {
        return "gsshare:";
    }

    @Override
    public boolean handleUrl(GSWebViewClient client, WebView webView, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getUrlValue(url));
        // The chooser without a title has the user pick the target app each time.
        return startActivity(Intent.createChooser(intent, null));
    }
}
