package de.tormetix.android.utils.splashscreenintenthandler;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;

import de.tormetix.android.main.IdnStartActivity;

/**
 * The base class for the handler for the for the startup incoming intents.
 * They are called by getIntentToStart(Intent) and return the proper Intent for the starting MainActivity of this app.
 */
public abstract class AbstractIntentHandler {

    /**
     * Null until setContext runs; setMainActivity and subclasses need it before getIntentToStart.
     */
    protected Context context;

    /**
     * Save the context for accessing resources and intent-factory.
     * @param appContext the app context.
     */
    public void setContext(@NonNull Context appContext) {
        context = appContext;
    }

    /**
     * Return the correct action identifier that is handled by this handler
     * @return the action identifier
     */
    public abstract String getActionIdentifier();

    /**
     * Return the proper intent to start the main activity.
     * @param incomingIntent the incoming intent from getIntent()
     * @return the intent that is used to start the MainActivity AFTER the splash-screen
     */
    public abstract Intent getIntentToStart(Intent incomingIntent);

    /**
     * Only retargets the intent to IdnStartActivity, keeping its action, data and extras.
     * MEASURING is always set to true.
     */
    protected void setMainActivity(@NonNull Intent intent) {
        intent.setClass(context, IdnStartActivity.class);
        intent.putExtra("MEASURING", true);
    }
}
