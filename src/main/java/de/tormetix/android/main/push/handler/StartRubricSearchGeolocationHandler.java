/*
 * Handles EXTRA_SEARCH_WITH_GEOCOORDINATES_RUBRICS by passing the EXTRA_WHAT term to
 * DefaultSearchResults' geolocation search as a RUBRIC_SEARCH. Unlike the default variant, it
 * reads no custom radius.
 */
package de.tormetix.android.main.push.handler;

import android.app.Activity;
import android.content.Intent;

import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResults;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchTypes;

public class StartRubricSearchGeolocationHandler extends AbstractPushHandler {
    @Override
    public void handlePushMessage(Intent pushMessageIntent) {
        String whatSearchTerm = getWhatSearchTerm(pushMessageIntent);
        // Casts the context to Activity, so the context must be one.
        DefaultSearchResults.getInstance().getGeolocationAndStartSearch((Activity) getContext(), DefaultSearchTypes.RUBRIC_SEARCH, whatSearchTerm);
    }

    @Override
    public String getPushMessageIntentKey() {
        return "EXTRA_SEARCH_WITH_GEOCOORDINATES_RUBRICS";
    }
}
