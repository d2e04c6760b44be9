package de.tormetix.android.utils.splashscreenintenthandler.deeplinks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import de.tormetix.android.utils.splashscreenintenthandler.AbstractIntentHandler;
import de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler.AbstractDeeplinkHandler;

/**
 * Manage actions that got a special intent through a firebase message.
 */
public class FirebaseMessagesHandler extends AbstractIntentHandler {

    public String getActionIdentifier() {
        return Intent.ACTION_MAIN;
    }

    public Intent getIntentToStart(Intent incomingIntent) {
        Intent intent = new Intent();
        // getExtras returns null when the message carried no extras.
        Bundle bundle = incomingIntent.getExtras();

        String deeplink = bundle == null ? null : bundle.getString("deeplink");
        if(deeplink == null) {
            // start the default activity / MainActivity
            setMainActivity(intent);
            return intent;
        }

        // the message carries a deeplink that selects the handler by its host
        Uri data = Uri.parse(deeplink);

        // Unlike ActionViewHandler, the scheme is not checked, so any parseable link with a host
        // is routed. Strings without a host fall back to the start intent.
        String url = data.getHost();
        if(url == null) {
            // start the default activity / MainActivity
            setMainActivity(intent);
            return intent;
        }
        AbstractDeeplinkHandler deeplinkHandler = new DeeplinkHandlerFactory().getHandlerFromURL(url, context);
        intent = deeplinkHandler.getDeeplinkIntent(url, data);

        // Retargets the handler's intent to the main activity and keeps it out of history, as for
        // ACTION_VIEW links.
        setMainActivity(intent);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra("NO_HISTORY", true);
        return intent;
    }
}
