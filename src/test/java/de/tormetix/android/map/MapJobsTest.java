/*
 * Boots the whole app in GSMainActivity through the androidx.startup provider, with the map
 * engine's licence refused. From the home screen it checks three flows: the hit-list map, the
 * search-from-here screen and a typed location. The @Before method clears statics left by earlier
 * starts in the same JVM, grants permissions, waits until the app init status becomes FAILED and
 * accepts the consent screen if it appears. Each test then drives the NavController and asserts
 * the current destination, using await to poll for background work and idle to advance the main
 * looper. The map views checked stay invisible and have no children.
 */
package de.tormetix.android.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import de.tormetix.android.GSMainActivity;
import de.tormetix.android.R;
import de.tormetix.android.data.AppEventBus;
import de.tormetix.android.data.BundleHelper;
import de.tormetix.android.data.GSSearchLocation;
import de.tormetix.android.data.HitlistRepository;
import de.tormetix.android.data.Query;
import de.tormetix.android.data.hititems.HitItemBase;
import de.tormetix.android.data.hititems.HitListBase;
import de.tormetix.android.location.GSGeoLocationInfo;
import de.tormetix.android.location.GSLocationService;
import de.tormetix.android.ui.GSCompactHitlistMapFragment;
import de.tormetix.android.ui.views.GSSwitch;
import de.tormetix.android.ui.views.autocomplete.DynamicAutoCompleteText;
import de.velravik.android.api.ApiHelper;
import de.velravik.android.api.IwMapView;

import java.lang.reflect.Field;
import java.time.Duration;

