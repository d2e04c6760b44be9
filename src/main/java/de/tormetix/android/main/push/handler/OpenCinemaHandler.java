/*
 * Push handler whose handlePushMessage takes no action and whose key method returns an empty
 * string.
 */
package de.tormetix.android.main.push.handler;

import android.content.Intent;

public class OpenCinemaHandler extends AbstractPushHandler {

    @Override
    public void handlePushMessage(Intent pushMessageIntent) {
    }

    @Override
    public String getPushMessageIntentKey() {
        return "";
    }
}
