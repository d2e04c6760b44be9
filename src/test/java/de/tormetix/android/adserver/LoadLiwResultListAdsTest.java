package de.tormetix.android.adserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;

import de.tormetix.android.adserver.models.liw.Listing;
import de.tormetix.android.adserver.models.liw.ResultListAds;
import de.tormetix.restview2.dto.teilnehmer.AdserverUrlDTO;

import java.io.File;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job "ads in the result list": the list-ad task loads the ad feed of the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LoadLiwResultListAdsTest {
    private static final String BASE = "http://localhost:8100";

    @BeforeClass
    public static void startServer() throws Exception {
        Process p = new ProcessBuilder("python3", "stubs/server/server.py", "8100")
                .directory(new File(System.getProperty("user.dir"))).inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
        for (int i = 0; i < 100; i++) {
            try {
                new URL(BASE + "/ads/liw").openStream().close();
                return;
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
    }

    private ResultListAds load(String url) {
        AdserverUrlDTO dto = new AdserverUrlDTO();
        dto.setUrl(url);
        ResultListAds[] got = new ResultListAds[1];
        LoadLiwResultListAdsAsyncTask task = new LoadLiwResultListAdsAsyncTask(
                ApplicationProvider.getApplicationContext(), dto, ads -> got[0] = ads);
        task.onPostExecute(task.doInBackground());
        return got[0];
    }

    @Test
    public void adsOfTheSearchReachTheListener() {
        ResultListAds ads = load(BASE + "/ads/liw?was=B%C3%A4ckerei");
        Listing listing = ads.getResults().getAdSpaces().getAdSpace().get(0).getResultSet().getListing().get(0);
        assertEquals("1001", listing.getSubscriberId());
        assertEquals("ppa", listing.getTemplate());
    }

    @Test
    public void noUrlSendsNoRequest() {
        assertNull(load(""));
    }
}
