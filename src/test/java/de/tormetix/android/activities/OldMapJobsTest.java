package de.tormetix.android.activities;

import static de.tormetix.android.activities.OldSearchTest.await;
import static de.tormetix.android.activities.OldSearchTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import de.tormetix.android.R;
import de.tormetix.android.ShownRows;
import de.tormetix.android.history.UserHistoryTest;
import de.tormetix.android.map.MapHost;
import de.tormetix.android.map.MapInitTestKt;
import de.tormetix.android.notfall.EmergencyBaseActivity;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResults;
import de.tormetix.android.searches.searchresults.idn.IdnSearchResults;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.velravik.android.api.ApiHelper;
import de.velravik.android.api.ApiLicenseListener;
import de.velravik.android.api.IwMapView;
import de.velravik.android.api.NativeHelper;
import de.velravik.android.api.Position;
import de.velravik.android.api.Projection;
import de.velravik.android.api.enums.ApiError;

import java.util.List;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older version's maps behind the map licence: the result screen's map and the emergency pharmacy's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UserHistoryTest.App.class)
public class OldMapJobsTest {

    private Activity start;

    /** Starts the older version, whose start screen starts the map engine; once it has refused the licence, goes on as a granted one would. */
    @Before
    public void startBehindTheLicence() throws Exception {
        EventBusUtil.getInstance().unregisterEventListener(DefaultSearchResults.getInstance());
        EventBusUtil.getInstance().unregisterEventListener(IdnSearchResults.getInstance());
        MapInitTestKt.resetMapStatics();
        ApiError[] refused = new ApiError[1];
        ApiHelper.Instance().addLicenseListener(new ApiLicenseListener() {
            public void onApiLicenseChanged() {}
            public void onApiLicenseError(ApiError error) { refused[0] = error; }
            public void onApiLicenseWaiting() {}
        });
        start = OldStartTest.start(new Intent(Intent.ACTION_MAIN));
        await(() -> refused[0] != null);
        assertEquals(ApiError.NO_LICENCE, refused[0]);
        ApiHelper.Instance().setApiInitialized(true);
        NativeHelper.setTrafficAttributeFunction();
    }

    @After
    public void leave() {
        OldSearchTest.leaveOpenedScreens();
    }

    /** The map's surface created, once it is ready. */
    private static IwMapView ready(IwMapView map) throws InterruptedException {
        await(() -> map.getChildCount() > 0 && map.isShown());
        MapHost.surfaceCreated(map);
        await(() -> map.getMapviewer() != null);
        return map;
    }

    private static PanelState settled(SlidingUpPanelLayout panel) {
        panel.computeScroll(); // the slide runs as frames are drawn, which Robolectric doesn't
        return panel.getPanelState();
    }

    @Test
    public void resultsMapShowsThePinsAndSearchesTheRegionItShows() throws Exception {
        NewSearchActivity search = OldSearchTest.openSearchIn("Leipzig");
        search.mSubjectTextEdit.setText("Restaurant");
        search.findViewById(R.id.start_search_btn).performClick();
        Activity results = open(shadowOf(search).getNextStartedActivity());
        RecyclerView list = results.findViewById(R.id.subscriberListView);
        await(() -> OldSearchTest.row(list, R.id.list_subscriber_title, "Gohliser Schlösschen") != null);
        results.findViewById(R.id.mapContainer).performClick(); // "Zur Karte"
        SlidingUpPanelLayout panel = results.findViewById(R.id.sliding_layout);
        await(() -> settled(panel) == PanelState.COLLAPSED);
        IwMapView map = ready(results.findViewById(R.id.main_map));
        await(() -> MapHost.inView(map, MapHost.at(map, 51.3602, 12.3729)) && MapHost.inView(map, MapHost.at(map, 51.3082, 12.3831)));

        // the map dragged so that a place south of the restaurants is in its middle
        Position middle = new Position(map.getWidth() / 2.0, map.getHeight() / 2.0), south = MapHost.at(map, 51.305, 12.39);
        MapHost.swipe(map, middle, new Position(2 * middle.getXCoord() - south.getXCoord(), 2 * middle.getYCoord() - south.getYCoord()));
        await(() -> results.findViewById(R.id.search_this_area).isShown());
        results.findViewById(R.id.search_this_area).performClick(); // "In diesem Bereich suchen"
        results.findViewById(R.id.mapContainer).performClick(); // "Zur Liste"
        await(() -> settled(panel) == PanelState.EXPANDED && titles(list).indexOf("Connewitzer Eck") == 0); // nearest to the map's middle
        assertFalse(titles(list).toString(), titles(list).contains("Gohliser Schlösschen") || titles(list).contains("Lindenauer Stube"));

        results.findViewById(R.id.mapContainer).performClick(); // "Zur Karte"
        await(() -> settled(panel) == PanelState.COLLAPSED && MapHost.inView(map, MapHost.at(map, 51.3082, 12.3831)));
        Position pin = MapHost.at(map, 51.3082, 12.3831);
        MapHost.swipe(map, pin, pin); // a tap on the pin of Connewitzer Eck
        RecyclerView cards = results.findViewById(R.id.horizontalRecyclerView);
        await(() -> ShownRows.texts(cards).contains("Connewitzer Eck"));
        ShownRows.withText(cards, "Connewitzer Eck"); // its card on the screen
    }

