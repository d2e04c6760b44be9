/*
 * Turns call durations and timestamps into localized strings from the SDK's resources, using
 * Joda-Time rather than SimpleDateFormat. Timestamps are bucketed by their distance from the start
 * of today. getNow is the only clock, so a subclass can override it to fix the time.
 */
package de.evlavo.cdand.sdk.utils;

import android.content.Context;

import de.evlavo.cdand.sdk.R;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;

/**
 * WARNING: Don't use Java's SimpleDateFormat class! It's not thread safe!
 */
public class TimeFormatter {
    private Context mContext;

    public TimeFormatter(Context context) {
        mContext = context;
    }

    public String formatPeriodOfTime(long seconds) {
        // E.g. 125 seconds gives 2 minutes and "05"; minutes are not capped, so 3700 seconds gives
        // 61 minutes.
        long minutes = seconds / 60;

        seconds = seconds % 60;

        return mContext.getResources()
                       .getString(R.string.cd_sdk_postcall_overlay_call_duration_detail, minutes, String.format("%02d", seconds));
    }

    public DateTime getNow() {
        return DateTime.now();
    }

    public String formatPointInTime(long timestamp) {
        DateTime timestampDate = new DateTime(timestamp);
        DateTime dayBeginning = getNow().withTimeAtStartOfDay();

        Period period = new Period(timestampDate, getNow());

        // Here the timestamp lies inside today, so the period's hours field holds the whole hours
        // elapsed; e.g. 40 minutes ago gives hours 0 and the minutes plural with 40.
        if (timestampDate.isAfter(dayBeginning)) {
            if (period.getHours() == 0) {
                return mContext.getResources()
                               .getQuantityString(R.plurals.cd_sdk_calllog_event_minutes_pattern, period.getMinutes(),
                                       period.getMinutes());

            } else {
                return mContext.getResources()
                               .getQuantityString(R.plurals.cd_sdk_calllog_event_hours_pattern, period.getHours(),
                                       period.getHours());
            }
        } else if (timestampDate.isAfter(dayBeginning.minusDays(1))) {
            return mContext.getResources()
                           .getString(R.string.cd_sdk_calllog_time_yesterday);
        } else {
            // Checked from nearest to farthest, so the smallest matching day count wins; isAfter
            // is strict, so a timestamp exactly at a day's start lands in the older bucket.
            for (int i = 2; i <= 4; i++) {
                if (timestampDate.isAfter(dayBeginning.minusDays(i))) {
                    return mContext.getResources()
                                   .getString(R.string.cd_sdk_calllog_time_x_days_ago, i);
                }
            }
        }

        return DateTimeFormat.forPattern(mContext.getResources()
                                                 .getString(R.string.cd_sdk_calllog_event_date_pattern))
                             .print(timestampDate);
    }
}
