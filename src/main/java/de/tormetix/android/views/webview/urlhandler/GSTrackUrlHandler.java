package de.tormetix.android.views.webview.urlhandler;

import timber.log.Timber;
import android.webkit.WebView;

import de.tormetix.android.views.webview.GSWebViewClient;

/**
 * gstrack:<event> is a tracking call of the page; it is logged and not loaded.
 */
public class GSTrackUrlHandler extends AbstractUrlHandler {

    @Override
    public String getMatchingUrlPrefix() {
        return "gstrack:";
    }

    @Override
    public boolean handleUrl(GSWebViewClient client, WebView webView, String url) {
        Timber.d("web view tracking: " + getUrlValue(url));
        return true;
    }
}
