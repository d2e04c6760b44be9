/*
 * Starts a Python stub server as a child process on the fixed port once per JVM, and reads text
 * from it over HTTP. The start method polls /health through get until it answers, so get is both
 * the readiness check and the way tests read the server.
 */
package de.tormetix.android.libraries;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The local replacement server (stubs/server) on a port of the libraries' tests, 8094. */
public final class LibsServer {
    public static final int PORT = 8094;
    public static final String BASE = "http://localhost:" + PORT;
    private static Process process;

    public static synchronized void start() throws Exception {
        // A second call returns at once. Once set, the process field marks the server as started
        // for the rest of the JVM.
        if (process != null) return;
        process = new ProcessBuilder("python3", "stubs/server/server.py", String.valueOf(PORT))
                .directory(new File(System.getProperty("user.dir"))).inheritIO().start();
        // The hook destroys the child when the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> process.destroy()));
        // It tries up to 100 times, 100 ms apart, which is about 10 s, before giving up.
        for (int i = 0; i < 100; i++) {
            try {
                get("/health");
                return;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("replacement server did not start");
    }

    public static String get(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        // getInputStream throws an IOException while nothing listens on the port, and this is what
        // the start loop catches and retries on.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        } finally {
            c.disconnect();
        }
    }
}
