package de.evlavo.cdand.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;

import de.evlavo.cdand.sdk.controller.activity.CdSdkSettingsActivity;
import de.evlavo.cdand.sdk.controller.activity.CdSdkTestingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SDK's settings screen and its testing screen with the mocked contacts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CdSdkScreensTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = CdTestSupport.setUp(true);
        CleverDialerSdk.configure(app, new de.evlavo.cdand.sdk.Config.Builder().supportCallerId(true).supportSpamProtection(true)
                .supportAlternativeSuggestions(false).build());
    }

    @Test
    public void settingsScreenShowsFeatureSwitchesAndSpamListState() {
        CleverDialerSdk.openSettingsActivity(app, true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        FragmentActivity activity = Robolectric.buildActivity(CdSdkSettingsActivity.class, intent).setup().get();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager().getFragments().get(0);

        assertNull(fragment.findPreference(app.getString(R.string.cd_sdk_pref_category_activation)));
        assertEquals(app.getString(R.string.cd_sdk_pref_summary_spam_list_empty),
                fragment.findPreference(app.getString(R.string.cd_sdk_pref_spam_list_update)).getSummary());
        assertNull(fragment.findPreference(app.getString(R.string.cd_sdk_pref_alternatives_enabled)));
    }

    @Test
    public void testingScreenListsTheMockedContactsOfSupportedFeatures() {
        CleverDialerSdk.openTestingActivity(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        CdSdkTestingActivity activity = Robolectric.buildActivity(CdSdkTestingActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listView);

        assertEquals(4, list.getAdapter().getCount());
        assertEquals("+49301234501", ((de.evlavo.cdand.sdk.model.MockedContact) list.getAdapter().getItem(0)).getPhoneNumber());
    }
}
