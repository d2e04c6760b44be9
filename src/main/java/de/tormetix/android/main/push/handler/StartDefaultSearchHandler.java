/*
 * Handles EXTRA_SEARCH_STANDARD by sending a request built from the EXTRA_WHAT and EXTRA_WHERE
 * terms and then opening the default search results screen for the same terms.
 */
package de.tormetix.android.main.push.handler;

import android.content.Intent;

import de.tormetix.android.searches.searchrequests.requests.waswosuche.TeilnehmerInEinemOrtRequest;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResults;
import de.tormetix.android.searches.searchresults.defaultsearch.request.creator.WhatRequestCreator;

public class StartDefaultSearchHandler extends AbstractPushHandler {

    @Override
    public void handlePushMessage(Intent pushMessageIntent) {
        String whatSearchTerm = getWhatSearchTerm(pushMessageIntent);
        String whereSearchTerm = getWhereSearchTerm(pushMessageIntent);
        // Sends the request before the results activity starts. A missing extra reaches both calls
        // as an empty string.
        TeilnehmerInEinemOrtRequest.getTeilnehmer(WhatRequestCreator.createWasWoSuche(whatSearchTerm, whereSearchTerm, 0));

        getContext().startActivity(
                DefaultSearchResults.getInstance().createInstance(
                        getContext(),
                        whatSearchTerm,
                        whereSearchTerm
                )
        );
    }

    @Override
    public String getPushMessageIntentKey() {
        return "EXTRA_SEARCH_STANDARD";
    }
}
