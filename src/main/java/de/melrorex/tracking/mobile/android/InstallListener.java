package de.melrorex.tracking.mobile.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Listens for install referrer broadcasts and stores the referrer together with the
 * time of reception.
 */
public class InstallListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The stored time is when the broadcast arrives.
        final long clickTS = System.currentTimeMillis();
        // Null when the broadcast carries no referrer extra.
        final String referrer = intent.getStringExtra("referrer");
        final PrefDataSource dataSource = new PrefDataSource(context);
        dataSource.setConversion(clickTS, referrer);
    }
}
