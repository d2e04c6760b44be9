package de.tormetix.android.offers.single.page;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.cyrilin.localtops.LocalTopsServer;
import de.tormetix.android.R;
import de.tormetix.android.ShownRows;
import de.tormetix.android.discover.SponsoredThemeGroups.SponsoredDiscoverActivity;
import de.tormetix.android.utils.helpers.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The offers near the device's position come into the list and onto the map (the panel switches between them); a tapped offer opens its page;
 * the discover page's offers strip opens the screen with the offers it holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CurrentOffersScreenTest {

    static {
        // Retrofit hands answers to the main thread only on Android's VM, as the app expects
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** The device stands at Cologne Cathedral, with location on and allowed. */
    private static Application atTheCathedral() throws Exception {
        LocalTopsServer.ensureRunning();
        System.setProperty("gms.fused.location", "50.9385,6.9590");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return app;
    }

    /** Starts the screen and lets the location manager share the position before the main looper runs again. */
    private static <T extends Activity> T started(Application app, Class<T> screen, Intent intent) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).create().start();
        String latitude = app.getString(R.string.KEY_USERLOCATION_LATITUDE);
        for (int i = 0; i < 300 && PreferencesHelper.readLong(latitude, 0, app) == 0; i++) {
            Thread.sleep(50);
        }
        return controller.resume().visible().get();
    }

    /** Waits up to 15 s for the offers to arrive in the container, and one second more for any second delivery. */
    private static LinearLayout filled(LinearLayout container) throws InterruptedException {
        for (int i = 0, settled = 0; i < 300 && settled < 20; i++, settled += container.getChildCount() == 0 ? 0 : 1) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return container;
    }

    @Test
    public void offersNearbyAreShownOnListAndMapAndOneOpens() throws Exception {
        Application app = atTheCathedral();
        // as the start tile and the offers push open it
        CurrentOffersActivity screen = started(app, CurrentOffersActivity.class, new Intent(app, CurrentOffersActivity.class));
        LinearLayout list = filled(screen.findViewById(R.id.verticalContainer));
        assertEquals(3, list.getChildCount());
        // the nearest offer shows on top of the list; tapped, it opens its page
        ShownRows.withText(list, "Frühstücksbuffet zum halben Preis").performClick();
        assertEquals("http://localhost:8089/offers/page/1", shadowOf(screen).getNextStartedActivity().getDataString());

        SlidingUpPanelLayout panel = screen.findViewById(R.id.offerSlidingLayout);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.getPanelState());
        screen.findViewById(R.id.mapListBtn).performClick();
        // the frames the panel slides in (Robolectric draws none by itself)
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.getWindow().getDecorView().draw(canvas);
        }
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
        assertEquals(app.getString(R.string.to_list), ShownRows.text(screen.findViewById(R.id.mapListText)));

        // over the map the offers show as cards; a tapped card opens its page
        ShownRows.withText(screen.findViewById(R.id.horizontalMapRecyclerView), "Winterjacken im Ausverkauf").performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://localhost:8089/offers/page/3", page.getDataString());
    }

    @Test
    public void offersStripOfTheDiscoverPageOpensAnOfferAndAllOfThemOnTheScreen() throws Exception {
        Application app = atTheCathedral();
        PreferencesHelper.saveString(app.getString(R.string.IDN_THEMES), "[]", app);
        SponsoredDiscoverActivity page = started(app, SponsoredDiscoverActivity.class, SponsoredDiscoverActivity.createIntent(app, "Essen"));
        LinearLayout strip = filled(page.findViewById(R.id.horizontalContainer));
        assertEquals(4, strip.getChildCount());
        ShownRows.withText(strip, "Frühstücksbuffet zum halben Preis").performClick();
        assertEquals("http://localhost:8089/offers/page/1", shadowOf(page).getNextStartedActivity().getDataString());
        // swiped to the strip's end, its last tile opens all offers on their screen
        page.findViewById(R.id.horizontalContainerScrollView).scrollTo(strip.getWidth(), 0);
        ShownRows.withText(strip, app.getString(R.string.oldmore_load_more_offers)).findViewById(R.id.loadMoreOffersButton).performClick();
        Intent all = shadowOf(page).getNextStartedActivity();
        CurrentOffersActivity screen = Robolectric.buildActivity(CurrentOffersActivity.class, all).setup().get();
        assertEquals(3, filled(screen.findViewById(R.id.verticalContainer)).getChildCount());
        ShownRows.withText(screen.findViewById(R.id.verticalContainer), "Frühstücksbuffet zum halben Preis");
    }
}
