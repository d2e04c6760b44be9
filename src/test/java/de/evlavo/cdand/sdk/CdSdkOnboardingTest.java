/*
 * Checks how configure and enableOnboardingProcess react to the permission state that
 * CdTestSupport.setUp leaves, and what getStatus then reports. Each test resets the SDK itself,
 * with or without granted permissions. appConfig switches on four support options in its builder
 * and turns log writing off; the counts of active core features below are checked against that
 * configuration. A configuration lacking both caller ID and spam protection has to be refused with
 * error code 1.
 */
package de.evlavo.cdand.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import de.evlavo.cdand.sdk.controller.activity.OnboardingActivity_;
import de.evlavo.cdand.sdk.model.ConfigurationException;
import de.evlavo.cdand.sdk.model.Status;
import de.evlavo.cdand.sdk.model.onboarding.Frequency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Configure, onboarding once the usage is accepted, and the status the app reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CdSdkOnboardingTest {

    private static de.evlavo.cdand.sdk.Config appConfig() {
        return new de.evlavo.cdand.sdk.Config.Builder().supportCallerId(true).supportSpamProtection(true)
                .supportAlternativeSuggestions(true).supportNotifications(true).writeLogs(false).build();
    }

    @Test
    public void acceptedUsageWithoutPermissionsStartsOnboarding() throws Exception {
        Application app = CdTestSupport.setUp(false);
        CleverDialerSdk.configure(app, appConfig());
        // Onboarding is started from a real activity, so the started intent is recorded on that
        // activity's shadow, which is read below.
        Activity activity = Robolectric.setupActivity(Activity.class);
        CleverDialerSdk.enableOnboardingProcess(activity, true, new Frequency(7, 3, 90));

        assertEquals(OnboardingActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Status status = CleverDialerSdk.getStatus(app);
        // Usage is accepted by the call above, while setUp(false) leaves the permissions denied.
        assertTrue(status.isCdSdkUsageAccepted());
        assertFalse(status.arePermissionsGranted());
        // With the permissions denied, none of the core features may be active.
        assertTrue(status.getCoreFeatureStates().stream().noneMatch(Status.CoreFeatureState::isActive));
    }

    @Test
    public void grantedPermissionsActivateFeaturesWithoutOnboarding() throws Exception {
        Application app = CdTestSupport.setUp(true);
        CleverDialerSdk.configure(app, appConfig());
        CleverDialerSdk.enableOnboardingProcess(app, true, new Frequency(7, 3, 90));

        // With the permissions granted, no activity at all may be started.
        assertNull(shadowOf(app).getNextStartedActivity());
        // With the permissions granted, four core features are expected to be active under
        // appConfig.
        assertEquals(4, CleverDialerSdk.getStatus(app).getCoreFeatureStates().stream().filter(Status.CoreFeatureState::isActive).count());
    }

    @Test
    public void configurationWithoutCallerIdAndSpamProtectionIsRefused() throws Exception {
        Application app = CdTestSupport.setUp(false);
        // The AssertionError thrown inside the try is not a ConfigurationException, so it escapes
        // the catch and fails the test if configure accepts the configuration.
        try {
            CleverDialerSdk.configure(app, new de.evlavo.cdand.sdk.Config.Builder().supportCallerId(false).supportSpamProtection(false).build());
            throw new AssertionError("accepted");
        } catch (ConfigurationException e) {
            assertEquals(1, e.getErrorCode());
        }
    }
}
