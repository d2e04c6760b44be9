/*
 * Opens CurrentOffersActivity when a push message carries the OPEN_CURRENT_OFFERS extra; it reads
 * no other extras from the message.
 */
package de.tormetix.android.main.push.handler;

import android.content.Intent;

import de.tormetix.android.offers.single.page.CurrentOffersActivity;

public class OpenCurrentOffersHandler extends AbstractPushHandler {

    @Override
    public void handlePushMessage(Intent pushMessageIntent) {
        getContext().startActivity(new Intent(getContext(), CurrentOffersActivity.class));
    }

    @Override
    public String getPushMessageIntentKey() {
        return "OPEN_CURRENT_OFFERS";
    }
}
