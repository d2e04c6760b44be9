package de.daltalix.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * A broadcast receiver registered at runtime for the one action it names.
 */
abstract class RegistrableReceiver extends BroadcastReceiver implements ReceiverRegistration {

    public abstract String getAction();

    @Override
    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(getAction()));
    }

    @Override
    public void unregister(Context context) {
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            // was not registered
        }
    }
}
