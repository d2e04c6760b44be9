/*
 * Starts, or reuses, the Python replacement server on a configurable local port. It registers the
 * app's token against that server, and lets tests wait for asynchronous API callbacks. Callers
 * first go through register, which calls ensureRunning and then waits on a Result. Every later
 * wait turns the Robolectric main looper through loopUntil, because callbacks arrive there.
 */
package de.cyrilin.localtops;

import android.content.Context;
import android.os.Looper;

import de.cyrilin.localtops.client.ApiCallback;
import de.cyrilin.localtops.client.ApiException;
import de.cyrilin.localtops.client.model.ClientRequestBody;
import de.cyrilin.localtops.tools.DeferredUntilTokenApi;
import de.cyrilin.localtops.tools.LocalTopsConfig;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the local replacement server (started here when mvn has not started it) and the
 * client registration the LocalTops calls need.
 */
public final class LocalTopsServer {
    /**
     * The port comes from the stub.server.port system property and defaults to 8089.
     */
    public static final String ROOT = "http://127.0.0.1:" + System.getProperty("stub.server.port", "8089");
    public static final String LOCALTOPS = ROOT + "/localtops";
    /**
     * Kept only for the shutdown hook. It stays null when an already running server is reused.
     */
    private static Process process;

    private LocalTopsServer() {}

    /**
     * Synchronized so that tests running at the same time do not start two servers on one port.
     */
    public static synchronized void ensureRunning() throws Exception {
        // A server that already answers is reused as it is.
        if (answers()) return;
        File dir = new File(System.getProperty("user.dir"));
        // The port is cut from ROOT after its last colon; with the default this passes "8089" to
        // the script.
        process = new ProcessBuilder("python3", "stubs/server/server.py", ROOT.substring(ROOT.lastIndexOf(':') + 1))
                .directory(dir).inheritIO().start();
        // Stops the started server when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Polls the health check every 100 ms and gives up after 15 seconds.
        long until = System.currentTimeMillis() + 15000;
        while (!answers()) {
            if (System.currentTimeMillis() > until) throw new IllegalStateException("replacement server does not start");
            Thread.sleep(100);
        }
    }

    /**
     * True only for a 200 from /health. A refused connection, a 300 ms connect timeout or any
     * other exception counts as not running.
     */
    private static boolean answers() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ROOT + "/health").openConnection();
            c.setConnectTimeout(300);
            return c.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }

    /** The server configuration the app's setting gives, pointing at the replacement server. */
    public static LocalTopsConfig.LocaltopsServerConfiguration config() {
        // Points the client at LOCALTOPS with fixed app and system ids.
        return new LocalTopsConfig.LocaltopsServerConfiguration() {
            @Override public ClientRequestBody.AppEnum getLocaltopsAppId() { return ClientRequestBody.AppEnum.NUMBER_1; }
            @Override public String getLocaltopsBaseUrl() { return LOCALTOPS; }
            @Override public String getLocaltopsBearer() { return ""; }
            @Override public ClientRequestBody.SystemEnum getSystemID() { return ClientRequestBody.SystemEnum.NUMBER_2; }
        };
    }

    /** Registers the app under the given messaging token, as the app does at start. */
    public static void register(Context context, String token) throws Exception {
        ensureRunning();
        Result<DeferredUntilTokenApi> result = new Result<>();
        // The token is registered, updated or confirmed against the server. Its failure is
        // rethrown below, so a broken registration stops the test early.
        LocalTopsConfig.setup(config(), context, "7.4", () -> null).registerOrUpdateOrConfirmToken(token, result);
        result.await();
        if (result.failure != null) throw result.failure;
    }

    /** Runs the main looper until the condition holds (callbacks come back on the main thread). */
    public static void loopUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 10 seconds. Each pass runs all pending main-looper work and then sleeps 5
        // ms to let the network thread make progress.
        long until = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > until) throw new AssertionError("no answer from the replacement server");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** A callback that keeps the outcome of one call. */
    public static class Result<T> implements ApiCallback<T> {
        /**
         * The fields are volatile because the callback writes them on one thread and loopUntil
         * reads them on the test thread.
         */
        public volatile boolean done;
        public volatile T model;
        public volatile int status;
        public volatile ApiException failure;

        /**
         * done is written last in both callbacks. Once the waiting loop sees it, model or failure
         * and status are already visible.
         */
        @Override public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
            failure = e;
            status = statusCode;
            done = true;
        }

        @Override public void onSuccess(T result, int statusCode, Map<String, List<String>> responseHeaders) {
            model = result;
            status = statusCode;
            done = true;
        }

        @Override public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {}

        @Override public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {}

        /**
         * Returns this, so a call can chain the wait and the read.
         */
        public Result<T> await() throws InterruptedException {
            loopUntil(() -> done);
            return this;
        }
    }
}
