package de.tormetix.android.utils.splashscreenintenthandler;

import android.content.Intent;

/**
 * If the incoming intent does not react to a special action.
 */
public class ActionDefaultHandler extends AbstractIntentHandler {

    public String getActionIdentifier() {
        // a default-handler without an identifier
        return null;
    }

    /**
     * Ignores the incoming intent entirely; none of its data or extras are carried over.
     */
    public Intent getIntentToStart(Intent incomingIntent) {
        Intent intent = new Intent();
        setMainActivity(intent);
        return intent;
    }
}
