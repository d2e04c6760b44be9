/*
 * Checks the result screen's map after the map licence is granted: a tap on a hit's pin shows that
 * hit's preview, a click on the preview opens its details, and the preview is not doubled after
 * the activity is paused and resumed. The @Before method lets a first app start end in FAILED. It
 * then marks the map API as initialized, runs map initialization again and accepts the consent
 * fragment until the init status reaches SUCCESS. Both tests then call tapSecondHitsPin, which
 * searches, opens the map, waits until the first two hits' pins are in view and taps the second.
 */
package de.tormetix.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;

import de.tormetix.android.GSMainActivity;
import de.tormetix.android.R;
import de.tormetix.android.data.AppEventBus;
import de.tormetix.android.data.hititems.HitItemBase;
import de.tormetix.android.data.hititems.HitListBase;
import de.tormetix.android.init.InitializeApp;
import de.tormetix.android.map.MapHost;
import de.velravik.android.api.ApiHelper;
import de.velravik.android.api.IwMapView;
import de.velravik.android.api.NativeHelper;
import de.velravik.android.api.Position;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The current result screen's map, behind the map licence. */
@RunWith(RobolectricTestRunner.class)
public class HitlistMapJobsTest {

    private GSMainActivity activity;

    /** Starts the app (device in Berlin), then goes on where a granted map licence goes on, as LocationJobsTest does. */
    @Before
    public void startBehindTheLicence() throws Exception {
        // Static map state and the init status are reset first, so each test's start goes through
        // the same sequence.
        de.tormetix.android.map.MapInitTestKt.resetMapStatics();
        AppEventBus.INSTANCE.getFlowAppInitStatus().setValue(AppEventBus.AppInitStatus.IDLE);
        activity = SearchApp.start();
        // Only after the first start has ended in FAILED does the test mark the API as initialized
        // and start map initialization again, so the two attempts never overlap.
        SearchApp.until(() -> AppEventBus.INSTANCE.getFlowAppInitStatus().getValue() == AppEventBus.AppInitStatus.FAILED);
        ApiHelper.Instance().setApiInitialized(true);
        NativeHelper.setTrafficAttributeFunction();
        InitializeApp.INSTANCE.mapApiInitialized(activity);
        // The wait covers both the fragment and its view, because the click below needs a laid-out
        // view.
        SearchApp.until(() -> consent() != null && consent().getView() != null);
        consent().requireView().findViewById(R.id.tv_accept_all).performClick();
        // Accepting all lets the init status move on; the test waits until it reaches SUCCESS.
        SearchApp.until(() -> AppEventBus.INSTANCE.getFlowAppInitStatus().getValue() == AppEventBus.AppInitStatus.SUCCESS);
        SearchApp.idle();
    }

    /**
     * The consent fragment is looked up by its tag on each call; this returns null until it has
     * been added.
     */
    private Fragment consent() {
        return activity.getSupportFragmentManager().findFragmentByTag("ConsentChoiceFragment");
    }

    /** Where the map shows a hit. */
    private static Position pin(IwMapView map, HitItemBase hit) {
        // The hit holds its coordinates as strings and they are parsed here, so a non-numeric
        // value throws NumberFormatException and fails the test.
        return MapHost.at(map, Double.parseDouble(hit.getLatitude()), Double.parseDouble(hit.getLongitude()));
    }

    /** Searches "Pizzeria" in Berlin, opens the result screen's map and taps the second hit's pin; returns that hit. */
    private HitItemBase tapSecondHitsPin() throws Exception {
        de.tormetix.android.search.GSSearchCollection.INSTANCE.shouldStartStandardSearch(activity, "Pizzeria", "Berlin", null);
        HitListBase hits = SearchApp.awaitResults(activity, "Pizzeria");
        // clickMenuItem returns whether the item was handled, so a missing or unhandled map menu
        // item fails here.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_hitlist_map));
        SearchApp.idle();
        assertEquals(R.id.gs_compact_hitlist_map_screen, SearchApp.destination(activity));
        IwMapView map = SearchApp.shown(activity).requireView().findViewById(R.id.iw_map_view_common);
        // The map view is told that its surface exists; the wait below lasts until the map is
        // shown and has a viewer.
        MapHost.surfaceCreated(map);
        SearchApp.until(() -> map.isShown() && map.getMapviewer() != null); // hidden until the map is ready
        // The search must give at least two hits, because indices 0 and 1 are read.
        HitItemBase first = (HitItemBase) hits.getByIndex(0), second = (HitItemBase) hits.getByIndex(1);
        // The tap counts only once both pins are in view, so it has to pick the second pin out of
        // two visible ones.
        SearchApp.until(() -> MapHost.inView(map, pin(map, first)) && MapHost.inView(map, pin(map, second)));

        // A swipe that starts and ends at the same point acts as a tap.
        MapHost.swipe(map, pin(map, second), pin(map, second)); // a tap on the second hit's pin
        return second;
    }

    @Test
    public void resultsMapTakesInTheHitsAndATappedPinOpensItsHit() throws Exception {
        HitItemBase second = tapSecondHitsPin();
        View preview = activity.findViewById(R.id.fragment_hitlist_map_detail_layout);
        // The preview layout is looked up once; the wait ends when the hit's name is visible in it
        // with a height above zero.
        SearchApp.until(() -> shownIn(preview, second.name()));
        preview.performClick();
        SearchApp.until(() -> {
            // The details fragment is a child of the fragment now shown, and it can exist before
            // its view, so both are checked.
            Fragment details = SearchApp.shown(activity).getChildFragmentManager().findFragmentById(R.id.detail_container);
            return details != null && details.getView() != null && shownIn(details.getView(), second.name());
        });
    }

    /** Leaving the app and coming back shows the tapped hit's preview once. */
    @Test
    public void tappedPinShowsOnePreviewAfterLeavingAndComingBack() throws Exception {
        HitItemBase second = tapSecondHitsPin();
        View preview = activity.findViewById(R.id.fragment_hitlist_map_detail_layout);
        SearchApp.until(() -> shownIn(preview, second.name()));
        // The shared controller takes the activity through pause, stop, start and resume, as
        // leaving the app and coming back does.
        SearchApp.controller.pause().stop().start().resume();
        SearchApp.idle();
        // frequency counts exact matches of the name among the preview's texts, so a second
        // preview added on resume would make it 2.
        assertEquals(1, java.util.Collections.frequency(SearchApp.texts(preview), second.name()));
    }

    /** Whether [view] shows [text] on the screen. */
    private static boolean shownIn(View view, String text) {
        View shown = SearchApp.withText(view, text);
        // A view counts as shown only if it and its ancestors are visible and it has been laid out
        // with a height.
        return shown != null && shown.isShown() && shown.getHeight() > 0;
    }
}
