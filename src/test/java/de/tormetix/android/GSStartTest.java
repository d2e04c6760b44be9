package de.tormetix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;

import de.cyrilin.localtops.LocalTopsServer;
import de.cyrilin.localtops.tools.LocalTopsConfig;
import de.cyrilin.localtops.tools.LocalTopsStorage;
import de.tormetix.android.data.AppEventBus;
import de.velravik.android.api.ApiHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: location, then the map init, whose licence check the engine stand-in refuses, so the app
 * ends its init as failed (no consent step) and shows the home screen; it has registered with the backend under
 * its messaging token; consent, given from the drawer, is sent under that kept token and leads back home.
 */
@RunWith(RobolectricTestRunner.class)
public class GSStartTest {

    @Test
    public void startShowsConsentThenHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GSMainActivity activity = StartedApp.start();

        LocalTopsServer.loopUntil(() -> AppEventBus.INSTANCE.getFlowAppInitStatus().getValue() == AppEventBus.AppInitStatus.FAILED);
        assertFalse(ApiHelper.Instance().isApiInitialized());
        StartedApp.idle();
        assertEquals(View.GONE, activity.findViewById(R.id.splash_view).getVisibility());
        assertNull("a failed init skips the consent step", StartedApp.consent(activity));
        assertEquals(R.id.gs_home_screen, activity.getMainNC().getCurrentDestination().getId());

        String messagingToken = FirebaseMessaging.getInstance().getToken().getResult();
        LocalTopsServer.loopUntil(() -> LocalTopsStorage.getLocalTopsToken(app) != null);
        String token = LocalTopsStorage.getLocalTopsToken(app);
        assertTrue(token.endsWith(messagingToken));
        assertEquals("the calls use the kept token", token, LocalTopsConfig.getLocalTopsToken());
        assertNotNull("the server knows the token", StartedApp.get("/favourites?token=" + token));

        StartedApp.openConsentFromDrawer(activity).requireView().findViewById(R.id.tv_accept_all).performClick();
        SharedPreferences prefs = app.getSharedPreferences("consentManagement", 0);
        LocalTopsServer.loopUntil(() -> prefs.getInt("consent_management_remote_sync_status", 0) == 1);
        assertTrue(StartedApp.attributes().getBoolean("consentAgof"));
        StartedApp.idle();
        assertNull(StartedApp.consent(activity));
        assertEquals(R.id.gs_home_screen, activity.getMainNC().getCurrentDestination().getId());
        View searchField = activity.findViewById(R.id.location_discover_searchfield);
        assertTrue(searchField.isShown() && searchField.getHeight() > 0);
    }
}
