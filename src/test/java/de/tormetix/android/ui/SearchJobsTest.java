/*
 * Robolectric tests that drive the main activity's search flow with real clicks and typed text,
 * then check the hit lists and rows the app gets back from the local replacement server. Most
 * tests go through startAtSearchScreen, which starts a fresh app at the home screen through
 * SearchApp.start and taps into the search form. The link tests instead hand a tormetix search URI
 * to GSParsedSearch from the home screen. Tests that expect hits wait in SearchApp.awaitResults
 * for a new hit list on the result screen before reading rows. The activity field is set anew by
 * each test and read by field and typeSearch, so a start must come first.
 */
package de.tormetix.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;

import de.tormetix.android.GSMainActivity;
import de.tormetix.android.R;
import de.tormetix.android.client.model.SortingEnum;
import de.tormetix.android.data.QueryClientInfo;
import de.tormetix.android.data.hititems.HitItem;
import de.tormetix.android.data.hititems.HitListBase;
import de.tormetix.android.data.hitlists.AtmHitList;
import de.tormetix.android.search.GSParsedSearch;
import de.tormetix.android.ui.views.GSSwitch;
import de.tormetix.android.ui.views.autocomplete.DynamicAutoCompleteText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen from the start: what/where, radius and reverse searches, place suggestions,
 * the empty-field check, a hit opened by its id, and category, pharmacy and cash-machine links, all on the
 * replacement server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * Null until a test starts the app; field and typeSearch depend on it.
     */
    private GSMainActivity activity;

    /**
     * Returns the NavController so tests can check later that a search did not navigate away.
     */
    private NavController startAtSearchScreen() throws Exception {
        activity = SearchApp.start();
        NavController nav = activity.getMainNC();
        // The idle lets the navigation from this tap run before the destination is asserted.
        activity.findViewById(R.id.location_discover_searchfield).performClick();
        SearchApp.idle();
        assertEquals(R.id.gs_search_params_screen, nav.getCurrentDestination().getId());
        return nav;
    }

    private DynamicAutoCompleteText field(int id) {
        return activity.findViewById(id);
    }

    /** Types into the search screen and starts the search. */
    private void typeSearch(String what, String where, boolean radius) {
        // The switch is set either way, so each test decides radius mode instead of the form's
        // starting state.
        GSSwitch radiusSwitch = activity.findViewById(R.id.view_standard_search_radius_checkbox);
        radiusSwitch.setChecked(radius);
        field(R.id.view_standard_search_what).setText(what);
        field(R.id.view_standard_search_where).setText(where);
        // The tap only starts the search; the caller must still idle or wait in awaitResults.
        activity.findViewById(R.id.view_standard_search_find).performClick();
    }

    @Test
    public void whatWhereSearchFromHomeShowsTheServersHits() throws Exception {
        startAtSearchScreen();
        typeSearch("Pizzeria", "Berlin", false);
        // awaitResults matches "Pizzeria" against the query's what, ignoring case, and also waits
        // for the rows to be laid out.
        HitListBase hits = SearchApp.awaitResults(activity, "Pizzeria");
        assertEquals(2, hits.getTotalHitCount());
        // allRowNames scrolls each position into view, so this covers every row, not only those on
        // screen at first.
        assertEquals(List.of("Pizza Express Mitte", "Pizzeria Da Lucia"), SearchApp.allRowNames(activity));
        // texts walks the views depth-first, so the row's name comes before its address.
        List<String> first = SearchApp.texts(SearchApp.row(SearchApp.resultList(activity), 0)); // name, address
        assertTrue(first.toString(), first.toString().contains("Torstraße 101"));
        TextView title = activity.findViewById(R.id.fragment_hitlist_hits_title);
        assertTrue(title.isShown() && title.getHeight() > 0);
    }

    @Test
    public void searchScreenShowsItsTwoTabsAndEachOpensItsForm() throws Exception {
        startAtSearchScreen();
        View tabs = activity.findViewById(R.id.fragment_search_tab);
        assertEquals(List.of("Was & Wo", "Rückwärtssuche"), SearchApp.texts(tabs));
        // The same form view is read after each tab switch; texts skips hidden views, so only the
        // visible form's texts count.
        View screen = SearchApp.shown(activity).requireView();
        String reverseHint = activity.getString(R.string.search_params_reverse_hint);
        SearchApp.withText(tabs, "Rückwärtssuche").performClick();
        SearchApp.idle();
        assertTrue(SearchApp.texts(screen).contains(reverseHint));
        assertFalse(field(R.id.view_standard_search_what).isShown());
        SearchApp.withText(tabs, "Was & Wo").performClick();
        SearchApp.idle();
        assertFalse(SearchApp.texts(screen).contains(reverseHint));
        assertTrue(field(R.id.view_standard_search_what).isShown() && field(R.id.view_standard_search_where).getHeight() > 0);
    }

    @Test
    public void searchWithEmptyWhatStaysOnTheSearchScreen() throws Exception {
        NavController nav = startAtSearchScreen();
        // A what of blanks only must be refused with a toast and no navigation.
        typeSearch("  ", "Berlin", false);
        SearchApp.idle();
        assertEquals(R.id.gs_search_params_screen, nav.getCurrentDestination().getId());
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.msg_need_what)));
    }

    @Test
    public void radiusSearchFindsHitsAroundATypedPlace() throws Exception {
        startAtSearchScreen();
        ((SeekBar) activity.findViewById(R.id.view_standard_search_radius_seekbar)).setProgress(24);
        typeSearch("Pizzeria", "Bernau bei Berlin", true);
        HitListBase hits = SearchApp.awaitResults(activity, "Pizzeria");
        assertEquals(Integer.valueOf(25000), hits.getQuery().getSearchInfo().getWhere().getRadius());
        assertEquals(2, hits.getTotalHitCount()); // 19 and 21 km away; a plain place search finds none in Bernau
        assertEquals(2, SearchApp.allRowNames(activity).size());
    }

    @Test
    public void reverseSearchFindsTheEntryOfANumber() throws Exception {
        startAtSearchScreen();
        activity.findViewById(R.id.reverse_search_tab).performClick();
        field(R.id.reverse_input).setText("030 4457002");
        activity.findViewById(R.id.view_reverse_search_find).performClick();
        // For a reverse search the typed number is the query's what.
        HitListBase hits = SearchApp.awaitResults(activity, "030 4457002");
        assertEquals(QueryClientInfo.Searchtype.INV, hits.getQuery().getSearchInfo().getSearchType());
        assertEquals(List.of("Pizzeria Da Lucia"), SearchApp.allRowNames(activity));
    }

    @Test
    public void typedPlaceGetsTheServersPlaceSuggestions() throws Exception {
        startAtSearchScreen();
        ((GSSwitch) activity.findViewById(R.id.view_standard_search_radius_checkbox)).setChecked(false);
        DynamicAutoCompleteText where = field(R.id.view_standard_search_where);
        AutoCompleteTextView input = where.getInputText();
        input.setText("Ber"); // as typed
        List<String> shown = new ArrayList<>();
        // Suggestions arrive asynchronously from the server, so the adapter is polled and the list
        // is rebuilt on each pass until the expected place shows up.
        SearchApp.until(() -> {
            shown.clear();
            ListAdapter adapter = input.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) shown.add(String.valueOf(adapter.getItem(i)));
            return shown.contains("Bernau bei Berlin");
        });
        // Checked against the last snapshot the wait collected.
        assertTrue(shown.contains("Berlin-Mitte"));
        assertFalse(shown.contains("Hamburg"));
    }

    @Test
    public void detailLinkOpensTheEntryByItsId() throws Exception {
        activity = SearchApp.start();
        // parsedSearch returns true when it takes the URI; did carries the entry's id, which then
        // also serves as the query's what.
        assertTrue(new GSParsedSearch().parsedSearch("tormetix:///search?po=d&did=1004", activity));
        HitListBase shown = SearchApp.awaitResults(activity, "1004");
        assertEquals("1004", ((HitItem) shown.getByIndex(0)).id());
        // Waits, drawing the window so the pane's slide advances, until the detail pane lies whole
        // on screen with the name; otherwise it fails after 40 s.
        SearchApp.detailsShowing(activity, "Zahnarztpraxis Dr. Weber");
    }

    /** Opens the app with a search link and returns the hit list of [what]. */
    private HitListBase link(String query, String what) throws Exception {
        // Each link starts a fresh app, so hit lists from earlier tests are cleared first.
        activity = SearchApp.start();
        assertTrue(new GSParsedSearch().parsedSearch("tormetix:///search?" + query, activity));
        return SearchApp.awaitResults(activity, what);
    }

    @Test
    public void categoryLinkSearchesTheTradeInThePlace() throws Exception {
        // catname is percent-encoded; the query's what is the cat value, Zahnarzt.
        HitListBase hits = link("po=v&cat=Zahnarzt&catname=Zahn%C3%A4rzte&dv=Berlin", "Zahnarzt");
        assertEquals(QueryClientInfo.Searchtype.CAT, hits.getQuery().getSearchInfo().getSearchType());
        assertEquals(List.of("Zahnarztpraxis Dr. Weber"), SearchApp.allRowNames(activity));
    }

    @Test
    public void pharmacySearchListsTheNearestFirst() throws Exception {
        // cy and cx are the same Berlin point start() gives the device, so the distance order runs
        // from there.
        HitListBase hits = link("po=pha&cy=52.52&cx=13.405&cr=5000", "Apotheken");
        assertEquals(SortingEnum.ENTFERNUNG.getValue(), hits.getQuery().getSearchInfo().getOrder());
        assertEquals(List.of("Linden-Apotheke", "Apotheke am Kollwitzplatz"), SearchApp.allRowNames(activity));
    }

    @Test
    public void cashMachineSearchGivesACashMachineList() throws Exception {
        HitListBase hits = link("po=atm&cy=52.52&cx=13.405&cr=2000", "Geldautomaten");
        // A cash-machine link gives the AtmHitList subtype, not a plain hit list.
        assertTrue(hits instanceof AtmHitList);
        assertEquals(List.of("Geldautomat Alexanderplatz"), SearchApp.allRowNames(activity));
    }
}
