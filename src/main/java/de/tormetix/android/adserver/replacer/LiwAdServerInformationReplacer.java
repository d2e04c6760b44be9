/*
 * Rewriter for one ad server that URL-encodes the app name, the app version and the WebView
 * default user agent, writes them into the banner URL's placeholders, and then swaps one fixed
 * query fragment for another. It reads mContext, so setContext must run first.
 */
package de.tormetix.android.adserver.replacer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.location.Location;
import android.os.Build;
import android.webkit.WebSettings;

import de.tormetix.android.utils.helpers.SystemInformationHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LiwAdServerInformationReplacer extends AbstractAdServerInformationReplacer {

    private final String SIZE = "@size@";
    private final String APPLICATION_NAME = "@apn@";
    private final String APPLICATION_VERSION = "@apv@";
    private final String IP_ADDRESS = "@client_ip@";
    private final String USER_AGENT = "@user_agent@";
    private final String SEARCH_FORM = "-00001&";

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @SuppressLint("ObsoleteSdkInt")
    @Override
    public String setParameterForAdServer(String adServerUrl, Location location) {
        String appName = SystemInformationHelper.getApplicationName();
        String appVersion = SystemInformationHelper.getApplicationVersion(mContext);
        String userAgent = USER_AGENT;
        // getDefaultUserAgent exists from API 17 on; on older devices the placeholder text itself
        // is kept, encoded to %40user_agent%40, and written back over @user_agent@.
        if (Build.VERSION.SDK_INT >= 17) {
            userAgent = WebSettings.getDefaultUserAgent(mContext);
        }

        try {
            appName = URLEncoder.encode(appName, "UTF-8");
            appVersion = URLEncoder.encode(appVersion, "UTF-8");
            userAgent = URLEncoder.encode(userAgent, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        adServerUrl = replaceParameter(adServerUrl, APPLICATION_NAME, appName);
        adServerUrl = replaceParameter(adServerUrl, APPLICATION_VERSION, appVersion);
        adServerUrl = replaceParameter(adServerUrl, USER_AGENT, userAgent);
        adServerUrl = replaceParameter(adServerUrl, SEARCH_FORM, "-00400&");
        return adServerUrl;
    }

    @Override
    public String getBannerIdentifier() {
        // A URL containing this fragment anywhere, under any host prefix, is routed here.
        return ".lokale-internetwerbung.de/";
    }
}
