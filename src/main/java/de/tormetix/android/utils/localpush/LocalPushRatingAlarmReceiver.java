/*
 * Shows the rating notification when the broadcast arrives. It reads the same SUBSCRIBER_ID and
 * SUBSCRIBER_NAME extras that LocalPush.alarmManagerPushMethod puts on its alarm intent.
 */
package de.tormetix.android.utils.localpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Erhält die Einträge über das Ende einer RatingCampaign
 */
public class LocalPushRatingAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String subscriberId;
        String subscriberName;

        subscriberId = intent.getExtras().getString(LocalPush.SUBSCRIBER_ID);
        subscriberName = intent.getExtras().getString(LocalPush.SUBSCRIBER_NAME);

        // A new LocalPushNotification is made for each broadcast, so nothing is kept between
        // calls.
        LocalPushNotification localPushNotification = new LocalPushNotification();
        localPushNotification.showRatingLocalPush(context, subscriberId, subscriberName);
    }

}
