package de.tormetix.android.utils.localpush;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;

import org.robolectric.RuntimeEnvironment;

import de.tormetix.android.R;
import de.tormetix.android.detail.NativeSubscriberDetailActivity;
import de.tormetix.android.detail.NativeSubscriberDetailViewPagerTabs;
import de.tormetix.android.utils.helpers.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A visit schedules the rating reminder for 48 hours later (only while the campaign is on); it is shown and opens the entry's ratings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RatingReminderTest {

    @Test
    public void reminderIsScheduledShownAndOpensTheRatings() {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        LocalPush.startCountdownForLocalPush(app, "4711", "Café am Markt");
        assertTrue(jobs.getAllPendingJobs().isEmpty());

        PreferencesHelper.saveBoolean(app.getString(R.string.RATING_CAMPAIGN_PUSH), true, app);
        LocalPush.startCountdownForLocalPush(app, "4711", "Café am Markt");
        List<JobInfo> pending = jobs.getAllPendingJobs();
        assertEquals(1, pending.size());
        assertEquals(48L * 60 * 60 * 1000, pending.get(0).getMinLatencyMillis());
        assertEquals(LocalPushJobService.class.getName(), pending.get(0).getService().getClassName());

        Intent due = new Intent().putExtra(LocalPushJob.SUBSCRIBER_ID, pending.get(0).getExtras().getString(LocalPushJob.SUBSCRIBER_ID))
                .putExtra(LocalPushJob.SUBSCRIBER_NAME, pending.get(0).getExtras().getString(LocalPushJob.SUBSCRIBER_NAME));
        Robolectric.buildIntentService(LocalPushIntentService.class, due).create().get().onHandleIntent(due);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Bewerte jetzt Café am Markt", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        Intent tapped = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        LocalPushRatingActivity opener = Robolectric.buildActivity(LocalPushRatingActivity.class, tapped).setup().get();
        Intent detail = shadowOf(opener).getNextStartedActivity();
        while (detail.getComponent() == null) { // a permission request of the search may come first
            detail = shadowOf(opener).getNextStartedActivity();
        }
        assertEquals(NativeSubscriberDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(NativeSubscriberDetailViewPagerTabs.RATING, detail.getSerializableExtra("GOTO_TAB"));
    }

    /** An app in the background on Android 8 or later: the system refuses to start its services. */
    public static class BackgroundApp extends Application {
        @Override
        public ComponentName startService(Intent service) {
            throw new IllegalStateException("Not allowed to start service " + service + ": app is in background");
        }
    }

    @Test
    @Config(application = BackgroundApp.class)
    public void reminderIsShownWhenTheJobRunsInTheBackground() {
        PersistableBundle extras = new PersistableBundle();
        extras.putString(LocalPushJob.SUBSCRIBER_ID, "4711");
        extras.putString(LocalPushJob.SUBSCRIBER_NAME, "Café am Markt");
        JobParameters due = new JobParameters(null, null, 2, extras, null, null, 0, false, false, false, null, null, null);
        Robolectric.buildService(LocalPushJobService.class).create().get().onStartJob(due);
        List<Notification> shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Bewerte jetzt Café am Markt", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
