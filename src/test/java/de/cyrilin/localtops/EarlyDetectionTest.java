/*
 * Sends early-detection reports through LtedBase to the replacement server after registering a
 * token. The first test reads the stored report back from the server and checks how each argument
 * was mapped. The second checks that a crash report still signals completion when the server
 * rejects the token.
 */
package de.cyrilin.localtops;

import android.app.Application;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.cyrilin.localtops.client.model.Conspicuity;
import de.cyrilin.localtops.earlydetection.LtedBase;
import de.cyrilin.localtops.tools.LocalTopsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EarlyDetectionTest {

    @Test
    public void reportIsPostedAndStored() throws Exception {
        LocalTopsServer.register(RuntimeEnvironment.getApplication(), "fcm-token-lted");
        // The two hooks are stubbed out so that only the report upload is exercised.
        LtedBase lted = new LtedBase("7.4 (test)") {
            @Override public void onFormattedMessage(Throwable e, String realMessage) {}
            @Override public List<String> historyFallback() { return null; }
        };

        // The arguments map to report fields as the assertions show: 17 becomes functionReturnCode
        // "17", the enums become lower or camel case strings, "suche/pizza" becomes request, and
        // the exception ends up in customData.
        lted.log(new IllegalStateException("Suche fehlgeschlagen"), 17, Conspicuity.LevelEnum.ERROR,
                Conspicuity.ContextEnum.TREFFERLISTE, Conspicuity.CategoryEnum.CONNECTION,
                Conspicuity.InterfaceEnum.DIRECTORY_WEB_SERVICE, "suche/pizza", null, "search {} failed", "pizza");

        // A one-element array, so the lambda can hand out the last list it read.
        JsonArray[] stored = new JsonArray[1];
        // Upload callbacks come back on the main looper, so it is turned until the server lists at
        // least one report.
        LocalTopsServer.loopUntil(() -> (stored[0] = storedReports()).size() > 0);
        JsonObject report = stored[0].get(0).getAsJsonObject();
        assertEquals("error", report.get("level").getAsString());
        assertEquals("trefferliste", report.get("context").getAsString());
        assertEquals("directoryWebService", report.get("interface").getAsString());
        assertEquals("17", report.get("functionReturnCode").getAsString());
        assertEquals("suche/pizza", report.get("request").getAsString());
        assertTrue(report.get("customData").getAsString().contains("IllegalStateException"));
    }

    @Test
    public void crashReportIsDoneWhenTheEnablementCheckFails() throws Exception {
        LocalTopsServer.register(RuntimeEnvironment.getApplication(), "fcm-token-lted");
        LocalTopsConfig.onConfirmedToken("fcm-token-lted-unknown", null); // the server answers 401
        LtedBase lted = new LtedBase("7.4 (test)") {
            @Override public void onFormattedMessage(Throwable e, String realMessage) {}
            @Override public List<String> historyFallback() { return null; }
        };
        CountDownLatch done = new CountDownLatch(1); // the crash handler waits on it

        // The latch is passed in, and the test only needs it to be counted down within 5 seconds,
        // even though the token check fails.
        lted.internal(done, false, "", Conspicuity.LevelEnum.CRASH, Conspicuity.ContextEnum.ALLGEMEIN,
                Conspicuity.CategoryEnum.SYSTEM, Conspicuity.InterfaceEnum.SYSTEM, "",
                new IllegalStateException("Absturz"), null, "crashing with exception ({})", "main");

        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /**
     * Fetches the reports the server stored for this token as the "data" array. Any I/O or parse
     * error becomes an AssertionError, which ends the polling loop at once with a failure.
     */
    private static JsonArray storedReports() {
        try (InputStreamReader in = new InputStreamReader(new URL(LocalTopsServer.LOCALTOPS
                + "/feedback/conspicuities/stored?token=fcm-token-lted").openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
