/*
 * Runs the pharmacy loading task's steps directly on the test thread against a local server and
 * checks the parsed results for a place name, for coordinates and for a place with none. load
 * wires a listener that stores what the task delivers and returns it to the test.
 */
package de.tormetix.android.notfall.notdienstapotheken.results.model;

import android.app.Application;
import android.app.Activity;

import de.cyrilin.localtops.LocalTopsServer;
import de.tormetix.android.notfall.notdienstapotheken.results.model.xml.parser.ApothecarySuggestionsXmlContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Pharmacies on duty from the pharmacy XML service (the replacement server), for a place and for a place with none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PharmaciesOnDutyTest {

    /**
     * A plain Activity used only as the task's context, created anew before each test.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        LocalTopsServer.ensureRunning();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private PharmacyData load(String place, Double lat, Double lon) {
        LoadApothecaryAsyncTask task = new LoadApothecaryAsyncTask(activity, place, lat, lon);
        // A one-element array lets the lambda store the result, as a captured local must be
        // effectively final.
        PharmacyData[] result = new PharmacyData[1];
        task.setResultsLoadedListener(data -> result[0] = data);
        // Both steps run on the test thread in the order AsyncTask would run them, so no looper
        // idling is needed.
        task.doInBackground();
        task.onPostExecute(null);
        return result[0];
    }

    @Test
    public void placeWithPharmaciesListsThemNearestFirst() {
        List<ApothecarySuggestionsXmlContent> found = load("Köln Stadtteil Altstadt-Nord", null, null).getPharmacyResults();
        assertEquals(2, found.size());
        assertEquals("Dom-Apotheke", found.get(0).getName());
        assertEquals("50667", found.get(0).getPostcode());
        // Distances are compared as integers, so 9 ranks before 10, which a string comparison
        // would get wrong.
        assertTrue(Integer.parseInt(found.get(0).getDistance()) <= Integer.parseInt(found.get(1).getDistance()));
        assertTrue(found.get(0).getOpenHours().isOpenNow(activity));
        // A query by coordinates with no place: the first result's X coordinate must match this
        // string exactly.
        assertEquals("11.5755", load(null, 48.13, 11.57).getPharmacyResults().get(0).getCoordinations().getX());
    }

    @Test
    public void placeWithNoneGivesNoEntries() {
        PharmacyData data = load("Hamburg", null, null);
        assertNotNull(data);
        // Either a null or an empty list counts as no entries, but the data object itself must
        // exist.
        assertTrue(data.getPharmacyResults() == null || data.getPharmacyResults().isEmpty());
    }
}
