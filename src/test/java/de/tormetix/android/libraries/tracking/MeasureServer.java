package de.tormetix.android.libraries.tracking;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

import org.json.JSONArray;

/** The local replacement server on a port of its own for the measurement tests. */
final class MeasureServer {
    /** The part's port 8097, or a free one while another checkout's run holds it. */
    static String BASE = "http://localhost:8097";
    private static Process process;

    static int freePort(int preferred) {
        try (ServerSocket socket = new ServerSocket(preferred)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            return freePort(0);
        }
    }

    static synchronized void start() throws Exception {
        if (process != null) return;
        int port = freePort(8097);
        BASE = "http://localhost:" + port;
        process = new ProcessBuilder("python3", "stubs/server/server.py", String.valueOf(port)).inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 50; i++) {
            try {
                get("/health");
                return;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
    }

    /** Drops App Startup's instance, which keeps the initializers an earlier test in this JVM ran. */
    static void resetAppInitializer() throws Exception {
        java.lang.reflect.Field instance = androidx.startup.AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static String get(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString("UTF-8");
        }
    }

    /** Waits up to 15 s for the list at path to hold at least n entries. */
    static JSONArray await(String path, int n) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < 150 && list.length() < n; i++) {
            list = new JSONArray(get(path));
            if (list.length() < n) Thread.sleep(100);
        }
        return list;
    }
}
