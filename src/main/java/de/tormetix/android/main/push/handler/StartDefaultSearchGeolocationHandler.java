/*
 * Handles EXTRA_SEARCH_WITH_GEOCOORDINATES by passing the EXTRA_WHAT term to DefaultSearchResults'
 * geolocation search as a DEFAULT_SEARCH. It takes a custom radius when the message supplies one.
 */
package de.tormetix.android.main.push.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResults;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchTypes;

public class StartDefaultSearchGeolocationHandler extends AbstractPushHandler {
    @Override
    public void handlePushMessage(Intent pushMessageIntent) {
        String whatSearchTerm = getWhatSearchTerm(pushMessageIntent);
        String customRadius = getCustomRadius(pushMessageIntent);

        // An absent or empty EXTRA_SEARCH_CUSTOM_RADIUS takes the plain call. Any other text, such
        // as "5", is passed on unchecked as the radius. Both branches cast the context, so it must
        // be an Activity.
        if (TextUtils.isEmpty(customRadius)) {
            DefaultSearchResults.getInstance().getGeolocationAndStartSearch((Activity) getContext(), DefaultSearchTypes.DEFAULT_SEARCH, whatSearchTerm);
        } else {
            DefaultSearchResults.getInstance().getGeolocationAndStartSearchWithCustomRadius((Activity) getContext(), DefaultSearchTypes.DEFAULT_SEARCH, whatSearchTerm, customRadius);
        }
    }

    @Override
    public String getPushMessageIntentKey() {
        return "EXTRA_SEARCH_WITH_GEOCOORDINATES";
    }
}
