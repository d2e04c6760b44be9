/*
 * Turns an incoming ACTION_VIEW intent into the intent that starts the main activity after the
 * splash screen. A data URI with the app's deeplink scheme and a host is routed through
 * DeeplinkHandlerFactory, and the chosen handler builds the intent. Any other intent gets a plain
 * one.
 */
package de.tormetix.android.utils.splashscreenintenthandler.deeplinks;

import android.content.Intent;
import android.net.Uri;

import de.tormetix.android.R;
import de.tormetix.android.utils.splashscreenintenthandler.AbstractIntentHandler;
import de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler.AbstractDeeplinkHandler;

/**
 * Manage actions that have an ACTION_VIEW running from another app.
 */
public class ActionViewHandler extends AbstractIntentHandler {

    public String getActionIdentifier() {
        return Intent.ACTION_VIEW;
    }

    public Intent getIntentToStart(Intent incomingIntent) {
        Intent intent = new Intent();
        Uri data = incomingIntent.getData();

        // A deeplink with the app's own scheme opens the matching handler.
        if(data != null && data.getScheme() != null
                && data.getScheme().equals(context.getString(R.string.DEEPLINK_SCHEME))
                && data.getHost() != null) {

            // Only the host picks the handler, while the full URI is passed on so the handler can
            // read its parameters.
            String url = data.getHost();
            AbstractDeeplinkHandler deeplinkHandler = new DeeplinkHandlerFactory().getHandlerFromURL(url, context);
            intent = deeplinkHandler.getDeeplinkIntent(url, data);

            // Runs after the handler, so any target class the handler set is replaced by
            // IdnStartActivity; its extras stay.
            setMainActivity(intent);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putExtra("NO_HISTORY", true);
        } else {
            // start the default activity / MainActivity
            setMainActivity(intent);
        }
        return intent;
    }
}
