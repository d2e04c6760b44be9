package de.tormetix.android.offers.single.page;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.cyrilin.localtops.LocalTopsServer;
import de.tormetix.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The offers near the device's position come into the list and onto the map (the panel switches between them); a tapped offer opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CurrentOffersScreenTest {

    static {
        // Retrofit hands answers to the main thread only on Android's VM, as the app expects
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Test
    public void offersNearbyAreShownOnListAndMapAndOneOpens() throws Exception {
        LocalTopsServer.ensureRunning();
        System.setProperty("gms.fused.location", "50.9385,6.9590");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // as the start tile and the offers push open it
        CurrentOffersActivity screen = Robolectric.buildActivity(CurrentOffersActivity.class,
                new Intent(app, CurrentOffersActivity.class)).setup().get();
        LinearLayout list = screen.findViewById(R.id.verticalContainer);
        long until = System.currentTimeMillis() + 15000;
        while (list.getChildCount() == 0 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(3, list.getChildCount());
        assertEquals("Frühstücksbuffet zum halben Preis", ((TextView) list.getChildAt(0).findViewById(R.id.currentOfferTitle)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.horizontalMapRecyclerView)).getAdapter().getItemCount());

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
        assertEquals(app.getString(R.string.to_list), ((TextView) screen.findViewById(R.id.mapListText)).getText().toString());

        list.getChildAt(2).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://localhost:8089/offers/page/2", page.getDataString());
    }
}
