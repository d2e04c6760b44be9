/*
 * Runs when LocalPushJob's one-off job fires. It copies the subscriber id and name from the job
 * extras into an intent for LocalPushIntentService and starts that service. If the start is
 * refused, the notification is shown directly from here instead.
 */
package de.tormetix.android.utils.localpush;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;
import androidx.annotation.RequiresApi;

import timber.log.Timber;

/**
 * Der JobService für {@link LocalPushJob}
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class LocalPushJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        final Intent service = new Intent(getApplicationContext(), LocalPushIntentService.class);
        PersistableBundle extras = params.getExtras();

        // Keys missing from the job extras are left off the intent.
        if (extras.containsKey(LocalPushJob.SUBSCRIBER_ID)) {
            service.putExtra(LocalPushJob.SUBSCRIBER_ID, extras.getString(LocalPushJob.SUBSCRIBER_ID));
        }
        if (extras.containsKey(LocalPushJob.SUBSCRIBER_NAME)) {
            service.putExtra(LocalPushJob.SUBSCRIBER_NAME, extras.getString(LocalPushJob.SUBSCRIBER_NAME));
        }

        // Ab Android 8 kann startService im Hintergrund eine IllegalStateException werfen; dann zeigt
        // der Job die Notification selbst
        try {
            getApplicationContext().startService(service);
        } catch (IllegalStateException e) {
            Timber.e("Crash auf Android 8 verhindert");
            LocalPushJob.localPush(getApplicationContext(), extras.getString(LocalPushJob.SUBSCRIBER_ID),
                    extras.getString(LocalPushJob.SUBSCRIBER_NAME));
        }

        // false reports that no work is still running, so jobFinished is never needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false asks the scheduler not to retry the job if it is stopped early.
        return false;
    }


}
