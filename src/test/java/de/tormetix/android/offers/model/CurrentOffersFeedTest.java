/*
 * Asks CurrentOffersModel for offers near a coordinate pair, served by a local server, and checks
 * the list it hands to its callback: three offers, with the nearest company first and the provider
 * given on the last.
 */
package de.tormetix.android.offers.model;

import android.app.Application;
import android.os.Looper;

import de.cyrilin.localtops.LocalTopsServer;
import de.tormetix.android.adserver.models.liw.Listing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Current offers near a position, from the offers feed of the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CurrentOffersFeedTest {

    @Test
    public void offersNearThePositionArriveNearestFirst() throws Exception {
        LocalTopsServer.ensureRunning();
        // The callback adds each delivered list here; only the first is checked.
        List<ArrayList<Listing>> loaded = new ArrayList<>();
        // The position goes in as a single latitude,longitude string.
        new CurrentOffersModel(loaded::add).createRequest("50.9385,6.9590");
        long until = System.currentTimeMillis() + 15000;
        // Polls for up to 15 s, idling the main looper so that a delivery posted there runs; if
        // nothing arrives, get(0) below throws.
        while (loaded.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        ArrayList<Listing> offers = loaded.get(0);
        assertEquals(3, offers.size());
        assertEquals("Café am Markt", offers.get(0).getCompany().getName());
        assertEquals("marktjagd", offers.get(2).getProvider());
    }
}
