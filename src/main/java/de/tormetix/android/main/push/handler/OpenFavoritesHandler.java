/*
 * Opens FavoritesActivity when a push message carries the OPEN_FAVORITES extra; it reads no other
 * extras from the message.
 */
package de.tormetix.android.main.push.handler;

import android.content.Intent;

import de.tormetix.android.favorites.FavoritesActivity;

public class OpenFavoritesHandler extends AbstractPushHandler {

    @Override
    public void handlePushMessage(Intent pushMessageIntent) {
        getContext().startActivity(new Intent(getContext(), FavoritesActivity.class));

    }

    @Override
    public String getPushMessageIntentKey() {
        return "OPEN_FAVORITES";
    }
}
