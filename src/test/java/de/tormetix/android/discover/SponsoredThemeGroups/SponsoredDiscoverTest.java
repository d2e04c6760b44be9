package de.tormetix.android.discover.SponsoredThemeGroups;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import de.tormetix.android.R;
import de.tormetix.android.ShownRows;
import de.tormetix.android.async.SaveIdnDataAsyncTask;
import de.tormetix.android.searches.searchrequests.Xdat2;
import de.tormetix.android.searches.searchresults.idn.IdnSearchResultsActivity;
import de.tormetix.android.activities.PetrolActivity;
import de.tormetix.android.activities.SplashScreenActivity;
import de.tormetix.android.detail.NativeSubscriberDetailActivity;
import de.tormetix.android.history.UserHistoryTest;
import de.tormetix.android.offers.HorizontalOfferListFragment;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A theme group's page lists the group's themes that the start stored (a tapped one is searched nearby and its hits listed), holds the offers strip and, for cars, the petrol teaser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SponsoredDiscoverTest {

    static {
        // Retrofit hands answers to the main thread only on Android's VM, as the app expects
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** The screens opened, the top one first, as the device's back stack holds them. */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final String position = System.getProperty("gms.fused.location");

    @After
    public void leave() {
        while (!screens.isEmpty()) screens.pop().pause().stop().destroy();
        if (position == null) System.clearProperty("gms.fused.location");
        else System.setProperty("gms.fused.location", position);
    }

    @Test
    public void groupPageShowsItsThemesOffersAndPetrolTeaser() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("gms.fused.location", "50.9385,6.9590");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        new SaveIdnDataAsyncTask().executeOnExecutor(Runnable::run, app); // the start-up job that stores the IDN themes (idn_v4.json)
        SponsoredDiscoverActivity page = Robolectric.buildActivity(SponsoredDiscoverActivity.class,
                SponsoredDiscoverActivity.createIntent(app, "Essen und Trinken")).setup().get();
        RecyclerView themes = page.findViewById(R.id.themeRecyclerView);
        assertEquals(2, ShownRows.of(themes, 2).size());
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.currentOffersFragmentContainer) instanceof HorizontalOfferListFragment);

        // a tapped theme searches it around the device's position
        Xdat2.init(); // what TormeTixApplication sets up for the older search API
        ShownRows.withText(themes, "Frühstück").performClick();
        Intent results = null;
        for (int i = 0; i < 300 && results == null; i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            results = shadowOf(page).getNextStartedActivity();
        }
        assertEquals(IdnSearchResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("Frühstück", results.getStringExtra("EXTRA_SEARCH_TERM_WHAT"));

        // the cars group's page holds the petrol teaser
        SponsoredDiscoverActivity cars = Robolectric.buildActivity(SponsoredDiscoverActivity.class,
                SponsoredDiscoverActivity.createIntent(app, "Auto")).setup().get();
        View teaser = cars.findViewById(R.id.teaserContainer);
        assertTrue(teaser.isShown() && teaser.getHeight() > 0);
        teaser.performClick();
        assertEquals(PetrolActivity.class.getName(), shadowOf(cars).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(application = UserHistoryTest.App.class)
    public void eachThemeOfAnOlderStartCircleListsItsHitsAndAHitOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("gms.fused.location", "52.52,13.405"); // the device in Berlin's centre, location on and allowed
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        screens.push(Robolectric.buildActivity(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN)).setup());
        Activity start = next(); // the older start, after its start-up jobs stored the IDN themes

        // a circle opens its group's page; a tapped theme lists its hits nearby (the server's Berlin entries of the theme)
        String[][] circleThemeHit = {{"Essen und Trinken", "Frühstück", "Bäckerei Sonnenkorn"}, {"Gesundheit", "Ärzte", "Zahnarztpraxis Dr. Weber"}};
        View hit = null;
        for (String[] tap : circleThemeHit) {
            if (screens.peek().get() != start) {
                back(); // from the hits to the group's page
                back(); // to the start
            }
            ShownRows.withText(start.findViewById(R.id.idnStartCirclesHorizontalRecyclerView), tap[0]).performClick();
            SponsoredDiscoverActivity page = next();
            ShownRows.withText(page.findViewById(R.id.themeRecyclerView), tap[1]).performClick();
            IdnSearchResultsActivity results = next();
            assertTrue(ShownRows.texts(results.findViewById(R.id.toolbar_main)).contains(tap[1] + " in " + app.getString(R.string.near_me)));
            // the hits open on their map, whose filter bar the screen sets up from the answer (its filter icon shows);
            // the list lies below the map, and "Zur Liste" slides it up
            ImageView filter = results.findViewById(R.id.filter_bar_icon);
            for (int i = 0; i < 250 && filter.getDrawable() == null; i++, Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("the map's filter bar is set up", filter.isShown() && filter.getHeight() > 0 && filter.getDrawable() != null);
            assertEquals(R.drawable.ic_filter_outline_white, shadowOf(filter.getDrawable()).getCreatedFromResId()); // no filter chosen yet
            TextView toList = results.findViewById(R.id.listMapDescription);
            assertEquals(app.getString(R.string.to_list), ShownRows.text(toList));
            results.findViewById(R.id.mapContainer).performClick();
            hit = hit(results.findViewById(R.id.subscriberListView), tap[2]);
            assertTrue(ShownRows.texts(hit).toString(), ShownRows.texts(hit).stream().anyMatch(text -> text.contains("Berlin")));
        }

        // the tapped hit opens its detail page, which shows the entry
        hit.performClick();
        NativeSubscriberDetailActivity detail = next();
        TextView title = detail.findViewById(R.id.native_detail_subscriber_title);
        for (int i = 0; i < 500 && !"Zahnarztpraxis Dr. Weber".equals(title.getText().toString()); i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Zahnarztpraxis Dr. Weber", ShownRows.text(title));
    }

    /** Scrolls the list of hits to the hit (not an ad) with this name, once the answer that brings it is in. */
    private static View hit(RecyclerView list, String name) throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
                list.scrollToPosition(position);
                for (View row : ShownRows.of(list, 1)) {
                    TextView title = row.findViewById(R.id.list_subscriber_title);
                    if (title != null && title.isShown() && title.getHeight() > 0 && name.equals(title.getText().toString())) return row;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        throw new AssertionError("no hit on the screen shows " + name);
    }

    /**
     * Opens the screen that the top one started, which goes to the back. A tap starts it at once or, after a location fix,
     * from GSLocationManager's thread a moment later: the main thread waits for it before it runs on, so the search's
     * answer, which the main thread hands on, comes after the new screen started, as on a device, where the server takes
     * longer than a screen's start. Other starts (the start screen's) wait for the main thread's jobs.
     */
    @SuppressWarnings("unchecked")
    private <A extends Activity> A next() throws Exception {
        Intent started = shadowOf(screens.peek().get()).getNextStartedActivity();
        for (int i = 0; i < 100 && started == null; i++, Thread.sleep(10)) {
            started = shadowOf(screens.peek().get()).getNextStartedActivity();
        }
        for (int i = 0; i < 500 && started == null; i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(screens.peek().get()).getNextStartedActivity();
        }
        assertNotNull("a screen started", started);
        ActivityController<? extends Activity> below = screens.peek().pause();
        ActivityController<A> top = Robolectric.buildActivity((Class<A>) Class.forName(started.getComponent().getClassName()), started).setup();
        below.stop();
        screens.push(top);
        return top.get();
    }

    /** Back: the top screen closes and the one below shows again. */
    private void back() {
        ActivityController<? extends Activity> top = screens.pop();
        top.get().finish();
        top.pause();
        screens.peek().restart().resume();
        top.stop().destroy();
    }
}
