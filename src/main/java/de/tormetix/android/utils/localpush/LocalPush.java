/*
 * Starts a 48-hour countdown for one subscriber's rating reminder, but only after the campaign's
 * push flag has been saved as true. From Lollipop on, the work goes to LocalPushJob's JobScheduler
 * job. Older devices set an exact AlarmManager alarm whose broadcast carries the subscriber id and
 * name.
 */
package de.tormetix.android.utils.localpush;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import de.tormetix.android.R;
import de.tormetix.android.utils.helpers.PreferencesHelper;

import java.util.Calendar;

public class LocalPush {
    public static final String SUBSCRIBER_ID = "SUBSCRIBER_ID";
    public static final String SUBSCRIBER_NAME = "SUBSCRIBER_NAME";

    /**
     * Startet die Initialisierung des LocalPush System
     *
     * @param context
     * @param subscriberId
     * @param subscriberName
     */
    public static void startCountdownForLocalPush(Context context, String subscriberId, String subscriberName) {
        // The flag defaults to false, so nothing is scheduled until LoadRatingCampaignAsyncTask
        // has saved "actionpush" as true.
        if (!PreferencesHelper.readBoolean(context.getString(R.string.RATING_CAMPAIGN_PUSH), false, context)) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LocalPushJob.initialize(context, subscriberId, subscriberName);
        } else {
            alarmManagerPushMethod(context, subscriberId, subscriberName);
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private static void alarmManagerPushMethod(Context context, String subscriberId, String subscriberName) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent("android.media.action.DISPLAY_LOCAL_NOTIFICATION");
        intent.addCategory("android.intent.category.RATING_PROMPT");
        intent.putExtra(SUBSCRIBER_ID, subscriberId);
        intent.putExtra(SUBSCRIBER_NAME, subscriberName);

        // The fixed request code 100 with FLAG_UPDATE_CURRENT reuses one PendingIntent with the
        // newest extras. setExact then replaces the earlier alarm rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        //für 48 Stunden später
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, 48);

        if (alarmManager != null) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

}
