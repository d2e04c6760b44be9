package de.tormetix.android.ui;

import android.view.View;

import de.cyrilin.localtops.LocalTopsServer;
import de.tormetix.android.GSMainActivity;
import de.tormetix.android.R;
import de.tormetix.android.ui.views.GSSwitch;
import de.tormetix.android.ui.views.autocomplete.DynamicAutoCompleteText;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The analytics tracker from the start: the app's actions and pages reach the replacement server, which lists them. */
@RunWith(RobolectricTestRunner.class)
public class TrackingJobsTest {

    @Test
    public void startSearchAndDetailsReachTheTrackingServer() throws Exception {
        GSMainActivity activity = SearchApp.start();
        activity.findViewById(R.id.location_discover_searchfield).performClick();
        SearchApp.idle();
        ((GSSwitch) activity.findViewById(R.id.view_standard_search_radius_checkbox)).setChecked(false);
        ((DynamicAutoCompleteText) activity.findViewById(R.id.view_standard_search_what)).setText("Zahnarzt");
        ((DynamicAutoCompleteText) activity.findViewById(R.id.view_standard_search_where)).setText("Berlin");
        activity.findViewById(R.id.view_standard_search_find).performClick();
        SearchApp.awaitResults(activity, "Zahnarzt");
        SearchApp.clickHit(activity, 0);
        View[] gallery = new View[1];
        SearchApp.until(() -> (gallery[0] = SearchApp.withText(activity.getWindow().getDecorView(), activity.getString(R.string.details_gallery))) != null);
        gallery[0].performClick();

        for (String name : new String[] {"AppActivated", "Ort entdecken", "Standard", "Suche", "Detailseite_Galerie"}) {
            String query = LocalTopsServer.ROOT + "/wipe/requests?param=ev.n&value=" + URLEncoder.encode(name, "UTF-8");
            try {
                SearchApp.until(() -> !read(query).startsWith("{\"count\": 0"));
            } catch (AssertionError e) {
                throw new AssertionError("not tracked: " + name + " in " + read(LocalTopsServer.ROOT + "/wipe/requests"));
            }
        }
    }

    private static String read(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
