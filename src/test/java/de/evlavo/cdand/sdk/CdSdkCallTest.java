/*
 * Drives the SDK's call handling under Robolectric: each test sends phone-state broadcasts through
 * phoneState, then waits with nextActivity or awaitEvent for what the SDK starts or broadcasts
 * after looking the number up on the server. setUp resets the SDK through CdTestSupport with
 * permissions granted, configures caller ID with notifications and enables onboarding. It then
 * clears the recorded started activities, so later polls see only what the call itself starts.
 * Overlays are checked by building the started intent into an activity and searching its views
 * with shows, which counts a text only when it is shown and laid out with a height.
 */
package de.evlavo.cdand.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import de.evlavo.cdand.sdk.controller.activity.PostCallOverlayActivity_;
import de.evlavo.cdand.sdk.controller.activity.PreCallOverlayActivity_;
import de.evlavo.cdand.sdk.model.event.Label;
import de.evlavo.cdand.sdk.model.event.RawEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** A phone-state broadcast reaches the SDK's receiver, which looks the caller up on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CdSdkCallTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = CdTestSupport.setUp(true);
        CleverDialerSdk.configure(app, new de.evlavo.cdand.sdk.Config.Builder().supportCallerId(true).supportSpamProtection(false)
                .supportNotifications(true).build());
        CleverDialerSdk.enableOnboardingProcess(app, true);
        // Drops any activity that configure or enableOnboardingProcess recorded, so nextActivity
        // only sees activities started after setUp.
        shadowOf(app).clearNextStartedActivities();
    }

    /**
     * Sent through the application, so any receiver for ACTION_PHONE_STATE_CHANGED gets it; a null
     * number still puts the extra, with a null value, which is how the withheld-number case is
     * sent.
     */
    private void phoneState(String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(intent);
    }

    /**
     * Each try of CdTestSupport.await pops one started intent. Intents of another class or with a
     * ".STOP_" action are consumed and dropped, and the next try pops the following one. The first
     * matching intent is returned, or AssertionError is thrown after await's 200 tries.
     */
    private Intent nextActivity(Class<?> type) throws Exception {
        return CdTestSupport.await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            // the next one that opens (a STOP intent closes an overlay)
            return next != null && next.getComponent().getClassName().equals(type.getName()) && !String.valueOf(next.getAction()).contains(".STOP_") ? next : null;
        });
    }

    /** Whether a text under [view] that is shown with a height holds [text]. */
    private static boolean shows(View view, String text) {
        // contains matches a part of the text; isShown also needs every ancestor visible, and a
        // height above 0 needs the view to have been laid out.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown() && view.getHeight() > 0) {
            return true;
        }
        // Depth-first search; the instanceof test in the loop condition makes a plain view end the
        // loop at once, so leaves only go through the check above.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void knownCallerGetsPreAndPostCallOverlay() throws Exception {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "030 12345671");
        Intent pre = nextActivity(PreCallOverlayActivity_.class);
        // setup runs create, start and resume, so the overlay adds its view to the WindowManager;
        // the assertion reads the first view the window-manager shadow holds, so the pre-call
        // overlay has to be the first window added in the test.
        Robolectric.buildActivity(PreCallOverlayActivity_.class, pre).setup();
        assertTrue(shows(((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews().get(0), "Pizzeria Sole"));

        // IDLE after RINGING ends the call, which is expected to start the post-call overlay for
        // the same number.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "030 12345671");
        Intent post = nextActivity(PostCallOverlayActivity_.class);
        Activity postCall = Robolectric.buildActivity(PostCallOverlayActivity_.class, post).setup().get();
        assertTrue(shows(postCall.findViewById(R.id.fl_overlay_view), "Pizzeria Sole"));
        // Exactly one notification is expected, with notifications switched on in setUp.
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void shortOutgoingCallToABasicBusinessShowsItsAlternativesWithTheirNumbers() throws Exception {
        // configure is called a second time here, after setUp's configure, with alternative
        // suggestions switched on.
        CleverDialerSdk.configure(app, new de.evlavo.cdand.sdk.Config.Builder().supportAlternativeSuggestions(true).build());
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "030 12345671");
        nextActivity(PreCallOverlayActivity_.class); // the call lasts until its lookup is in, as a call on a device does
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "030 12345671");
        Intent post = nextActivity(PostCallOverlayActivity_.class);
        View overlay = Robolectric.buildActivity(PostCallOverlayActivity_.class, post).setup().get().findViewById(R.id.fl_overlay_view);
        // For each alternative, both its name and its number have to appear in the overlay.
        assertTrue(shows(overlay, "Trattoria Luna") && shows(overlay, "+493012345672"));
        assertTrue(shows(overlay, "Pizza Blitz") && shows(overlay, "+498912345673"));
    }

    /**
     * Scans every broadcast recorded so far, not only new ones, so an event from earlier in the
     * same test also satisfies it; intents without an "EXTRA_DATA_EVENT" RawEvent give null and
     * are skipped.
     */
    private void awaitEvent(Label label) throws Exception {
        CdTestSupport.await(() -> shadowOf(app).getBroadcastIntents().stream()
                .map(i -> (RawEvent) i.getSerializableExtra("EXTRA_DATA_EVENT"))
                .anyMatch(e -> e != null && e.getLabel() == label));
    }

    @Test
    public void numberUnknownToServerAndWithheldNumberShowNoOverlay() throws Exception {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "030 99999999");
        // The number is expected to get a NO_DETAILS event rather than an overlay.
        awaitEvent(Label.NO_DETAILS);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "030 99999999");
        // A null number must give a SUPPRESSED_NUM event.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, null);
        awaitEvent(Label.SUPPRESSED_NUM);
        Intent next;
        // Drains every remaining started activity; any of them may be started, but none may carry
        // the call info of either overlay.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            assertNull(next.getStringExtra(PreCallOverlayActivity_.KEY_EXTRAS_CALL_INFO));
            assertNull(next.getStringExtra(PostCallOverlayActivity_.KEY_EXTRAS_POST_CALL_INFO));
        }
    }
}