    /** A drag that the system cancels before the finger lifts ends the touch: the next drag is a new one and offers the area again. */
    @Test
    public void dragAfterACancelledDragOffersToSearchTheArea() throws Exception {
        NewSearchActivity search = OldSearchTest.openSearchIn("Leipzig");
        search.mSubjectTextEdit.setText("Restaurant");
        search.findViewById(R.id.start_search_btn).performClick();
        Activity results = open(shadowOf(search).getNextStartedActivity());
        await(() -> OldSearchTest.row(results.findViewById(R.id.subscriberListView), R.id.list_subscriber_title, "Gohliser Schlösschen") != null);
        results.findViewById(R.id.mapContainer).performClick(); // "Zur Karte"
        SlidingUpPanelLayout panel = results.findViewById(R.id.sliding_layout);
        await(() -> settled(panel) == PanelState.COLLAPSED);
        IwMapView map = ready(results.findViewById(R.id.main_map));
        View searchThisArea = results.findViewById(R.id.search_this_area);
        Position middle = new Position(map.getWidth() / 2.0, map.getHeight() / 2.0), aside = new Position(middle.getXCoord() + 40, middle.getYCoord());

        MapHost.swipe(map, middle, aside, MotionEvent.ACTION_CANCEL);
        await(searchThisArea::isShown);
        searchThisArea.performClick(); // "In diesem Bereich suchen" hides itself
        assertFalse(searchThisArea.isShown());
        MapHost.swipe(map, aside, middle);
        await(searchThisArea::isShown);
        assertTrue(searchThisArea.isShown());
    }

    private static List<String> titles(RecyclerView list) {
        list.scrollToPosition(0);
        return OldSearchTest.scrollToEnd(list, R.id.list_subscriber_title);
    }

    @Test
    public void emergencyPharmacysMapIsCentredOnIt() throws Exception {
        Activity hub = open(new Intent(start, EmergencyBaseActivity.class)); // as the start screen's emergency tile
        ((LinearLayout) hub.findViewById(R.id.emergencySearchesContainer)).getChildAt(0).performClick();
        Activity search = open(shadowOf(hub).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.edit_search_location_edit_text)).setText("Köln");
        search.findViewById(R.id.start_search_btn).performClick();
        Activity pharmacies = open(shadowOf(search).getNextStartedActivity());
        ShownRows.withText(pharmacies.findViewById(R.id.pharmacy_recycler_view), "Dom-Apotheke").performClick();
        Activity detail = open(shadowOf(pharmacies).getNextStartedActivity());

        IwMapView map = ready(detail.findViewById(R.id.apothecary_detail_map));
        Position pharmacy = Projection.WGS84ToInternalCoordinates(new Position(6.9583, 50.9413)); // Domkloster 2
        await(() -> pharmacy.equals(map.getMapviewer().getCenterPoint()));
        assertEquals(pharmacy, map.getMapviewer().getCenterPoint());
    }
}
