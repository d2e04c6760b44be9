/*
 * Schedules broadcasts to the spam-number update receiver with AlarmManager. init sets a repeating
 * daily alarm once, and retryLater sets a one-shot alarm fifteen minutes out. Both fields must be
 * filled before either method runs, and the singleton subclass fills them on creation. The two
 * alarms use intents that differ by action, so the one-shot retry neither replaces nor counts as
 * the daily alarm.
 */
package de.evlavo.cdand.sdk.controller.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import de.evlavo.cdand.sdk.controller.receiver.SpamNumberUpdateReceiver_;
import de.evlavo.cdand.util.Logging;

import org.joda.time.DateTime;
import org.joda.time.Period;

public class SpamNumberUpdateScheduler {

    private static final Period RETRY_PERIOD = Period.minutes(15);

    private static final String TAG = SpamNumberUpdateScheduler.class.getSimpleName();

    protected Context mContext;

    protected AlarmManager mAlarmManager;

    public void init() {
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so a non-null result
        // means an earlier call already registered the repeating alarm.
        Intent intent = new Intent(mContext, SpamNumberUpdateReceiver_.class);
        // An existing PendingIntent means the daily alarm is already scheduled
        PendingIntent check = PendingIntent.getBroadcast(mContext, 0, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (check != null) {
            Logging.d(TAG, "Daily alarm has already been set.");
            return;
        }
        intent = new Intent(mContext, SpamNumberUpdateReceiver_.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(mContext, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);
        // If this runs at 10:00, the alarm first fires at 10:15 and then every 24 hours.
        DateTime firstRun = DateTime.now().plus(RETRY_PERIOD);
        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstRun.getMillis(), AlarmManager.INTERVAL_DAY,
                alarmIntent);
        Logging.d(TAG, String.format("Daily alarm set to %s.",
                firstRun.toLocalTime().toString("HH:mm:ss")));
    }

    public void retryLater() {
        setAlarm(DateTime.now().plus(RETRY_PERIOD));
    }

    private void setAlarm(DateTime dateTime) {
        // The MANUAL action keeps this PendingIntent apart from the daily one. Repeated retryLater
        // calls reuse the same PendingIntent, so each call replaces the pending retry instead of
        // adding another.
        Intent intent = new Intent(mContext, SpamNumberUpdateReceiver_.class)
            .setAction("MANUAL");
        PendingIntent alarmIntent = PendingIntent.getBroadcast(mContext, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);
        mAlarmManager.set(AlarmManager.RTC_WAKEUP, dateTime.getMillis(), alarmIntent);
    }
}
