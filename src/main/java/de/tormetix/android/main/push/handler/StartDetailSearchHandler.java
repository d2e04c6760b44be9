/*
 * Handles EXTRA_SEARCH_DETAILS by passing the EXTRA_WHAT value to DetailsAnhandIdRequest and then
 * opening NativeSubscriberDetailActivity on its DEFAULT tab.
 */
package de.tormetix.android.main.push.handler;

import android.app.Activity;
import android.content.Intent;

import de.tormetix.android.detail.NativeSubscriberDetailActivity;
import de.tormetix.android.detail.NativeSubscriberDetailViewPagerTabs;
import de.tormetix.android.searches.searchrequests.requests.detailsuche.DetailsAnhandIdRequest;

public class StartDetailSearchHandler extends AbstractPushHandler {
    @Override
    public void handlePushMessage(Intent pushMessageIntent) {
        // Casts the context to Activity, so the context must be one. The request is sent before
        // the detail activity starts.
        DetailsAnhandIdRequest.getTeilnehmer(getWhatSearchTerm(pushMessageIntent), (Activity) getContext());

        getContext().startActivity(
                NativeSubscriberDetailActivity.createIntent(
                        NativeSubscriberDetailViewPagerTabs.DEFAULT,
                        getContext()
                )
        );
    }

    @Override
    public String getPushMessageIntentKey() {
        return "EXTRA_SEARCH_DETAILS";
    }
}
