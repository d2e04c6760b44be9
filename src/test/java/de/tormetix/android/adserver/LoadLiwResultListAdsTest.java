/*
 * Starts a Python stub server on port 8100 once for the class, then runs the list-ad task on the
 * test thread by calling doInBackground and onPostExecute directly and keeps what its listener
 * receives. One test checks which entries the ad spaces of a search point to; the other checks
 * that an empty URL gives the listener no ads.
 */
package de.tormetix.android.adserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import de.tormetix.android.adserver.models.liw.Listing;
import de.tormetix.android.adserver.models.liw.ResultListAds;
import de.tormetix.restview2.dto.teilnehmer.AdserverUrlDTO;

import java.io.File;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job "ads in the result list": the list-ad task loads the ad feed of the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadLiwResultListAdsTest {
    private static final String BASE = "http://localhost:8100";

    @BeforeClass
    public static void startServer() throws Exception {
        // The script path is taken from the working directory, and a shutdown hook destroys the
        // process when the JVM exits.
        Process p = new ProcessBuilder("python3", "stubs/server/server.py", "8100")
                .directory(new File(System.getProperty("user.dir"))).inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
        // Polls up to 100 times, 100 ms apart (about 10 s), until the feed answers; if it never
        // does, the method returns quietly and the tests fail on their first load.
        for (int i = 0; i < 100; i++) {
            try {
                new URL(BASE + "/ads/liw").openStream().close();
                return;
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
    }

    /**
     * The listener writes into a one-element array, and calling doInBackground then onPostExecute
     * by hand runs the whole task synchronously, with no executor.
     */
    private ResultListAds load(String url) {
        AdserverUrlDTO dto = new AdserverUrlDTO();
        dto.setUrl(url);
        ResultListAds[] got = new ResultListAds[1];
        LoadLiwResultListAdsAsyncTask task = new LoadLiwResultListAdsAsyncTask(
                RuntimeEnvironment.getApplication(), dto, ads -> got[0] = ads);
        task.onPostExecute(task.doInBackground());
        return got[0];
    }

    @Test
    public void adsOfTheSearchReachTheListener() {
        // The search term travels percent-encoded as UTF-8 in the query string.
        ResultListAds ads = load(BASE + "/ads/liw?was=B%C3%A4ckerei");
        java.util.Set<String> ids = new java.util.HashSet<>();
        // Each ad space's first listing must use the "ppa" template; its subscriber ids go into a
        // set, so the check ignores their order and any repeats.
        for (de.tormetix.android.adserver.models.liw.AdSpace space : ads.getResults().getAdSpaces().getAdSpace()) {
            Listing listing = space.getResultSet().getListing().get(0);
            assertEquals("ppa", listing.getTemplate());
            ids.add(listing.getSubscriberId());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("1001", "2002")), ids);
    }

    @Test
    public void noUrlSendsNoRequest() {
        // With an empty URL the listener's value is null afterwards.
        assertNull(load(""));
    }
}
