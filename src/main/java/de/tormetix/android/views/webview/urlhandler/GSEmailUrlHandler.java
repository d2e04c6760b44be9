package de.tormetix.android.views.webview.urlhandler;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import de.tormetix.android.views.webview.GSWebViewClient;

/**
 * gsemail:<address> opens the mail app for the address.
 */
public class GSEmailUrlHandler extends AbstractUrlHandler {

    @Override
    public String getMatchingUrlPrefix() {
        return "gsemail:";
    }

    @Override
    public boolean handleUrl(GSWebViewClient client, WebView webView, String url) {
        return startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getUrlValue(url))));
    }
}
