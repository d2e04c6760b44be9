/*
 * Base for URL rewriters; callers set the context before calling setParameterForAdServer, and
 * subclasses fill placeholders through replaceParameter.
 */
package de.tormetix.android.adserver.replacer;

import android.content.Context;
import android.location.Location;

public abstract class AbstractAdServerInformationReplacer {

    protected Context mContext;

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Replaces every occurrence of the placeholder, but leaves the URL untouched when the value is
     * null or empty, so the placeholder then remains in it.
     */
    protected String replaceParameter(String url, String parameter, String replaceString) {
        if (url.contains(parameter) && replaceString != null && !replaceString.isEmpty()) {
            return url.replace(parameter, replaceString);
        }
        return url;
    }

    public abstract String setParameterForAdServer(String url, Location location);

    public abstract String getBannerIdentifier();

}
