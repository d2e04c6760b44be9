package de.tormetix.android.views.webview;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Chrome client of the in-app browser: pages may ask for the position (the app holds the
 * location permission itself); screens add the file chooser.
 */
public class GSWebChromeClient extends WebChromeClient {

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, true, false);
    }
}
