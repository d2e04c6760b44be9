/*
 * Calls the generated search client against the local LocalTopsServer, after pointing the default
 * API client at its "/gs" path. A what/where search is checked for paging by number and start, an
 * unknown trade for an empty hit list, and a lookup by id for the entry's name and postal code.
 */
package de.tormetix.android.client;

import android.app.Application;

import de.cyrilin.localtops.LocalTopsServer;
import de.tormetix.android.client.api.GsApi;
import de.tormetix.android.client.model.GetSubscriber;
import de.tormetix.android.client.model.GetSubscriberHitlist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GsApiSearchTest {

    /**
     * The async call reports into a LocalTopsServer.Result, which is awaited before its model is
     * read; the ten trailing nulls leave every optional search parameter unset.
     */
    private static GetSubscriberHitlist search(String what, String where, int number, int start) throws Exception {
        LocalTopsServer.Result<GetSubscriberHitlist> r = new LocalTopsServer.Result<>();
        new GsApi().teilnehmerMobil1SucheSearchtermLocationGetAsync(what, where, number, start,
                null, null, null, null, null, null, null, null, null, null, r);
        r.await();
        return r.model;
    }

    @Test
    public void whatWhereSearchIsPagedAndFindsEntriesById() throws Exception {
        LocalTopsServer.ensureRunning();
        // The base path is set before any search, so the GsApi instances created below send their
        // requests to the local server.
        Configuration.setDefaultApiClient(new ApiClient().setBasePath(LocalTopsServer.ROOT + "/gs"));

        // number 1 and start 0 ask for the first page holding one hit, while the total count still
        // reports both hits.
        GetSubscriberHitlist first = search("Pizzeria", "Berlin", 1, 0);
        assertEquals(Integer.valueOf(2), first.getAntwort().getInfo().getTrefferAnzahlGesamt());
        assertEquals(1, first.getAntwort().getDaten().getTeilnehmer().size());
        String firstId = first.getAntwort().getDaten().getTeilnehmer().get(0).getId();
        // start 1 moves on by one hit, so this page must hold the other entry.
        GetSubscriberHitlist second = search("Pizzeria", "Berlin", 1, 1);
        String secondId = second.getAntwort().getDaten().getTeilnehmer().get(0).getId();
        assertTrue(!firstId.equals(secondId));

        // A trade with no entries gives an empty hit list rather than a failure.
        assertTrue(search("Klempner", "Berlin", 10, 0).getAntwort().getDaten().getTeilnehmer().isEmpty());

        LocalTopsServer.Result<GetSubscriber> detail = new LocalTopsServer.Result<>();
        // The three nulls leave the lookup's optional parameters unset.
        new GsApi().teilnehmerMobil1IdGetAsync("1004", null, null, null, detail);
        detail.await();
        assertEquals("Zahnarztpraxis Dr. Weber", detail.model.getAntwort().getDaten().getTeilnehmer().getAnzeigeName());
        assertEquals("10117", detail.model.getAntwort().getDaten().getTeilnehmer().getAdresse().getPlz());
    }
}
