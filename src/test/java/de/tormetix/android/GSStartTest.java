package de.tormetix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start: the init chain reaches the consent screen, and once consent is given the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class GSStartTest {

    @Test
    public void startShowsConsentThenHome() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.setupContentProvider(InitializationProvider.class, "de.tormetix.android.androidx-startup");

        GSMainActivity activity = Robolectric.buildActivity(GSMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Fragment consent = activity.getSupportFragmentManager().findFragmentByTag("ConsentChoiceFragment");
        assertNotNull("consent screen shown at first start", consent);
        View acceptAll = consent.requireView().findViewById(R.id.tv_accept_all);
        assertTrue(acceptAll.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ConsentChoiceFragment"));
        assertTrue(app.getSharedPreferences("consentManagement", 0).getBoolean("consent_management_shown", false));
        NavController nav = activity.getMainNC();
        assertEquals(R.id.gs_home_screen, nav.getCurrentDestination().getId());
        assertNotNull(activity.findViewById(R.id.location_discover_searchfield));
    }
}
