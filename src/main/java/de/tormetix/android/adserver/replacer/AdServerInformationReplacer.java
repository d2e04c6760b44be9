/*
 * Picks the server-specific rewriter for a banner URL and runs it: getAdServerUrl tests the
 * rewriters in constructor order and passes the URL to the first whose identifier it contains, and
 * getUrlFromAdServerReplacer sets that rewriter's context before calling it.
 */
package de.tormetix.android.adserver.replacer;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;

/**
 * This class knows how to replace the parameter for each ad server.
 */
public class AdServerInformationReplacer {
    
    private ArrayList<AbstractAdServerInformationReplacer> adServerList = new ArrayList<AbstractAdServerInformationReplacer>();
    
    public AdServerInformationReplacer() {
        adServerList.add(new AditionAdServerInformationReplacer());
        adServerList.add(new LiwAdServerInformationReplacer());
        adServerList.add(new TensquareAdServerInformationReplacer());
    }
    
    public String getAdServerUrl(Context context, String adServerUrl) {
        if (adServerUrl == null) {
            return "";
        }
        
        for (AbstractAdServerInformationReplacer adServerInformationReplacer : adServerList) {
            if (adServerUrl.contains(adServerInformationReplacer.getBannerIdentifier())) {
                adServerUrl = getUrlFromAdServerReplacer(adServerUrl, context, adServerInformationReplacer);
                break;
            }
        }
        // A null URL gives an empty string; a URL with no matching identifier is returned
        // unchanged.
        return adServerUrl;
    }

    public String getUrlFromAdServerReplacer(String adServerUrl, Context context, AbstractAdServerInformationReplacer adServerInformationReplacer) {
        adServerInformationReplacer.setContext(context);
        // A new Location has zero coordinates and accuracy, so position placeholders are filled
        // with values such as 0.0.
        return adServerInformationReplacer.setParameterForAdServer(adServerUrl, new Location("Not used"));
    }
}
