/*
 * Covers two background paths of spam protection. In one, the SDK's content provider schedules a
 * daily alarm, and firing that alarm stores the server's spam numbers in SpamNumberDatabase. In
 * the other, an event posted through EventBroadcaster while offline does not reach the server's
 * cdws/event log; it is sent after a CONNECTIVITY_ACTION broadcast once the connection is back.
 * setUp resets the SDK with granted permissions and enables spam protection and onboarding.
 */
package de.evlavo.cdand.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.evlavo.cdand.model.api.SpamNumberAO;
import de.evlavo.cdand.model.db.SpamNumberDao;
import de.evlavo.cdand.model.db.SpamNumberDatabase;
import de.evlavo.cdand.sdk.controller.EventBroadcaster_;
import de.evlavo.cdand.sdk.model.event.Action;
import de.evlavo.cdand.sdk.model.event.Label;

import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The daily spam-list refresh and the replay of posts made offline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CdSdkSpamListTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = CdTestSupport.setUp(true);
        CleverDialerSdk.configure(app, new de.evlavo.cdand.sdk.Config.Builder().supportSpamProtection(true).build());
        CleverDialerSdk.enableOnboardingProcess(app, true);
    }

    @Test
    public void dailyAlarmStoresTheServersSpamList() throws Exception {
        // Reports a connected Wi-Fi network, so the SDK's connectivity checks see a network when
        // the alarm fires.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Creating the provider under its authority is expected to schedule the alarm read next,
        // repeating once a day.
        Robolectric.setupContentProvider(CleverDialerSdkProvider_.class, "de.tormetix.android.cdsdk");
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // Fires the alarm's PendingIntent directly instead of advancing the clock.
        alarm.operation.send();
        SpamNumberDao dao = SpamNumberDatabase.getInstance(app).spamNumberDao();
        // Only the first lookup is awaited, since the download runs in the background; the other
        // two are read once it is stored, and the last number must not be on the list.
        assertNotNull(CdTestSupport.await(() -> spam(dao, "+493012345675")));
        assertNotNull(spam(dao, "+4915112345674"));
        assertNull(spam(dao, "+493012345671"));
    }

    private static SpamNumberAO spam(SpamNumberDao dao, String number) throws Exception {
        // The lookup runs on a separate single-thread executor, off the test thread, and blocks
        // until the result is in.
        return Executors.newSingleThreadExecutor().submit(() -> dao.findByNormalizedPhone(number)).get();
    }

    @Test
    public void eventPostedOfflineIsSentWhenTheNetworkReturns() throws Exception {
        // Counts occurrences of TROUBLESHOOTING in the server's event log: a limit of -1 keeps
        // trailing empty parts, so n occurrences give n+1 parts; for example "a TROUBLESHOOTING b
        // TROUBLESHOOTING" splits into 3.
        int before = CdTestSupport.get("cdws/event").split("TROUBLESHOOTING", -1).length;
        // Switches the JVM's HTTP proxy settings to offline; CdTestSupport.get uses NO_PROXY, so
        // the log can still be read.
        CdTestSupport.online(false);
        EventBroadcaster_.getInstance_(app).sendSettingsEvent(Action.CLICK, Label.TROUBLESHOOTING);
        // An unchanged count shows that the event did not reach the server while offline.
        assertEquals(before, CdTestSupport.get("cdws/event").split("TROUBLESHOOTING", -1).length);

        CdTestSupport.online(true);
        // The connectivity broadcast is expected to make the SDK replay the stored post, adding
        // exactly one occurrence.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(CdTestSupport.await(() -> CdTestSupport.get("cdws/event").split("TROUBLESHOOTING", -1).length == before + 1));
    }
}
