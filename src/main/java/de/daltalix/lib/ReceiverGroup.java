/*
 * Registers and unregisters a fixed array of receivers for one session type, holding only a
 * ConnectivityReceiver, in array order, and logs each registration change after it has been
 * carried out.
 */
package de.daltalix.lib;

import android.content.Context;

class ReceiverGroup implements ReceiverRegistration {
    private final ReceiverRegistration[] receivers;

    public ReceiverGroup(IOLSessionType sType) {
        receivers = new ReceiverRegistration[] {
                new ConnectivityReceiver(sType) };
    }

    @Override
    public void unregister(Context context) {
        for (ReceiverRegistration receiver : receivers) {
            receiver.unregister(context);
            Logger.logReceiverRegistration(receiver, false);
        }
    }

    @Override
    public void register(Context context) {
        for (ReceiverRegistration receiver : receivers) {
            receiver.register(context);
            Logger.logReceiverRegistration(receiver, true);
        }
    }
}
