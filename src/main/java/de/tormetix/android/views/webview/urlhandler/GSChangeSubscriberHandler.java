/*
 * Turns a gschangesubscriber: URL into an explicit intent for the start activity, with the decoded
 * id as EXTRA_WHAT, and reports the URL handled so the web view loads nothing.
 */
package de.tormetix.android.views.webview.urlhandler;

import android.content.Intent;
import android.webkit.WebView;

import de.tormetix.android.views.webview.GSWebViewClient;

/**
 * gschangesubscriber:<subscriber id> opens the detail page of that subscriber (as the detail deep link does).
 */
public class GSChangeSubscriberHandler extends AbstractUrlHandler {

    @Override
    public String getMatchingUrlPrefix() {
        return "gschangesubscriber:";
    }

    @Override
    public boolean handleUrl(GSWebViewClient client, WebView webView, String url) {
        Intent intent = new Intent();
        intent.setClassName(getContext(), "de.tormetix.android.main.IdnStartActivity");
        // EXTRA_SEARCH_DETAILS always gets an empty string; the id goes in EXTRA_WHAT, so
        // gschangesubscriber:42 gives "42".
        intent.putExtra("EXTRA_SEARCH_DETAILS", "");
        intent.putExtra("EXTRA_WHAT", getUrlValue(url));
        return startActivity(intent);
    }
}
