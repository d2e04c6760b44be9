package de.tormetix.android.views.webview;

import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import java.util.Objects;

/**
 * Chrome client of the in-app browser: pages of the site that the screen opened get the position
 * (the app holds the location permission itself), unremembered; other sites that they link to are
 * refused. Screens add the file chooser.
 */
public class GSWebChromeClient extends WebChromeClient {

    private final Uri openedUrl;

    public GSWebChromeClient(String openedUrl) {
        this.openedUrl = Uri.parse(String.valueOf(openedUrl));
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        Uri asking = Uri.parse(origin);
        boolean sameOrigin = asking.getHost() != null && Objects.equals(asking.getScheme(), openedUrl.getScheme())
                && asking.getHost().equals(openedUrl.getHost()) && asking.getPort() == openedUrl.getPort();
        callback.invoke(origin, sameOrigin, false);
    }
}
