package de.tormetix.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.startup.InitializationProvider;

import de.cyrilin.localtops.LocalTopsServer;
import de.tormetix.android.GSMainActivity;
import de.tormetix.android.R;
import de.tormetix.android.data.HitlistRepository;
import de.tormetix.android.data.hititems.HitItem;
import de.tormetix.android.data.hititems.HitListBase;
import de.tormetix.android.search.GSParsedSearch;
import de.tormetix.android.ui.views.GSSwitch;
import de.tormetix.android.ui.views.autocomplete.DynamicAutoCompleteText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The current search from the start: what/where search from the home screen to the result list,
 * the empty-field check, and a hit opened by its id, all on the replacement server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    private GSMainActivity activity;

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Starts the app as Android does and gives consent, so the home screen shows. */
    private NavController startAtHome() throws Exception {
        LocalTopsServer.ensureRunning();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.setupContentProvider(InitializationProvider.class, "de.tormetix.android.androidx-startup");
        activity = Robolectric.buildActivity(GSMainActivity.class).setup().get();
        idle();
        Fragment consent = activity.getSupportFragmentManager().findFragmentByTag("ConsentChoiceFragment");
        if (consent != null) {
            consent.requireView().findViewById(R.id.tv_accept_all).performClick();
            idle();
        }
        NavController nav = activity.getMainNC();
        assertEquals(R.id.gs_home_screen, nav.getCurrentDestination().getId());
        return nav;
    }

    /** Opens the search screen from the home screen's search field and types into it. */
    private void typeSearch(NavController nav, String what, String where) {
        activity.findViewById(R.id.location_discover_searchfield).performClick();
        idle();
        assertEquals(R.id.gs_search_params_screen, nav.getCurrentDestination().getId());
        GSSwitch radius = activity.findViewById(R.id.view_standard_search_radius_checkbox);
        radius.setChecked(false); // leaves the device position and frees the where field
        ((DynamicAutoCompleteText) activity.findViewById(R.id.view_standard_search_what)).setText(what);
        ((DynamicAutoCompleteText) activity.findViewById(R.id.view_standard_search_where)).setText(where);
        activity.findViewById(R.id.view_standard_search_find).performClick();
    }

    @Test
    public void whatWhereSearchFromHomeShowsTheServersHits() throws Exception {
        NavController nav = startAtHome();
        typeSearch(nav, "Pizzeria", "Berlin");
        LocalTopsServer.loopUntil(() -> nav.getCurrentDestination().getId() == R.id.gs_search_results_screen
                && HitlistRepository.Companion.getInstance().getLastHitlist() != null);
        idle();
        HitListBase hits = (HitListBase) HitlistRepository.Companion.getInstance().getLastHitlist().get();
        assertEquals(2, hits.getTotalHitCount());
        assertEquals("Pizzeria Da Lucia", ((HitItem) hits.getByIndex(0)).name());
        TextView title = activity.findViewById(R.id.fragment_hitlist_hits_title);
        assertEquals(View.VISIBLE, title.getVisibility());
    }

    @Test
    public void searchWithEmptyWhatStaysOnTheSearchScreen() throws Exception {
        NavController nav = startAtHome();
        typeSearch(nav, "  ", "Berlin");
        idle();
        assertEquals(R.id.gs_search_params_screen, nav.getCurrentDestination().getId());
        assertEquals(activity.getString(R.string.msg_need_what), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailLinkOpensTheEntryByItsId() throws Exception {
        NavController nav = startAtHome();
        assertTrue(new GSParsedSearch().parsedSearch("tormetix:///search?po=d&did=1004", activity));
        LocalTopsServer.loopUntil(() -> nav.getCurrentDestination().getId() == R.id.gs_search_results_screen);
        idle();
        HitListBase shown = (HitListBase) HitlistRepository.Companion.getInstance().getLastHitlist().get();
        HitItem entry = (HitItem) shown.getByIndex(0);
        assertEquals("1004", entry.id());
        assertEquals("Zahnarztpraxis Dr. Weber", entry.name());
        assertFalse(entry.getAddress().isEmpty());
    }
}