import kotlin.jvm.functions.Function0;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The map jobs from the app's start with the engine's licence refused: each runs up to the refusal
 * and ends in the app's own handling, and the screen it came from stays usable.
 */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

    /**
     * Both fields are set in startAtHome and shared by every test and helper.
     */
    private GSMainActivity activity;
    private NavController nav;

    /**
     * idleFor moves the main looper's clock forward two seconds and runs delayed posts that fall
     * due in that span, not only the ones already due.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Wraps the Kotlin await so Java lambdas can be passed to it as Function0.
     */
    private static void await(String what, Function0<Boolean> done) {
        de.tormetix.android.features.AwaitKt.await(what, done);
    }

    /**
     * Finds the NavHostFragment and returns its child manager's primary navigation fragment, which
     * is the destination on screen. Returns null if no NavHostFragment is attached.
     */
    private Fragment shown() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NavHostFragment) return f.getChildFragmentManager().getPrimaryNavigationFragment();
        }
        return null;
    }

    /** Starts the app as Android does on a device online, with location allowed, up to home. */
    @Before
    public void startAtHome() throws Exception {
        // The map statics are cleared first so that this start runs the licence check again.
        MapInitTestKt.resetMapStatics();
        // AppInitializer keeps a static singleton. Clearing it makes the provider below build a
        // new one and run the initializers again instead of treating them as already done.
        Field startup = AppInitializer.class.getDeclaredField("sInstance");
        startup.setAccessible(true);
        startup.set(null, null);
        // The init status lives in a static bus and would otherwise still hold FAILED from the
        // previous test, which would end the await below at once.
        AppEventBus.INSTANCE.getFlowAppInitStatus().setValue(AppEventBus.AppInitStatus.IDLE);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        de.tormetix.android.features.AwaitKt.online();
        // Setting up the provider runs the startup initializers the way process start does, before
        // the activity is built.
        Robolectric.setupContentProvider(InitializationProvider.class, "de.tormetix.android.androidx-startup");
        activity = Robolectric.buildActivity(GSMainActivity.class).setup().get();
        // The wait ends on FAILED, the status this start reaches once the licence is refused. idle
        // then lets the UI settle.
        await("map init", () -> AppEventBus.INSTANCE.getFlowAppInitStatus().getValue() == AppEventBus.AppInitStatus.FAILED);
        idle();
        // The consent screen may or may not be present, so it is looked up by tag and accepted
        // only if found.
        Fragment consent = activity.getSupportFragmentManager().findFragmentByTag("ConsentChoiceFragment");
        if (consent != null) {
            consent.requireView().findViewById(R.id.tv_accept_all).performClick();
            idle();
        }
        nav = activity.getMainNC();
        // the licence refusal ends the start in the app's map-failed state, on the home screen
        assertFalse(ApiHelper.Instance().isApiInitialized());
        assertEquals(R.id.gs_home_screen, nav.getCurrentDestination().getId());
    }

    /** What/where search from the home screen's search field, up to the result list. */
    private void searchFromHome(String what, String where) {
        activity.findViewById(R.id.location_discover_searchfield).performClick();
        idle();
        ((GSSwitch) activity.findViewById(R.id.view_standard_search_radius_checkbox)).setChecked(false);
        ((DynamicAutoCompleteText) activity.findViewById(R.id.view_standard_search_what)).setText(what);
        ((DynamicAutoCompleteText) activity.findViewById(R.id.view_standard_search_where)).setText(where);
        activity.findViewById(R.id.view_standard_search_find).performClick();
        // Both conditions are awaited together, since either one alone can hold before the other
        // does.
        await("hits", () -> nav.getCurrentDestination().getId() == R.id.gs_search_results_screen
                && HitlistRepository.Companion.getInstance().getLastHitlist() != null);
        idle();
    }

    @Test
    public void resultsOnTheMapStayHiddenAndTheListComesBack() {
        searchFromHome("Pizzeria", "Berlin");

        // clickMenuItem returns whether the item was handled, so a false result means the menu
        // entry was missing.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_hitlist_map));
        idle();
        assertEquals(R.id.gs_compact_hitlist_map_screen, nav.getCurrentDestination().getId());
        // The cast uses wildcards because the fragment type is generic, and shown() returns it
        // here as the hit-list map screen.
        GSCompactHitlistMapFragment<?, ?, ?> map = (GSCompactHitlistMapFragment<?, ?, ?>) shown();
        IwMapView mapView = map.requireView().findViewById(R.id.iw_map_view_common);
        // hidden while the map loads; with the licence refused it never gets ready
        assertEquals(View.INVISIBLE, mapView.getVisibility());
        // No children means the map's own view was never added, since the map never got past the
        // refused licence.
        assertEquals(0, mapView.getChildCount());
        assertNull(map.getGsMap());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_hitlist_map_list));
        idle();
        assertEquals(R.id.gs_search_results_screen, nav.getCurrentDestination().getId());
        // The repository still holds the list from the search, so going back shows the same total.
        HitListBase hits = (HitListBase) HitlistRepository.Companion.getInstance().getLastHitlist().get();
        assertEquals(2, hits.getTotalHitCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_hitlist_hits_title).getVisibility());
    }

    @Test
    public void searchFromAHitsMapAreaRunsAroundTheHitWithoutTheMap() {
        searchFromHome("Pizzeria", "Berlin");
        // as the details page's "search from here" button opens it, for the first hit
        HitItemBase hit = (HitItemBase) ((HitListBase) HitlistRepository.Companion.getInstance().getLastHitlist().get()).getByIndex(0);
        // BundleHelper fills the arguments with the hit's query, which is what the
        // search-from-here screen reads.
        nav.navigate(R.id.gs_search_from_here_screen, BundleHelper.INSTANCE.putHitItemQuery(new Bundle(), hit));
        idle();
        assertEquals(R.id.gs_search_from_here_screen, nav.getCurrentDestination().getId());
        IwMapView mapView = shown().requireView().findViewById(R.id.iw_map_view6);
        assertEquals(View.INVISIBLE, mapView.getVisibility()); // the hit's area map never gets ready
        assertEquals(0, mapView.getChildCount());

        ((DynamicAutoCompleteText) shown().requireView().findViewById(R.id.view_search_what)).setText("Pizza");
        shown().requireView().findViewById(R.id.btn_search).performClick();
        await("hits from here", () -> nav.getCurrentDestination().getId() == R.id.gs_search_results_screen);
        // the result screen is handed the search around the hit and the server's one answer to it
        Bundle results = nav.getCurrentBackStackEntry().getArguments();
        Query query = results.getParcelable("hitlistQueryKey");
        assertTrue(query.getSearchInfo().isFromHere());
        GSSearchLocation area = query.getSearchInfo().getWhere();
        // The hit stores its coordinates as strings, so they are parsed before being compared with
        // the search area's centre to within 1e-6.
        assertEquals(Double.parseDouble(hit.getLatitude()), area.getLatlon().getLat(), 1e-6);
        assertEquals(Double.parseDouble(hit.getLongitude()), area.getLatlon().getLon(), 1e-6);
        assertEquals(15000, (int) area.getRadius());
        assertEquals(1, results.getInt("hitlistQueryKey_endidx"));
    }

    @Test
    public void typedAddressIsNotGeocodedAndTheLocationStays() {
        GSGeoLocationInfo before = GSLocationService.INSTANCE.getCurrentlyUsedLocation();
        activity.findViewById(R.id.location_discover_label).performClick();
        idle();
        assertEquals(R.id.gs_location_select_screen, nav.getCurrentDestination().getId());
        DynamicAutoCompleteText where = shown().requireView().findViewById(R.id.enter_address);
        where.getInputText().setText("Hauptstraße 5, Berlin");

        // Back with text in the field makes the screen try to use that text as the location. When
        // that fails, the screen stays open and shows the toast.
        activity.getOnBackPressedDispatcher().onBackPressed(); // takes the typed address
        idle();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.msg_address_not_geocodeable)));
        assertEquals(R.id.gs_location_select_screen, nav.getCurrentDestination().getId());
        // Comparing with the location read at the start shows the failed attempt did not replace
        // it.
        assertEquals(before, GSLocationService.INSTANCE.getCurrentlyUsedLocation());

        where.getInputText().setText("");
        // With the field emptied, back has nothing to take, so the screen returns to home.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(R.id.gs_home_screen, nav.getCurrentDestination().getId());
    }
}
