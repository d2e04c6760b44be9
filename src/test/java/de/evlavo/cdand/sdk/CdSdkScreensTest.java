/*
 * Opens the SDK's settings screen and its testing screen through CleverDialerSdk, builds each
 * started intent into an activity under Robolectric, and reads what a user would see. rows keeps
 * only the list children laid out with a height inside the list's bounds. text returns "" for a
 * hidden or zero-height view, so assertions fail on views that exist but are not visible. setUp
 * resets with granted permissions and enables caller ID and spam protection, but not alternative
 * suggestions; the settings test checks that the alternatives preference is absent.
 */
package de.evlavo.cdand.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;

import de.evlavo.cdand.sdk.controller.activity.CdSdkSettingsActivity;
import de.evlavo.cdand.sdk.controller.activity.CdSdkTestingActivity;
import de.tormetix.android.ShownRows;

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

    /** The list's rows as laid out on the screen: of a height, inside the list. */
    private static List<View> rows(ViewGroup list) {
        // A child is kept only if its top is at or below the list's top and its bottom is within
        // the list's height; for example, in a list 800 high, a row from 760 to 880 is dropped as
        // partly scrolled out.
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getHeight() > 0 && row.getTop() >= 0 && row.getBottom() <= list.getHeight()) rows.add(row);
        }
        return rows;
    }

    /** The text of the row's view with this id, if it is shown with a height; else "". */
    private static String text(View row, int id) {
        // A row without a view of this id gives null here, and the call below then throws, so
        // callers check findViewById first, as the settings test does.
        TextView view = row.findViewById(id);
        return view.isShown() && view.getHeight() > 0 ? view.getText().toString() : "";
    }

    @Test
    public void settingsScreenShowsFeatureSwitchesAndSpamListState() throws Exception {
        CleverDialerSdk.openSettingsActivity(app, true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        FragmentActivity activity = Robolectric.buildActivity(CdSdkSettingsActivity.class, intent).setup().get();
        // The activity's first fragment is taken as the preference fragment; the cast throws if it
        // is another type.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager().getFragments().get(0);
        // Waits until the spam-list-update row is laid out inside the list with its title shown,
        // and returns that row.
        View spamList = CdTestSupport.await(() -> rows(fragment.getListView()).stream().filter(row -> row.findViewById(android.R.id.title) != null
                && text(row, android.R.id.title).equals(app.getString(R.string.cd_sdk_pref_title_spam_list_update))).findFirst().orElse(null));

        assertNull(fragment.findPreference(app.getString(R.string.cd_sdk_pref_category_activation)));
        // Before any download, the row's summary must be the empty-list text.
        assertEquals(app.getString(R.string.cd_sdk_pref_summary_spam_list_empty), text(spamList, android.R.id.summary));
        assertNull(fragment.findPreference(app.getString(R.string.cd_sdk_pref_alternatives_enabled)));
        spamList.performClick();                                           // loads the spam list
        // The expected prefix is the update summary formatted with an empty argument and trimmed,
        // so any value filled into the placeholder after loading still matches.
        CdTestSupport.await(() -> rows(fragment.getListView()).stream().anyMatch(row -> row.findViewById(android.R.id.summary) != null
                && text(row, android.R.id.summary).startsWith(app.getString(R.string.cd_sdk_pref_summary_spam_list_update, "").trim())));
    }

    @Test
    public void testingScreenListsTheMockedContactsOfSupportedFeatures() throws Exception {
        CleverDialerSdk.openTestingActivity(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        CdSdkTestingActivity activity = Robolectric.buildActivity(CdSdkTestingActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        // await returns the rows once at least two are fully laid out; rows is computed a second
        // time for the value returned.
        List<View> rows = CdTestSupport.await(() -> rows(list).size() >= 2 ? rows(list) : null);   // the others below, scrolled to

        assertEquals("+49301234501", text(rows.get(0), R.id.tv_phone));
        // The position comes from getPositionForView, so it stays correct even when the list has a
        // header or is scrolled.
        list.performItemClick(rows.get(1), list.getPositionForView(rows.get(1)), 0);   // the header takes the tapped number
        assertEquals(text(rows.get(1), R.id.tv_phone), ShownRows.text(activity.findViewById(R.id.et_phonenumber)));
    }
}
