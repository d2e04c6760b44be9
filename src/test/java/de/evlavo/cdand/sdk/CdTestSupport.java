/*
 * Shared setup for the SDK tests. setUp waits until the server at BASE answers and switches the
 * JVM's HTTP proxy settings back to a direct connection. It clears the static non-final fields of
 * three SDK classes and every field named instance_ in compiled classes whose name ends with "_",
 * so each test builds those singletons afresh. It then optionally grants the phone permissions and
 * overlay drawing. await runs the main looper between polls of a condition, and get reads a path
 * from the server while bypassing any proxy.
 */
package de.evlavo.cdand.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** Test setup of the caller-ID SDK: replacement server on 8089, fresh SDK singletons, granted permissions. */
final class CdTestSupport {
    static final String BASE = "http://localhost:8089/";

    static Application setUp(boolean grant) throws Exception {
        startServer();
        online(true);
        // Each static non-final field of these classes is set to false if it is a boolean, and to
        // null for any other type.
        for (Class<?> c : new Class<?>[] {de.evlavo.cdand.model.db.SpamNumberDatabase.class, de.evlavo.cdand.controller.receiver.AbstractNetworkStateReceiver.class,
                de.evlavo.cdand.controller.receiver.AbstractPhoneCallReceiver.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(null, f.getType() == boolean.class ? (Object) false : null);
                }
            }
        }
        // The path is resolved against the working directory; for each file under de/evlavo ending
        // in "_.class", separators become dots and ".class" is removed, so de/evlavo/x/Foo_.class
        // gives the class name de.evlavo.x.Foo_.
        Path root = Paths.get("target/classes");
        try (Stream<Path> files = Files.walk(root.resolve("de/evlavo"))) {
            for (Path p : (Iterable<Path>) files::iterator) {
                String name = root.relativize(p).toString();
                if (name.endsWith("_.class")) {
                    // Passing false for initialize loads the class without running its static
                    // initializers.
                    Class<?> c = Class.forName(name.replace(File.separatorChar, '.').replace(".class", ""), false, CdTestSupport.class.getClassLoader());
                    for (Field f : c.getDeclaredFields()) {
                        if (f.getName().equals("instance_")) {
                            f.setAccessible(true);
                            // A field named instance_ is set with a null receiver, which works
                            // only for a static field.
                            f.set(null, null);
                        }
                    }
                }
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        // Without grant, the permissions and overlay drawing stay as Robolectric has them, which
        // the onboarding test expects to be ungranted.
        if (grant) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.PROCESS_OUTGOING_CALLS);
            ShadowSettings.setCanDrawOverlays(true);
        }
        return app;
    }

    /** Offline: every connection goes through a proxy port nobody listens on. */
    static void online(boolean online) {
        if (online) {
            // Clearing the host alone is enough to go back online: without http.proxyHost the JDK
            // connects directly, whatever port and non-proxy settings remain.
            System.clearProperty("http.proxyHost");
        } else {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", "9");
            // Replaces the JDK's default exemption of localhost from the proxy, so calls to BASE
            // are proxied as well.
            System.setProperty("http.nonProxyHosts", "none.invalid");
        }
    }

    static String get(String path) throws Exception {
        // NO_PROXY keeps the tests' own reads of the server working while the SDK is offline.
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection(java.net.Proxy.NO_PROXY);
        // The "\A" delimiter makes the whole stream one token; an empty body has no token and
        // gives "".
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /** Runs the main looper until the condition holds (background work of the SDK included). */
    static <T> T await(Callable<T> condition) throws Exception {
        // Up to 200 tries 25 ms apart, about 5 seconds of sleeping plus looper time, before
        // failing. A value counts as met when it is non-null and not Boolean.FALSE, so both
        // boolean checks and lookups that return null until ready work.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("condition not met");
    }

    /** The replacement server runs beside the tests (started by Maven); wait until it answers. */
    private static void startServer() throws Exception {
        // Any exception from get, such as a refused connection, counts as not ready; an empty body
        // is "", which is non-null and so counts as an answer.
        await(() -> {
            try {
                return get("health");
            } catch (Exception e) {
                return null;
            }
        });
    }

    private CdTestSupport() {
    }
}
