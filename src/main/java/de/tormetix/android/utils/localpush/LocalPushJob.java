/*
 * Schedules the rating reminder as one persisted JobScheduler job and shows the notification when
 * it runs. initialize passes the subscriber id and name to scheduleOneOff, which packs them into
 * the job extras. LocalPushJobService reads them back and ends in localPush.
 */
package de.tormetix.android.utils.localpush;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;
import androidx.annotation.RequiresApi;

public class LocalPushJob {

    private LocalPushJob() {
    }

    private static final int PERIODIC_ID = 1;
    private static final int ONE_OFF_ID = 2;
    /**
     * 48 hours in milliseconds: 48 × 60 × 60 × 1000 = 172,800,000.
     */
    private static final int PERIOD = 172_800_000;
    private static final int CALC_SEC_PER_MIN = 60;
    private static final int CALC_MIN_PER_HOUR = 60;
    private static final int CALC_MS_PER_SEC = 1000;
    private static final int PUSH_DELAY_IN_HOURS = 48;
    private static final int PUSH_BACKOFF_IN_MIN = 5;


    /**
     * 48 hours plus 5 minutes: 172,800,000 + 5 × 60 × 1000 = 173,100,000, used as the override
     * deadline.
     */
    private static final int INITIAL_BACKOFF = 173_100_000;
    public static final String SUBSCRIBER_ID = "SUBSCRIBER_ID";
    public static final String SUBSCRIBER_NAME = "SUBSCRIBER_NAME";

    /**
     * Schickt eine DisplayNotification an das System.
     *
     * @param appContext the application context.
     */
    static void localPush(final Context appContext, final String subscriberId, String subscriberName) {
        new LocalPushNotification().showRatingLocalPush(appContext, subscriberId, subscriberName);
    }

    /**
     * Startet das LocalPush-System
     *
     * @param appContext the application context.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static synchronized void initialize(
            final Context appContext,
            final String subscriberId,
            String subscriberName) {
        scheduleOneOff(appContext, subscriberId, subscriberName);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static void scheduleOneOff(Context context, String subscriberId, String subscriberName) {
        // Job id 2 is always used, so scheduling again replaces a pending reminder and only the
        // latest subscriber is kept.
        final JobInfo.Builder builder = new JobInfo.Builder(ONE_OFF_ID,
                new ComponentName(context, LocalPushJobService.class));

        // Persisted jobs take their extras only as a PersistableBundle, not as a regular Bundle.
        PersistableBundle values = new PersistableBundle();
        values.putString(SUBSCRIBER_ID, subscriberId);
        values.putString(SUBSCRIBER_NAME, subscriberName);


        // The job waits at least 48 hours, then runs once any network is available, or at the
        // 48-hour-5-minute deadline even without one. setPersisted asks for it to survive reboots.
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setMinimumLatency(PERIOD)
                .setOverrideDeadline(INITIAL_BACKOFF)
                .setPersisted(true)
                .setExtras(values);

        final JobScheduler js = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        js.schedule(builder.build());
    }
}
