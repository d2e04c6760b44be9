/*
 * Opens PetrolActivity when a push message carries the OPEN_PETROL extra; it reads no other extras
 * from the message.
 */
package de.tormetix.android.main.push.handler;

import android.content.Intent;

import de.tormetix.android.activities.PetrolActivity;

public class OpenPetrolHandler extends AbstractPushHandler {

    @Override
    public void handlePushMessage(Intent pushMessageIntent) {
        getContext().startActivity(new Intent(getContext(), PetrolActivity.class));

    }

    @Override
    public String getPushMessageIntentKey() {
        return "OPEN_PETROL";
    }
}
