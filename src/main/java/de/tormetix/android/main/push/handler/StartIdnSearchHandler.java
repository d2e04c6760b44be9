/*
 * Handles SEARCH_IDN_THEMES by building an IdnThemesRequestBuilder for the EXTRA_WHAT term and
 * starting its request in the city named by EXTRA_WHERE. That city is an empty string when the
 * extra is absent.
 */
package de.tormetix.android.main.push.handler;

import android.app.Activity;
import android.content.Intent;

import de.tormetix.android.searches.searchrequests.requests.idnsuchen.IdnThemesRequestBuilder;

public class StartIdnSearchHandler extends AbstractPushHandler {
    @Override
    public void handlePushMessage(Intent pushMessageIntent) {

        String whatSearchTerm = getWhatSearchTerm(pushMessageIntent);
        String whereSearchTerm = getWhereSearchTerm(pushMessageIntent);

        // Both calls cast the context to Activity, so it must be one.
        IdnThemesRequestBuilder idnThemesRequestBuilder = new IdnThemesRequestBuilder(whatSearchTerm, (Activity) getContext());
        idnThemesRequestBuilder.startThemenRequestInCity((Activity) getContext(), whereSearchTerm);
    }

    @Override
    public String getPushMessageIntentKey() {
        return "SEARCH_IDN_THEMES";
    }
}
