package de.tormetix.android.views.webview.urlhandler;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import de.tormetix.android.views.webview.GSWebViewClient;

/**
 * Links of the first-aid articles to the ASB site open in the browser.
 */
public class ASBUrlHandler extends AbstractUrlHandler {

    @Override
    public String getMatchingUrlPrefix() {
        return "https://a-s-b.eu";
    }

    @Override
    public boolean handleUrl(GSWebViewClient client, WebView webView, String url) {
        return startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
