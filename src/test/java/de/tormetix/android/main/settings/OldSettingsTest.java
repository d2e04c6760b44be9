/*
 * Walks through the old settings screen. It finds the navigation preference in SettingsFragment
 * and clicks it to get NavigationOptionActivity. There it picks the bike option, then checks that
 * the summary of the same preference object has changed and that MapNavigation adds the matching
 * mode to a navigation URI. It ends by checking that the default-location preference opens
 * DefaultLocationActivity.
 */
package de.tormetix.android.main.settings;

import android.app.Application;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.preference.Preference;

import de.tormetix.android.R;
import de.tormetix.android.utils.MapNavigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The old settings list opens each setting; a chosen navigation mode is stored, shown and used for routes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldSettingsTest {

    @Test
    public void navigationModeIsStoredShownAndApplied() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsFragment list = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Preference navigation = list.findPreference(SettingsFragment.KEY_NAVIGATION_OPTION);
        assertEquals("Auto", navigation.getSummary().toString());
        list.onPreferenceTreeClick(navigation);
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(NavigationOptionActivity.class.getName(), opened.getComponent().getClassName());

        // The intent the settings screen started is reused to build the options activity, so that
        // activity runs with whatever extras settings put in.
        NavigationOptionActivity options = Robolectric.buildActivity(NavigationOptionActivity.class, opened).setup().get();
        ((RadioButton) options.findViewById(R.id.navOptionBike)).performClick();
        // The summary is read from the preference object still held from the settings fragment, so
        // the choice has to reach it without settings being reopened.
        assertEquals("Fahrrad", navigation.getSummary().toString());

        // With bike mode stored, startNavigationIntent appends "&mode=b" to the given navigation
        // URI, and the rest of the URI passes through as given.
        new MapNavigation(options).startNavigationIntent("google.navigation:q=Domkloster+4,+50667+Köln");
        assertEquals("google.navigation:q=Domkloster+4,+50667+Köln&mode=b",
                shadowOf(options).getNextStartedActivity().getDataString());

        list.onPreferenceTreeClick(list.findPreference(SettingsFragment.KEY_DEFAULT_LOCATION));
        assertEquals(DefaultLocationActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
