/*
 * Hands a mailto: URL as it stands, not decoded, to ACTION_SENDTO and returns true, so the web
 * view never tries to load the mailto: scheme.
 */
package de.tormetix.android.views.webview.urlhandler;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import de.tormetix.android.views.webview.GSWebViewClient;

/**
 * mailto: links open the mail app.
 */
public class MailUrlHandler extends AbstractUrlHandler {

    @Override
    public String getMatchingUrlPrefix() {
        return "mailto:";
    }

    @Override
    public boolean handleUrl(GSWebViewClient client, WebView webView, String url) {
        return startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
    }
}
