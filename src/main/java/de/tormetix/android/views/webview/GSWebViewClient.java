package de.tormetix.android.views.webview;

import android.content.Context;
import android.webkit.WebView;

import de.tormetix.android.localtops.EarlyDetectingWebViewClient;
import de.tormetix.android.views.webview.urlhandler.factory.AbstractUrlHandlerFactory;
import de.tormetix.android.views.webview.urlhandler.factory.GSUrlHandlerFactory;

/**
 * Web view client of the in-app browser: each URL goes to the handler of its prefix (dial, mail,
 * share, map, close ...); the web view loads only what no handler takes. Load errors are reported
 * like those of the other web views.
 */
public class GSWebViewClient extends EarlyDetectingWebViewClient {

    private final Context context;
    private final AbstractUrlHandlerFactory urlHandlerFactory = new GSUrlHandlerFactory();

    public GSWebViewClient(Context context) {
        super(GSWebViewClient.class.getSimpleName());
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
