/*
 * Turns an incoming Intent into the Intent to start by comparing its action with a fixed, ordered
 * list of handlers. Each handler gets the Context before use, and the first handler whose action
 * identifier equals the action supplies the result; otherwise a new default handler supplies it.
 */
package de.tormetix.android.utils.splashscreenintenthandler.factory;

import android.content.Context;
import android.content.Intent;

import de.tormetix.android.utils.splashscreenintenthandler.AbstractIntentHandler;
import de.tormetix.android.utils.splashscreenintenthandler.ActionDefaultHandler;
import de.tormetix.android.utils.splashscreenintenthandler.deeplinks.ActionViewHandler;
import de.tormetix.android.utils.splashscreenintenthandler.deeplinks.FirebaseMessagesHandler;

import java.util.ArrayList;
import java.util.List;

public class SplashScreenIntentHandler {

    private List<AbstractIntentHandler> abstractIntentHandlerList;

    public SplashScreenIntentHandler() {
        abstractIntentHandlerList = new ArrayList<>();
        // List order decides which handler wins when two report the same action identifier,
        // because the loop returns at the first match.
        abstractIntentHandlerList.add(new FirebaseMessagesHandler());
        abstractIntentHandlerList.add(new ActionViewHandler());
    }

    public Intent getIntentToHandle(Context context, Intent intent) {
        for (int i = 0; i < abstractIntentHandlerList.size(); i++) {
            AbstractIntentHandler abstractIntentHandler = this.abstractIntentHandlerList.get(i);
            abstractIntentHandler.setContext(context);
            // A null action skips every handler and goes straight to the default handler.
            if (intent.getAction() != null && intent.getAction().equals(abstractIntentHandler.getActionIdentifier())) {
                return abstractIntentHandler.getIntentToStart(intent);
            }
        }

        ActionDefaultHandler actionDefaultHandler = new ActionDefaultHandler();
        actionDefaultHandler.setContext(context);
        return actionDefaultHandler.getIntentToStart(intent);
    }
}
