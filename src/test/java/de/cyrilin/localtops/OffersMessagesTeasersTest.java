/*
 * Loads offers, messages and start-page teasers from the replacement server for one position in
 * Berlin after registering a token. It checks order, content and action type against the server's
 * data.
 */
package de.cyrilin.localtops;

import android.app.Application;

import de.cyrilin.localtops.client.api.LtApiAsync;
import de.cyrilin.localtops.client.model.GetMessagesList;
import de.cyrilin.localtops.client.model.GetOffersList;
import de.cyrilin.localtops.client.model.GetTeaser;
import de.cyrilin.localtops.client.model.Offer;
import de.cyrilin.localtops.client.model.Teaser;
import de.cyrilin.localtops.client.model.TeaserActionEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OffersMessagesTeasersTest {

    @Test
    public void offersMessagesAndTeasersLoadForThePosition() throws Exception {
        LocalTopsServer.register(RuntimeEnvironment.getApplication(), "fcm-token-offers");
        // Every call below uses these coordinates, so the server's filtering by distance decides
        // what comes back.
        double lat = 52.52, lon = 13.405; // Berlin

        LocalTopsServer.Result<GetOffersList> offers = new LocalTopsServer.Result<>();
        new LtApiAsync().offersLocationLatLonGetAsync(lat, lon, false, offers);
        offers.await();
        List<String> headlines = new ArrayList<>();
        for (Offer o : offers.model.getData()) headlines.add(o.getHeadline());
        // The Berlin offers, nearest first; none from Hamburg.
        assertEquals(List.of("Frühstück für zwei", "Mittagstisch", "Wintercheck"), headlines);
        // A new offer starts out unacknowledged.
        assertFalse(offers.model.getData().get(0).isAcknowledged());

        LocalTopsServer.Result<GetMessagesList> messages = new LocalTopsServer.Result<>();
        // Messages take no position.
        new LtApiAsync().messagesGetAsync(messages);
        messages.await();
        assertEquals("Neue Öffnungszeiten", messages.model.getData().get(0).getHeadline());

        LocalTopsServer.Result<GetTeaser> teasers = new LocalTopsServer.Result<>();
        new LtApiAsync().teasersStartseiteLocationLatLonGetAsync(lat, lon, teasers);
        teasers.await();
        List<Teaser> data = teasers.model.getData();
        // The server returns exactly two teasers for this position, and the first carries the
        // offer action.
        assertEquals(2, data.size());
        assertEquals(TeaserActionEnum.ANGEBOT, data.get(0).getActionType());
        assertEquals("Pizza in Berlin", data.get(1).getName());
    }
}
