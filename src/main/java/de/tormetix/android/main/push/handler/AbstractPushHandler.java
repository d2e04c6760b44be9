/*
 * Base class for push message handlers. Each subclass names the intent extra key that selects it,
 * and it acts on the message using a context set beforehand. The helper methods read search extras
 * from the intent and return an empty string when a key is absent.
 */
package de.tormetix.android.main.push.handler;

import android.content.Context;
import android.content.Intent;

public abstract class AbstractPushHandler {

    /**
     * Set by the caller before handlePushMessage runs; getContext returns null until then.
     */
    private Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public abstract void handlePushMessage(Intent pushMessageIntent);

    public abstract String getPushMessageIntentKey();

    protected String getWhatSearchTerm(Intent pushMessageIntent) {
        // getExtras() must be non-null here; the factory checks this before dispatching.
        if (pushMessageIntent.getExtras().containsKey("EXTRA_WHAT")) {
            return pushMessageIntent.getStringExtra("EXTRA_WHAT");
        }
        return "";
    }

    protected String getCustomRadius(Intent pushMessageIntent) {
        if (pushMessageIntent.getExtras().containsKey("EXTRA_SEARCH_CUSTOM_RADIUS")) {
            return pushMessageIntent.getStringExtra("EXTRA_SEARCH_CUSTOM_RADIUS");
        }
        return "";
    }

    protected String getWhereSearchTerm(Intent pushMessageIntent) {
        if (pushMessageIntent.getExtras().containsKey("EXTRA_WHERE")) {
            return pushMessageIntent.getStringExtra("EXTRA_WHERE");
        }
        return "";
    }
}
