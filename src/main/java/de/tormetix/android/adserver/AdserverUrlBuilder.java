/*
 * Turns the URL held in an AdserverUrlDTO into the URL a request is sent to. The replacer first
 * rewrites it using the Context, and then the feed path is switched from XML to JSON.
 */
package de.tormetix.android.adserver;

import android.content.Context;
import android.text.TextUtils;

import de.tormetix.android.adserver.replacer.AdServerInformationReplacer;
import de.tormetix.restview2.dto.teilnehmer.AdserverUrlDTO;

import timber.log.Timber;

/**
 * Baut die Adserver URL so zusammen, wie sie bei der Adserver Anfrage genutzt wird.
 */
public class AdserverUrlBuilder {
    public static String assembleServerRequest(AdserverUrlDTO adserverDTO, Context context) {
        String adServerUrl = adserverDTO.getUrl();
        // A null or empty URL yields an empty string, which the loading tasks treat as no request.
        if (TextUtils.isEmpty(adServerUrl)) {
            return "";
        }
        return determineAdServerAndSetParameters(adServerUrl, context);
    }

    private static String determineAdServerAndSetParameters(String adServerUrl, Context context) {
        AdServerInformationReplacer adServerInformationReplacer = new AdServerInformationReplacer();
        String finalAdServerUrl = adServerInformationReplacer.getAdServerUrl(context, adServerUrl);
        // String.replace swaps every occurrence, so .../xmlfeed?id=7 becomes .../jsonfeed?id=7.
        finalAdServerUrl = finalAdServerUrl.replace("xmlfeed", "jsonfeed");
        Timber.tag("AdserverURLBuilder").e("AdserverURL: " + finalAdServerUrl);
        return finalAdServerUrl;
    }
}
