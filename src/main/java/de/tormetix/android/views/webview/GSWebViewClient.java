package de.tormetix.android.views.webview;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.tormetix.android.views.webview.urlhandler.factory.AbstractUrlHandlerFactory;
import de.tormetix.android.views.webview.urlhandler.factory.GSUrlHandlerFactory;

/**
 * Web view client of the in-app browser: each URL goes to the handler of its prefix (dial, mail,
 * share, map, close ...); the web view loads only what no handler takes.
 */
public class GSWebViewClient extends WebViewClient {

    private final Context context;
    private final AbstractUrlHandlerFactory urlHandlerFactory = new GSUrlHandlerFactory();

    public GSWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return urlHandlerFactory.getHandlerFromURL(url, context).handleUrl(this, view, url);
    }

    /**
     * Called by the close handler; the screen that shows the web view closes it.
     */
    public void onCloseWebViewRequested() {
    }
}
