package de.tormetix.android.activities;

import static de.tormetix.android.activities.OldSearchTest.RESTAURANTS;
import static de.tormetix.android.activities.OldSearchTest.assertPagedAtTheEnd;
import static de.tormetix.android.activities.OldSearchTest.await;
import static de.tormetix.android.activities.OldSearchTest.open;
import static de.tormetix.android.activities.OldSearchTest.row;
import static de.tormetix.android.activities.OldSearchTest.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import de.tormetix.android.R;
import de.tormetix.android.ShownRows;
import de.tormetix.android.detail.DetailPageTest;
import de.tormetix.android.detail.NativeSubscriberDetailActivity;
import de.tormetix.android.history.UserHistoryTest;
import de.tormetix.android.search.filter.cashpointfilter.CashpointFilterActivity;
import de.tormetix.android.search.filter.defaultfilter.DefaultFilterActivity;
import de.tormetix.android.search.filter.defaultfilter.DefaultFilterData;
import de.tormetix.android.search.filter.indernaehefilter.InDerNaeheFilterActivity;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResultsActivity;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResults;
import de.tormetix.android.searches.searchresults.idn.IdnSearchResults;
import de.tormetix.android.searches.searchresults.idn.IdnSearchResultsActivity;
import de.tormetix.android.utils.eventbus.EventBusUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs "nearby search", "filters" and "ads": the older result screens on the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UserHistoryTest.App.class)
public class OldResultsTest {

    static {
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** The search singletons outlive a test's screens: start each test with none of them listening. */
    @Before
    public void noSearchListensYet() {
        EventBusUtil.getInstance().unregisterEventListener(DefaultSearchResults.getInstance());
        EventBusUtil.getInstance().unregisterEventListener(IdnSearchResults.getInstance());
    }

    @After
    public void leave() {
        OldSearchTest.leaveOpenedScreens();
    }

    /** What/where search from the search screen, on the result screen it opens, once the hit is shown. */
    private static DefaultSearchResultsActivity search(String what, String hit) throws Exception {
        NewSearchActivity search = OldSearchTest.openSearchIn("Berlin");
        search.mSubjectTextEdit.setText(what);
        search.findViewById(R.id.start_search_btn).performClick();
        DefaultSearchResultsActivity results = open(shadowOf(search).getNextStartedActivity());
        await(() -> listed(results, hit));
        return results;
    }

    /** The titles of the result list's rows as laid out on the screen, scrolling it from its top to its end. */
    private static List<String> titles(Activity results) {
        RecyclerView list = results.findViewById(R.id.subscriberListView);
        list.scrollToPosition(0);
        return scrollToEnd(list, R.id.list_subscriber_title);
    }

    private static boolean listed(Activity results, String title) {
        return titles(results).contains(title);
    }

    /** Opens the filter screen that the result screen starts, ticks the option and hands its answer back. */
    private static void filter(Activity results, Class<? extends Activity> screen, int options, String option) throws Exception {
        await(() -> results.findViewById(R.id.more_filters).isShown());
        results.findViewById(R.id.more_filters).performClick();
        Intent intent = shadowOf(results).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity filter = Robolectric.buildActivity(screen, intent).setup().get();
        ViewGroup list = filter.findViewById(options);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.filter_option_name);
            boolean shown = name != null && name.isShown() && name.getHeight() > 0;
            names.append(shown ? name.getText() : "-").append(',');
            if (shown && name.getText().toString().startsWith(option)) list.getChildAt(i).performClick();
        }
        assertTrue(names.toString(), names.indexOf(option) >= 0);
        filter.findViewById(R.id.apply_filter).performClick();
        shadowOf(results).receiveResult(intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
    }

    @Test
    public void defaultFilterReRunsTheSearch() throws Exception {
        DefaultSearchResultsActivity results = search("Pizzeria", "Pizzeria Da Lucia");
        filter(results, DefaultFilterActivity.class, R.id.search_filter_trades_container, "Lieferdienst");
        await(() -> !listed(results, "Pizzeria Da Lucia") && listed(results, "Pizza Express Mitte"));
        assertFalse(listed(results, "Pizzeria Da Lucia"));
        assertTrue(listed(results, "Pizza Express Mitte"));
    }


