/*
 * Filters incoming broadcasts by the favorites-sync action, logs the id from the FAV_ID extra and
 * forwards it to the callback set through the setter. Without a registered callback, the id is
 * only logged.
 */
package de.tormetix.android.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.tormetix.android.favorites.SyncFavoritesInterface;

import timber.log.Timber;

/**
 * Receives the broadcasts about synced favorites.
 */

public class SyncFavoritesBroadcastReceiver extends BroadcastReceiver {

    private SyncFavoritesInterface syncFavoritesInterface;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The null check on the action comes first, so intents without an action are ignored
        // instead of failing on equals.
        if (intent.getAction() != null && intent.getAction().equals("de.tormetix.android.SYNC_FAVORITES")) {
            String uniquId = intent.getStringExtra("FAV_ID");
            Timber.tag("FAV").e("Favorit wurde hinzugef\u00fcgt: " + uniquId);
            if (syncFavoritesInterface != null){
                syncFavoritesInterface.onFavoritesSynced(uniquId);
            }
        }

    }

    public void setSyncFavoritesInterface(SyncFavoritesInterface syncFavoritesInterface) {
        this.syncFavoritesInterface = syncFavoritesInterface;
    }
}
