/*
 * Feeds one success through an LtCall chain into a collecting callback. It checks that an
 * inAnyCase hook can swap in another result, and that the nullable variant, reached with a null
 * result, can turn the outcome into a failure. In both cases the end of the chain receives exactly
 * one outcome.
 */
package de.cyrilin.localtops.tools;

import android.app.Application;

import de.cyrilin.localtops.client.ApiCallback;
import de.cyrilin.localtops.client.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LtCallTest {

    @Test
    public void inAnyCaseReplacesTheOutcomeOnce() {
        Received received = new Received();
        // The hook replaces "Original" with "Ersatz" before the callback sees it.
        LtCall.<String>withApiCallback(received).inAnyCase(outcome -> outcome.succeedInstead("Ersatz"))
                .onSuccess("Original", 200, null);
        assertEquals(List.of("Ersatz"), received.models);
    }

    @Test
    public void inAnyCaseNullableTurnsTheOutcomeIntoAFailureOnce() {
        Received received = new Received();
        // The nullable variant is still reached when the result is null, and failInstead turns it
        // into onFailure with that message.
        LtCall.<String>withApiCallback(received).inAnyCaseNullable(outcome -> outcome.failInstead("kein Ergebnis"))
                .onSuccess(null, 200, null);
        assertEquals(List.of("failure: kein Ergebnis"), received.models);
    }

    /** Collects what the end of a chain receives. */
    private static class Received implements ApiCallback<String> {
        /**
         * Both callbacks record into one list, with failures prefixed by "failure: ". A single
         * list checks the count and the kind of outcome together.
         */
        final List<String> models = new ArrayList<>();

        @Override public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) { models.add("failure: " + e.getMessage()); }
        @Override public void onSuccess(String result, int statusCode, Map<String, List<String>> responseHeaders) { models.add(result); }
        @Override public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {}
        @Override public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {}
    }
}