    @Test
    public void resettingTheDefaultFilterShowsTheDefaultRadiusAgain() throws Exception {
        // the filter of a search narrowed to 10 km, as the result screen hands it on
        DefaultFilterData narrowed = new DefaultFilterData();
        narrowed.setAvailableTrades(new ArrayList<>());
        narrowed.setCheckedTrades(new HashSet<>());
        narrowed.setRadiusInKm(10);
        narrowed.setRadiusChanged(true);
        Activity filter = Robolectric.buildActivity(DefaultFilterActivity.class,
                DefaultFilterActivity.createInstance(RuntimeEnvironment.getApplication(), narrowed, new ArrayList<>())).setup().get();
        TextView radius = filter.findViewById(R.id.search_filter_radius_value);
        assertEquals(filter.getString(R.string.filter_radius_value, "10"), ShownRows.text(radius));
        TextView reset = filter.findViewById(R.id.apply_filter);
        assertEquals(filter.getString(R.string.reset_filter), ShownRows.text(reset));
        reset.performClick();
        assertEquals(filter.getString(R.string.filter_radius_value, "30"), ShownRows.text(radius));
    }

    @Test
    public void resultListAdAndStickyBannerShow() throws Exception {
        DefaultSearchResultsActivity results = search("Pizzeria", "Pizzeria Da Lucia");
        RecyclerView list = results.findViewById(R.id.subscriberListView);
        list.scrollToPosition(0); // the ad is the list's first row
        await(() -> row(list, R.id.textTitle, "Pizza Express Mitte") != null);
        assertTrue(row(list, R.id.textTitle, "Pizza Express Mitte") != null);
        View banner = results.findViewById(R.id.ad_server_view);
        WebView web = banner.findViewById(R.id.gs_ad_server_webView);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Pizza Express Mitte"));
        // shown across the list; its height is its WebView's page, which the host (Robolectric renders no page) sizes 0 x 0
        assertTrue(banner.isShown() && banner.getWidth() > 0 && web.isShown());
    }

