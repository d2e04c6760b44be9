package de.daltalix.lib;

import android.content.Context;

/**
 * Something that registers itself with a context and unregisters again.
 */
interface ReceiverRegistration {
    void register(Context context);

    void unregister(Context context);
}
