/*
 * Runs on the IntentService worker thread and turns the subscriber id and name that
 * LocalPushJobService put on the intent into the rating notification through
 * LocalPushJob.localPush.
 */
package de.tormetix.android.utils.localpush;

import android.app.IntentService;
import android.content.Intent;

/**
 * The IntentService for {@link LocalPushJob}
 */
public class LocalPushIntentService extends IntentService {

    /**
     * Default Constructor of <code>IntentService</code> with given name
     */
    public LocalPushIntentService() {
        super(LocalPushIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        final String subscriberId = intent.getExtras().getString(LocalPushJob.SUBSCRIBER_ID);
        final String subscriberName = intent.getExtras().getString(LocalPushJob.SUBSCRIBER_NAME);
        LocalPushJob.localPush(getApplicationContext(), subscriberId, subscriberName);
    }
}