    @Test
    public void resultListAdShowsOneCallButtonDialsAndOpensItsEntry() throws Exception {
        DetailPageTest.installAppFor(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:030 4427007")));
        DefaultSearchResultsActivity results = search("Apotheke", "Apotheke am Kollwitzplatz");
        RecyclerView list = results.findViewById(R.id.subscriberListView);
        list.scrollToPosition(0); // the ad is the list's first row
        await(() -> row(list, R.id.textTitle, "Apotheke am Kollwitzplatz") != null);
        View ad = row(list, R.id.textTitle, "Apotheke am Kollwitzplatz");
        assertEquals(List.of(results.getString(R.string.list_subscriber_call), "Apotheke am Kollwitzplatz",
                "Knaackstraße 3" + results.getString(R.string.vertical_point) + "10405 Berlin", "Apotheke"), ShownRows.texts(ad));

        ShownRows.touch(ad.findViewById(R.id.resultListAdCallBtn));
        Intent dial = shadowOf(results).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:030 4427007", dial.getDataString());

        // the ad's click address redirects to the entry's: its detail page opens, at once as on a device, where the
        // entry's answer comes later than the screen's start
        ShownRows.touch(ad.findViewById(R.id.textTitle));
        Intent started = null;
        for (int i = 0; i < 500 && (started = shadowOf(results).getNextStartedActivity()) == null; i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        NativeSubscriberDetailActivity detail = open(started);
        TextView title = detail.findViewById(R.id.native_detail_subscriber_title);
        await(() -> "Apotheke am Kollwitzplatz".equals(title.getText().toString()));
        assertEquals("Apotheke am Kollwitzplatz", ShownRows.text(title));
    }

    @Test
    public void nearbyThemeSearchListsItsHitsAndItsFilterReRunsItByRubric() throws Exception {
        Activity start = OldStartTest.start(new Intent(Intent.ACTION_VIEW, Uri.parse("tormetix://idnthemes/1082711,1082712/Berlin")));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(IdnSearchResultsActivity.class.getName(), next.getComponent().getClassName());
        IdnSearchResultsActivity results = open(next);
        await(() -> listed(results, "Pizzeria Da Lucia") && listed(results, "Pizza Express Mitte"));
        assertTrue(listed(results, "Pizzeria Da Lucia"));

        filter(results, InDerNaeheFilterActivity.class, R.id.trade_rubrik_container, "Lieferdienst");
        await(() -> !listed(results, "Pizzeria Da Lucia") && listed(results, "Pizza Express Mitte"));
        assertFalse(listed(results, "Pizzeria Da Lucia"));
        assertTrue(listed(results, "Pizza Express Mitte"));
    }

    @Test
    public void cashPointFilterReRunsTheSearchByBankGroup() throws Exception {
        Activity start = OldStartTest.start(new Intent(Intent.ACTION_VIEW, Uri.parse("tormetix://idnthemes/1082722/Berlin")));
        IdnSearchResultsActivity results = open(shadowOf(start).getNextStartedActivity());
        await(() -> listed(results, "Geldautomat Alexanderplatz") && listed(results, "Geldautomat Kurfürstendamm"));

        filter(results, CashpointFilterActivity.class, R.id.bank_groups_container, "Cash Group");
        await(() -> !listed(results, "Geldautomat Alexanderplatz"));
        assertFalse(listed(results, "Geldautomat Alexanderplatz"));
        assertTrue(listed(results, "Geldautomat Kurfürstendamm"));
    }

    @Test
    public void nearbyThemeSearchShowsItsRowsAndLoadsTheNextPageAtTheListsEnd() throws Exception {
        Activity start = OldStartTest.start(new Intent(Intent.ACTION_VIEW, Uri.parse("tormetix://idnthemes/1082711/Leipzig")));
        IdnSearchResultsActivity results = open(shadowOf(start).getNextStartedActivity());
        RecyclerView list = results.findViewById(R.id.subscriberListView);
        await(() -> row(list, R.id.list_subscriber_title, RESTAURANTS.get(0)) != null);
        assertPagedAtTheEnd(list, RESTAURANTS);
    }

    @Test
    public void cashPointSearchFromTheSearchScreenShowsItsRowsAndLoadsTheNextPage() throws Exception {
        NewSearchActivity search = OldSearchTest.openSearchIn("Leipzig");
        search.mSubjectTextEdit.setText("Geldautomat");
        search.findViewById(R.id.start_search_btn).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(IdnSearchResultsActivity.class.getName(), next.getComponent().getClassName());
        RecyclerView list = open(next).findViewById(R.id.subscriberListView);
        await(() -> row(list, R.id.list_subscriber_title, "Geldautomat Bahnhof Hauptbahnhof") != null);
        assertPagedAtTheEnd(list, List.of("Bahnhof Hauptbahnhof", "Brühl", "Connewitz Kreuz", "Eutritzsch", "Gohlis", "Grünau",
                "Lindenau", "Markt", "Möckern", "Paunsdorf", "Plagwitz", "Reudnitz", "Schleußig", "Südvorstadt")
                .stream().map(name -> "Geldautomat " + name).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void mapButtonSwitchesBetweenListAndTheUnlicensedMap() throws Exception {
        DefaultSearchResultsActivity results = search("Pizzeria", "Pizzeria Da Lucia");
        View button = results.findViewById(R.id.mapContainer);
        TextView label = results.findViewById(R.id.listMapDescription);
        SlidingUpPanelLayout panel = results.findViewById(R.id.sliding_layout);
        await(button::isShown);
        assertEquals(results.getString(R.string.to_map), ShownRows.text(label));
        button.performClick();
        await(() -> settled(panel) == PanelState.COLLAPSED);
        assertEquals(results.getString(R.string.to_list), ShownRows.text(label));
        // the hits' map: the engine's licence is refused, so it never gets ready and draws nothing
        assertEquals(0, ((ViewGroup) results.findViewById(R.id.main_map)).getChildCount());

        button.performClick();
        await(() -> settled(panel) == PanelState.EXPANDED);
        assertEquals(results.getString(R.string.to_map), ShownRows.text(label));
    }

    /** The panel's state once its slide has run on (Robolectric draws no frames, which drive the slide). */
    private static PanelState settled(SlidingUpPanelLayout panel) {
        panel.computeScroll();
        return panel.getPanelState();
    }
}
