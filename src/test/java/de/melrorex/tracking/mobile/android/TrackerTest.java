/*
 * Runs the tracking library's Tracker against LibsServer, started once per class, and uses
 * awaitTracked to check what reached its /wipe endpoint. The cases are an app action sent through
 * WipeBase, events queued while the endpoint was unreachable and sent with the next one, an error
 * report's source file, and a crash report kept in a queue file. That crash report is sent when
 * the worker thread is started again. The first test checks the WipeBase tracker's default server
 * before moving it; the others get their own tracker by name and point config.server at
 * LibsServer's /wipe.
 */
package de.melrorex.tracking.mobile.android;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;

import de.tormetix.android.libraries.LibsServer;
import de.tormetix.android.libraries.tracking.WipeBase;

import java.io.File;
import java.net.URLEncoder;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerTest {

    @BeforeClass
    public static void server() throws Exception {
        LibsServer.start();
    }

    @Before
    public void installTimePermission() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
    }

    /** Waits until the server holds a track request whose parameter has the value; returns the listing. */
    static String awaitTracked(String param, String value) throws Exception {
        // The value is URL-encoded because the action names hold spaces; "Favorit gespeichert"
        // becomes "Favorit+gespeichert".
        String query = "/wipe/requests?param=" + param + "&value=" + URLEncoder.encode(value, "UTF-8");
        // Polls up to 100 times 100 ms apart; any body not starting with a zero count is returned
        // as found, and on failure the message lists all requests the server holds.
        for (int i = 0; i < 100; i++) {
            String body = LibsServer.get(query);
            if (!body.startsWith("{\"count\": 0")) return body;
            Thread.sleep(100);
        }
        throw new AssertionError("not tracked: " + value + " in " + LibsServer.get("/wipe/requests"));
    }

    @Test
    public void appActionReachesTheTrackingEndpoint() throws Exception {
        WipeBase.Companion.init(RuntimeEnvironment.getApplication());
        Tracker tracker = WipeBase.getTracker();
        // WipeBase's tracker is expected to start with this server before the test moves it to
        // LibsServer.
        assertEquals("http://localhost:8089/wipe", tracker.config.server);
        tracker.config.server(LibsServer.BASE + "/wipe");

        WipeBase.Companion.action("Favorit gespeichert");

        assertTrue(awaitTracked("ev.n", "Favorit gespeichert").contains("\"type\": \"WA\""));
    }

    @Test
    public void eventsOfAnUnreachableEndpointAreSentOnTheNextTry() throws Exception {
        Tracker tracker = Tracker.getTracker("gs-test-offline", RuntimeEnvironment.getApplication());
        // Nothing answers on port 1, so the send fails and the event is expected to stay queued.
        tracker.config.server("http://localhost:1/wipe");
        tracker.trackAction("Offline-Aktion", null, null);
        // Waits up to about 5 seconds for the queue thread to finish its attempt before the queue
        // is checked.
        for (int i = 0; i < 100 && tracker.queueMaintenanceThread.isAlive(); i++) Thread.sleep(50);
        assertTrue(tracker.queue.size() > 0);

        tracker.config.server(LibsServer.BASE + "/wipe");
        // After the server is switched, this next action is expected to send the queued event
        // along with the new one.
        tracker.trackAction("Online-Aktion", null, null);

        awaitTracked("ev.n", "Offline-Aktion");
        awaitTracked("ev.n", "Online-Aktion");
    }

    @Test
    public void errorReportNamesTheFileThatThrew() throws Exception {
        Tracker tracker = Tracker.getTracker("gs-test-error", RuntimeEnvironment.getApplication());
        tracker.config.server(LibsServer.BASE + "/wipe");

        tracker.trackError(ErrorInfo.newErrorInfo(new IllegalStateException("Fehler im Test")).build());

        // The source is expected to name this test file, where the exception was created.
        assertTrue(awaitTracked("ev.v.msg", "Fehler im Test").contains("\"ev.v.src\": \"TrackerTest.java\""));
    }

    @Test
    public void crashReportKeptInTheFileQueueIsSentOnTheNextStart() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Tracker tracker = Tracker.getTracker("gs-test-crash", ctx);
        tracker.config.server(LibsServer.BASE + "/wipe");

        // The handler is called directly instead of on a real crash; the report is expected in a
        // file in filesDir named by Util.getMD5Hash of the tracker's name.
        tracker.exceptionHandler.uncaughtException(Thread.currentThread(), new IllegalStateException("Absturz im Test"));
        File queueFile = new File(ctx.getFilesDir(), Util.getMD5Hash("gs-test-crash"));
        assertTrue(queueFile.length() > 0);

        // Starting the worker thread again plays the next start, which is expected to read the
        // queue file and send the report.
        tracker.initWorkerThread();
        awaitTracked("ev.v.msg", "Absturz im Test");
    }
}
