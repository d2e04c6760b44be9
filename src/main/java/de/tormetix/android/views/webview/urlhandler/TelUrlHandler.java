/*
 * Passes a tel: URL unchanged to ACTION_DIAL, which fills in the dialler without calling, and
 * returns true so the web view does not load it.
 */
package de.tormetix.android.views.webview.urlhandler;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import de.tormetix.android.views.webview.GSWebViewClient;

/**
 * tel: links open the dialler with the number.
 */
public class TelUrlHandler extends AbstractUrlHandler {

    @Override
    public String getMatchingUrlPrefix() {
        return "tel:";
    }

    @Override
    public boolean handleUrl(GSWebViewClient client, WebView webView, String url) {
        return startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
    }
}
