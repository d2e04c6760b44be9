/*
 * Checks the measurement against the local stub server in three ways. A measurement appears once
 * the initializer runs, posts view events, disappears on opt-out and comes back on opt-in. Events
 * logged while the server is unreachable go out with a later dispatch. A setup survives a round
 * trip through the Moshi adapter. The first test clears the ZensusTracking fields, the library's
 * registered measurement and App Startup's instance before it initializes, because an earlier test
 * in the same JVM may have left them set. The assertions read the server's /events and /dispatches
 * lists through MeasureServer.
 */
package de.tormetix.android.libraries.tracking;

import android.app.Application;

import androidx.startup.AppInitializer;

import com.squareup.moshi.JsonAdapter;

import de.daltalix.lib.iomb.AppDependencies;
import de.daltalix.lib.iomb.IOLInitProvider;
import de.daltalix.lib.iomb.IOLViewEvent;
import de.daltalix.lib.iomb.IOMB;
import de.daltalix.lib.iomb.measurements.Measurement;
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup;
import de.tormetix.android.init.ZensusTrackingInitializer;
import de.tormetix.android.libraries.utilities.KeyValueStorage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The plain Application keeps the app's own application class from running, so each test sets up
 * only what it calls itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZensusTrackingTest {

    /** Waits up to 15 s for a measurement other than previous. */
    private static Measurement awaitInstance(Measurement previous) throws InterruptedException {
        // The loop keeps waiting while there is no instance or the instance is still previous, so
        // a null previous waits for any instance. After 150 tries of 100 ms it returns whatever is
        // there, which may be null or previous, and callers assert on the result.
        for (int i = 0; i < 150 && (ZensusTracking.instance == null || ZensusTracking.instance == previous); i++) {
            Thread.sleep(100);
        }
        return ZensusTracking.instance;
    }

    @Test
    public void measurementIsCreatedPostsViewEventsAndIsDeletedOnOptOut() throws Exception {
        MeasureServer.start();
        // This is set before the initializer runs, and the events asserted below are then read
        // from the stub server under this path.
        ZensusTracking.baseUrl = MeasureServer.BASE + "/measure/iomb";
        // an app started by an earlier test in this JVM may have set it up against another server
        IOMB.delete(Measurement.Type.IOMB);
        // Clearing these lets awaitInstance(null) below return only a measurement made during this
        // test.
        ZensusTracking.instance = null;
        ZensusTracking.inited = false;
        MeasureServer.resetAppInitializer();
        Application app = RuntimeEnvironment.getApplication();
        // Consent is stored as given before the initializer runs.
        KeyValueStorage.saveKeyValue(app, "zensus_allowed", true);
        // Registers the library's init provider under the app's authority.
        Robolectric.setupContentProvider(IOLInitProvider.class, "de.tormetix.android.IOLInitProvider");

        AppInitializer.getInstance(app).initializeComponent(ZensusTrackingInitializer.class);
        Measurement first = awaitInstance(null);
        assertNotNull(first);
        ZensusTracking.INSTANCE.onStartPageOpened();
        ZensusTracking.INSTANCE.onContentPageOpened();

        // Waits for both view events, from the start page and the content page, to reach the
        // server.
        JSONArray views = MeasureServer.await("/measure/iomb/events?event=view.appeared&site=YOUR_PIXEL_CODE", 2);
        assertEquals(2, views.length());
        // Only the first start-page event is inspected: its sdk field and a checksum that must be
        // 32 characters long.
        JSONObject start = new JSONArray(MeasureServer.get("/measure/iomb/events?category=Startseite")).getJSONObject(0);
        assertEquals("1.1.0", start.getString("sdk"));
        assertEquals(32, start.getString("checksum").length());

        // opt-out deletes the measurement: neither the app nor the old object sends anything more
        ZensusTracking.INSTANCE.setAllowZensus(false, app);
        // Both the app's field and the library's registered measurement are already empty when
        // setAllowZensus returns, so these asserts need no waiting.
        assertNull(ZensusTracking.instance);
        assertNull(IOMB.getBlocking(Measurement.Type.IOMB));
        // The event logged on the old object and the call to onOtherPageOpened must both be
        // dropped. The Sonstiges count checked at the end stays 0 only if neither reached the
        // server.
        first.logEvent(new IOLViewEvent(IOLViewEvent.IOLViewEventType.Appeared, "Sonstiges"));
        ZensusTracking.INSTANCE.onOtherPageOpened();

        ZensusTracking.INSTANCE.setAllowZensus(true, app);
        // Passing first makes the wait end only on a new object, not on the deleted one.
        assertNotNull(awaitInstance(first));
        ZensusTracking.INSTANCE.onVideoPlaying();
        assertEquals(1, MeasureServer.await("/measure/iomb/events?category=Verzeichnisinhalte-Video", 1).length());
        assertEquals(0, new JSONArray(MeasureServer.get("/measure/iomb/events?category=Sonstiges")).length());
    }

    @Test
    public void eventsThatCouldNotBeSentGoWithTheNextDispatch() throws Exception {
        Robolectric.setupContentProvider(IOLInitProvider.class, "de.tormetix.android.IOLInitProvider");
        IOMB.delete(Measurement.Type.IOMB);
        // nothing listens on this port yet: the first two sends fail
        String base = "http://localhost:" + MeasureServer.freePort(0);
        Measurement measurement = IOMB.create(new IOMBSetup(base + "/measure/iomb", "retry-test", null, null)).blockingFirst();
        measurement.logEvent(new IOLViewEvent(IOLViewEvent.IOLViewEventType.Appeared, "A"));
        measurement.logEvent(new IOLViewEvent(IOLViewEvent.IOLViewEventType.Appeared, "B"));
        // Gives the library time to try sending A and B while the port still refuses connections.
        Thread.sleep(1500);

        Process server = new ProcessBuilder("python3", "stubs/server/server.py", base.substring(base.lastIndexOf(':') + 1)).inheritIO().start();
        try {
            // getResponseCode throws while the new process is not yet listening, so the loop
            // retries up to 50 times, 100 ms apart.
            for (int i = 0; i < 50; i++) {
                try {
                    ((HttpURLConnection) new URL(base + "/health").openConnection()).getResponseCode();
                    break;
                } catch (java.io.IOException e) {
                    Thread.sleep(100);
                }
            }
            // Logging C once the server is up leads to a send. The test expects a single dispatch
            // with a count of 3: A and B kept from the failed attempts, plus C.
            measurement.logEvent(new IOLViewEvent(IOLViewEvent.IOLViewEventType.Appeared, "C"));
            JSONArray dispatches = new JSONArray();
            // Polls the dispatch list for this site until it holds an entry, at most 150 times.
            for (int i = 0; i < 150 && dispatches.length() == 0; i++) {
                Thread.sleep(100);
                try (java.io.InputStream in = new URL(base + "/measure/iomb/dispatches?site=retry-test").openStream()) {
                    dispatches = new JSONArray(new String(in.readAllBytes(), "UTF-8"));
                }
            }
            assertEquals(1, dispatches.length());
            assertEquals(3, dispatches.getJSONObject(0).getInt("count"));
        } finally {
            // Stops this test's own server and deletes the measurement, so later tests in the JVM
            // start without either.
            server.destroy();
            IOMB.delete(Measurement.Type.IOMB);
        }
    }

    @Test
    public void anIombSetupIsWrittenAndReadBackByItsTypeLabel() throws Exception {
        // Uses the library's own Moshi setup, with the adapter for the base setup type, so the
        // type label written into the JSON decides which subclass is read back.
        JsonAdapter<Measurement.MeasurementSetup> adapter = new AppDependencies().createMoshi().adapter(Measurement.MeasurementSetup.class);
        IOMBSetup setup = new IOMBSetup("http://localhost:8089/measure/iomb", "offer", null, "customer");
        // Equality holds only if fromJson yields an IOMBSetup with the same four values.
        assertEquals(setup, adapter.fromJson(adapter.toJson(setup)));
    }
}
