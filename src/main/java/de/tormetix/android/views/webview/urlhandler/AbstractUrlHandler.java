package de.tormetix.android.views.webview.urlhandler;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import de.tormetix.android.views.webview.GSWebViewClient;

import timber.log.Timber;

/**
 * Takes the URLs of the in-app browser that start with its prefix. The factory hands it the
 * context of the screen before each use.
 */
public abstract class AbstractUrlHandler {
    private Context context;

    public abstract String getMatchingUrlPrefix();

    /**
     * Returns true when the web view must not load the URL itself.
     */
    public abstract boolean handleUrl(GSWebViewClient client, WebView webView, String url);

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The decoded part of the URL after the prefix.
     */
    protected String getUrlValue(String url) {
        return Uri.decode(url.substring(getMatchingUrlPrefix().length()));
    }

    protected boolean startActivity(Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e("No app for " + intent);
        }
        return true;
    }
}
