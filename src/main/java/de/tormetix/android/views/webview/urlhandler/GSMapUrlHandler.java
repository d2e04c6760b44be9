/*
 * Shows the place given after gsmap: through a geo: intent, with the decoded value as the q query,
 * so gsmap:Berlin%20Mitte gives geo:0,0?q=Berlin%20Mitte.
 */
package de.tormetix.android.views.webview.urlhandler;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import de.tormetix.android.views.webview.GSWebViewClient;

/**
 * gsmap:<lat,lon or address> shows the place in a map app.
 */
public class GSMapUrlHandler extends AbstractUrlHandler {

    @Override
    public String getMatchingUrlPrefix() {
        return "gsmap:";
    }

    @Override
    public boolean handleUrl(GSWebViewClient client, WebView webView, String url) {
        // Encoding again keeps spaces or & in the value from splitting the query.
        return startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(getUrlValue(url)))));
    }
}
