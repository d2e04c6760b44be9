/*
 * Walks the handler array in order, gives the context to the first matching handler and runs it,
 * so at most one handler acts on each message. An intent with no extras or no known key is
 * ignored.
 */
package de.tormetix.android.main.push.handler;

import android.content.Context;
import android.content.Intent;

/**
 * Passes a Firebase push message to the first {@link AbstractPushHandler} whose key is among the intent extras.
 */
public class MainPushHandlerFactory {

    /**
     * The handlers are shared static instances, so the context set on one stays until a later
     * message selects it again. An intent carrying both EXTRA_SEARCH_STANDARD and
     * EXTRA_SEARCH_DETAILS goes to the default search handler, because that handler comes earlier
     * in the array.
     */
    private static AbstractPushHandler[] pushMessageHandlers = {
            new OpenWebsiteHandler(),
            new OpenCurrentOffersHandler(),
            new OpenFavoritesHandler(),
            new OpenPetrolHandler(),

            new StartDefaultSearchHandler(),
            new StartDefaultSearchGeolocationHandler(),
            new StartDetailSearchHandler(),
            new StartRubricSearchHandler(),
            new StartRubricSearchGeolocationHandler(),
            new StartIdnSearchHandler(),
            new StartIdnSearchGeolocationHandler(),
            new StartThemeSearchHandler(),
            new StartThemeSearchGeolocationHandler(),
    };

    public void handlePushMessage(Intent pushMessageIntent, Context context) {

        for (AbstractPushHandler pushMessageHandler : pushMessageHandlers) {

            boolean containsPushHandler = pushMessageIntent.getExtras() != null
                    && pushMessageIntent.getExtras().containsKey(pushMessageHandler.getPushMessageIntentKey());

            if (containsPushHandler) {
                pushMessageHandler.setContext(context);
                pushMessageHandler.handlePushMessage(pushMessageIntent);
                return;
            }
        }
    }
}
