package de.tormetix.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import de.cyrilin.localtops.LocalTopsServer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test support: the app started as Android does, and what the replacement server holds for it. */
public final class StartedApp {
    private StartedApp() {}

    /** Creates the manifest's content providers (App Startup runs the Initializers), then the launcher activity. */
    public static GSMainActivity start() throws Exception {
        LocalTopsServer.ensureRunning();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // App Startup keeps the Initializers an earlier app in this JVM ran: start afresh
        Field instance = AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Robolectric.setupContentProvider(InitializationProvider.class, "de.tormetix.android.androidx-startup");
        GSMainActivity activity = Robolectric.buildActivity(GSMainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Taps the drawer's consent item and waits for the consent screen. */
    static Fragment openConsentFromDrawer(GSMainActivity activity) throws Exception {
        activity.getDrawerContents().findViewById(R.id.consent_management).performClick();
        LocalTopsServer.loopUntil(() -> consent(activity) != null && consent(activity).getView() != null);
        return consent(activity);
    }

    static Fragment consent(GSMainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("ConsentChoiceFragment");
    }

    /** What the replacement server answers on this LocalTops path; null for an error status. */
    static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(LocalTopsServer.LOCALTOPS + path).openConnection();
        if (c.getResponseCode() != 200) return null;
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The attributes (consent choices) the app has sent to the server last. */
    static JSONObject attributes() throws Exception {
        return new JSONObject(get("/clients/attributes")).getJSONObject("data");
    }
}
