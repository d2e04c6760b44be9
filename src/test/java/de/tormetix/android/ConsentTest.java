/*
 * Follows the consent flow on the started main activity. The map licence stays refused, so the
 * start reaches FAILED; the test then calls mapApiInitialized and waits for the consent fragment's
 * view. It ticks statistics only and continues, then checks the stored flags, the attributes sent
 * and the stored group ids. Finally it reopens consent from the drawer and accepts all. Waits go
 * through LocalTopsServer.loopUntil, with StartedApp giving access to the fragment and the sent
 * attributes.
 */
package de.tormetix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.CompoundButton;

import de.cyrilin.localtops.LocalTopsServer;
import de.tormetix.android.data.AppEventBus;
import de.tormetix.android.init.InitializeApp;
import de.tormetix.android.libraries.utilities.KeyValueStorage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Consent: shown at first start, the backend's groups shown, the choice stored, applied and sent; shown again from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Test
    public void shownAtFirstStartChoicesAreStoredAppliedSentAndShownAgainFromTheDrawer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GSMainActivity activity = StartedApp.start();

        // The map licence stays refused, so the start ends before its consent step; the test begins behind the
        // check, where a granted licence goes on: notification permission, then the consent screen.
        LocalTopsServer.loopUntil(() -> AppEventBus.INSTANCE.getFlowAppInitStatus().getValue() == AppEventBus.AppInitStatus.FAILED);
        InitializeApp.INSTANCE.mapApiInitialized(activity);
        // Waits until the consent fragment exists and has its view.
        LocalTopsServer.loopUntil(() -> StartedApp.consent(activity) != null && StartedApp.consent(activity).getView() != null);
        View screen = StartedApp.consent(activity).requireView();
        assertEquals("Wir verwenden Daten, um die App zu verbessern.", ShownRows.text(screen.findViewById(R.id.tv_intro)));
        CompoundButton statistics = screen.findViewWithTag("statistics");
        // Both groups start unticked.
        assertFalse(statistics.isChecked());
        assertFalse(((CompoundButton) screen.findViewWithTag("personalization")).isChecked());
        statistics.performClick();
        screen.findViewById(R.id.tv_continue_with_selection).performClick();
        // The tracking flag is read with a default of true, so only a stored false ends the wait.
        LocalTopsServer.loopUntil(() -> !KeyValueStorage.getBoolean("tracking", app, true));
        // Once consent is given, the app start is expected to finish with SUCCESS.
        LocalTopsServer.loopUntil(() -> AppEventBus.INSTANCE.getFlowAppInitStatus().getValue() == AppEventBus.AppInitStatus.SUCCESS);
        JSONObject sent = StartedApp.attributes();
        // The sent attributes must carry statistics as consentAgof true and the other group as
        // consentLocalTopsTracking false.
        assertTrue(sent.getBoolean("consentAgof"));
        assertFalse(sent.getBoolean("consentLocalTopsTracking"));
        assertTrue(KeyValueStorage.getBoolean("agof", app, false));
        // The stored group ids hold only "statistics".
        assertEquals("statistics", app.getSharedPreferences("consentManagement", 0)
                .getString("consent_management_user_selected_group_ids", null));

        screen = StartedApp.openConsentFromDrawer(activity).requireView();
        // Reopened from the drawer, the screen shows the stored choice.
        assertTrue(((CompoundButton) screen.findViewWithTag("statistics")).isChecked());
        assertFalse(((CompoundButton) screen.findViewWithTag("personalization")).isChecked());
        screen.findViewById(R.id.tv_accept_all).performClick();
        // Read with a default of false, so only a stored true ends the wait.
        LocalTopsServer.loopUntil(() -> KeyValueStorage.getBoolean("tracking", app, false));
        assertTrue(StartedApp.attributes().getBoolean("consentLocalTopsTracking"));
    }
}
