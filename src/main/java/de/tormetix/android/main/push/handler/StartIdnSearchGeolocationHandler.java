/*
 * Handles SEARCH_IDN_THEMES_WITH_GEOLOCATION by building an IdnThemesRequestBuilder for the
 * EXTRA_WHAT term and starting its themes request. Unlike the city variant, it does not read
 * EXTRA_WHERE.
 */
package de.tormetix.android.main.push.handler;

import android.app.Activity;
import android.content.Intent;

import de.tormetix.android.searches.searchrequests.requests.idnsuchen.IdnThemesRequestBuilder;

public class StartIdnSearchGeolocationHandler extends AbstractPushHandler {
    @Override
    public void handlePushMessage(Intent pushMessageIntent) {
        String whatSearchTerm = getWhatSearchTerm(pushMessageIntent);
        // Both calls cast the context to Activity, so it must be one.
        IdnThemesRequestBuilder idnThemesRequestBuilder = new IdnThemesRequestBuilder(whatSearchTerm, (Activity) getContext());
        idnThemesRequestBuilder.startThemenRequest((Activity) getContext());
    }

    @Override
    public String getPushMessageIntentKey() {
        return "SEARCH_IDN_THEMES_WITH_GEOLOCATION";
    }
}
