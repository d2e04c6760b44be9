/*
 * Runs the teaser task synchronously for a partner id, an optional search term and a position, and
 * checks which ad spaces the teaser feed returns. At one position the partner's teaser comes back
 * with its id and link; at another position, or for a term that doesn't match, the parsed answer
 * holds no ad spaces at all.
 */
package de.tormetix.android.adserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.location.Location;

import de.tormetix.android.adserver.models.liw.AdSpace;
import de.tormetix.android.adserver.models.liw.ResultListAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job "old start": the start screen's partner teasers come from the replacement server's teaser feed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadLiwTeaserTest {

    private ResultListAds load(String partner, String term, double lat, double lon) {
        Location location = new Location("");
        location.setLatitude(lat);
        location.setLongitude(lon);
        ResultListAds[] got = new ResultListAds[1];
        // As in the list-ad test, doInBackground then onPostExecute are called by hand, so the
        // task runs on this thread and the listener's value is ready when load returns.
        LoadLiwTeaserAsyncTask task = new LoadLiwTeaserAsyncTask(partner, term, location, ads -> got[0] = ads);
        task.onPostExecute(task.doInBackground());
        return got[0];
    }

    @Test
    public void taxiTeaserNearTheUser() {
        // A null term asks for the partner's teaser without any search term.
        AdSpace space = load("gs-msg-0401", null, 52.52, 13.40).getResults().getAdSpaces().getAdSpace().get(0);
        assertEquals("TaxiLocator", space.getId());
        assertEquals("http://127.0.0.1:8089/partner/taxi", space.getResultSet().getListing().get(0).getLink());
    }

    @Test
    public void noTeaserFarAwayOrForAnotherTerm() {
        // No teaser shows up as a null ad-spaces element, not as an empty list.
        assertNull(load("gs-msg-0401", null, 48.14, 11.58).getResults().getAdSpaces());
        // Same partner and position for both calls, so only the search term decides whether the
        // one ad space comes back.
        assertTrue(load("gs-msg-00005", "schluesseldienst", 52.54, 13.39).getResults().getAdSpaces().getAdSpace().size() == 1);
        assertNull(load("gs-msg-00005", "taxi", 52.54, 13.39).getResults().getAdSpaces());
    }
}
