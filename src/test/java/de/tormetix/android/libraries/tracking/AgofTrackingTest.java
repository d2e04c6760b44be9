package de.tormetix.android.libraries.tracking;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.startup.AppInitializer;

import de.daltalix.lib.IOLSession;
import de.daltalix.lib.IOLSessionType;
import de.daltalix.lib.SessionTypes;
import de.tormetix.android.init.AgofTrackingInitializer;
import de.tormetix.android.libraries.utilities.KeyValueStorage;
import de.tormetix.android.mypages.MyPagesActivity;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgofTrackingTest {

    private static void awaitConfig() throws Exception {
        IOLSession session = IOLSession.getSessionForType(IOLSessionType.SZM);
        for (int i = 0; i < 150 && !(session.isActive() && "szm-local-1".equals(session.getConfigVersion())); i++) {
            Thread.sleep(100);
        }
        // the consent is applied a second later on the main thread
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Lets the library's tracking thread run what is queued, and what that queues in turn. */
    private static void drainTrackingThread() throws Exception {
        for (int i = 0; i < 4; i++) {
            CountDownLatch done = new CountDownLatch(1);
            new Handler(IOLSession.getTrackingThread().getLooper()).post(done::countDown);
            done.await(10, TimeUnit.SECONDS);
        }
    }

    /** The app's start with AGOF allowed: the session starts against the local server. */
    private static Application startApp() throws Exception {
        MeasureServer.start();
        SessionTypes.szmConfigUrl = MeasureServer.BASE + "/measure/lib/szm/appcfg.php";
        SessionTypes.szmEventUrl = MeasureServer.BASE + "/measure/lib/szm/tx.io";
        Application app = RuntimeEnvironment.getApplication();
        KeyValueStorage.saveKeyValue(app, "agof", true);
        // an app started by an earlier test in this JVM may have set it up already: start afresh
        AgofTracking.Companion.onAppQuit(app);
        IOLSession.getSessionForType(IOLSessionType.SZM).terminateSession();
        while (IOLSession.getStartedActivityCount() > 0) {
            IOLSession.decrementActivityCount();   // the activities of that app count as started
        }
        MeasureServer.resetAppInitializer();

        AppInitializer.getInstance(app).initializeComponent(AgofTrackingInitializer.class);
        return app;
    }

    @Test
    public void sessionStartsLogsViewsSendsThemInOneDispatchAndNoneAfterConsentIsWithdrawn() throws Exception {
        Application app = startApp();
        awaitConfig();
        AgofTracking.Companion.onStartPageOpened();
        AgofTracking.Companion.onContentPageOpened();
        drainTrackingThread();
        IOLSession.getSessionForType(IOLSessionType.SZM).sendLoggedEvents();

        JSONArray dispatches = MeasureServer.await("/measure/lib/dispatches?offer=aadgelbe", 1);
        assertEquals(1, dispatches.length());
        assertEquals(2, dispatches.getJSONObject(0).getInt("count"));
        assertEquals(1, new JSONArray(MeasureServer.get("/measure/lib/events?identifier=view&category=Verzeichnisinhalte")).length());

        // consent withdrawn (as ConsentHandler does) after a view was logged, then given again
        AgofTracking.Companion.onOtherPageOpened();
        drainTrackingThread();
        AgofTracking.Companion.setAllowAgof(false, app);
        AgofTracking.Companion.onVideoPlaying();
        AgofTracking.Companion.setAllowAgof(true, app);
        awaitConfig();
        AgofTracking.Companion.onStartPageOpened();
        drainTrackingThread();
        IOLSession.getSessionForType(IOLSessionType.SZM).sendLoggedEvents();

        assertEquals(2, MeasureServer.await("/measure/lib/events?category=Startseite", 2).length());
        assertEquals(0, new JSONArray(MeasureServer.get("/measure/lib/events?category=Sonstiges")).length());
        assertEquals(0, new JSONArray(MeasureServer.get("/measure/lib/events?category=Verzeichnisinhalte-Video")).length());
    }

    @Test
    public void olderActivitiesSessionCallsThroughTrackerWrapperReachTheServer() throws Exception {
        Application app = startApp();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);

        // as TormeTixApplication sets up tracking, then IdnStartActivity's menu opens "my pages"
        TrackerWrapper.initialise(app);
        TrackerWrapper.instance().setTrackingEnabled(true);
        awaitConfig();
        Robolectric.buildActivity(MyPagesActivity.class, new Intent(app, MyPagesActivity.class)).setup().pause().stop();

        // its view is logged, and going to the background dispatches it
        assertEquals(1, MeasureServer.await("/measure/lib/events?identifier=view&category=MeineSeiten", 1).length());
        assertEquals(1, MeasureServer.await("/measure/lib/events?identifier=application&state=enterBackground", 1).length());
    }
}
