/*
 * Checks the home screen through Robolectric: the location label names Berlin, the tiles show the
 * server's topics, a tile runs its search around the place, sorting moves the tiles, local
 * messages list nearby offers, and my contents opens. Most tests start through topics(). It starts
 * the app and waits for the "Essen gehen" tile, so the server's tiles are in before any are read
 * or clicked. The other tests start the app themselves and click a home button.
 */
package de.tormetix.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import de.tormetix.android.GSMainActivity;
import de.tormetix.android.R;
import de.tormetix.android.data.hititems.HitListBase;
import de.tormetix.android.data.hitlists.LocalMessageHitList;
import de.tormetix.android.data.hitlists.LogecoHitList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The home screen: location label, the server's topic tiles, sorting them, local offers and my contents. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Set by topics() or by tests that start the app directly.
     */
    private GSMainActivity activity;

    private View topics() throws Exception {
        activity = SearchApp.start();
        View list = activity.findViewById(R.id.fragment_phone_location_discover_topicpromoview).findViewById(R.id.view_topic_list);
        // "Essen gehen" is used as the sign that the server's topics have arrived.
        SearchApp.until(() -> SearchApp.withText(list, "Essen gehen") != null);
        return list;
    }

    @Test
    public void homeShowsThePlaceAndTheTopicsOfTheServer() throws Exception {
        View list = topics();
        List<String> tiles = SearchApp.texts(list);
        // The list is passed as the message, so a failure prints the tiles that were found.
        assertTrue(tiles.toString(), tiles.containsAll(List.of("Auto", "Essen bestellen", "Frühstück", "Gesundheit")));
        // The label's texts are joined through toString, so "Berlin" may be part of a longer text.
        assertTrue(SearchApp.texts(activity.findViewById(R.id.location_discover_label)).toString().contains("Berlin"));
    }

    @Test
    public void topicTileSearchesTheTopicAroundThePlace() throws Exception {
        View list = topics();
        // withText returns the text view; the loop below climbs to the list's direct child, the
        // tile that handles the click, and throws NullPointerException if no such text is shown.
        View tile = SearchApp.withText(list, "Essen gehen");
        while (tile.getParent() != list) tile = (View) tile.getParent();
        tile.performClick();
        HitListBase hits = SearchApp.awaitResults(activity, "Essen gehen");
        assertEquals(1, hits.getTotalHitCount()); // the one in Berlin; Hamburg and Munich are too far
        // allRowNames holds every row's name, so the list must hold exactly this one entry.
        assertEquals(List.of("Pizzeria Da Lucia"), SearchApp.allRowNames(activity));
    }

    @Test
    public void sortedTopicsShowInTheNewOrderAtHome() throws Exception {
        // The tile texts in their order before sorting.
        List<String> before = SearchApp.texts(topics());
        activity.findViewById(R.id.sort_theme).performClick();
        SearchApp.idle();
        assertEquals(R.id.gs_topic_sort_screen, SearchApp.destination(activity));
        ((GSSortableTopicFragment) SearchApp.shown(activity)).drop(0, 4); // the list's drag and drop
        // Back leaves the sort screen, and the home list below is read again afterwards.
        activity.onBackPressed();
        SearchApp.idle();
        View list = activity.findViewById(R.id.fragment_phone_location_discover_topicpromoview).findViewById(R.id.view_topic_list);
        List<String> after = SearchApp.texts(list);
        // drop(0, 4) takes the first tile to index 4 and moves the next ones up by one: A B C D E
        // becomes B C D E A, so the old first is at index 4 and the old second is at index 0.
        assertEquals(after.toString(), before.get(0), after.get(4));
        assertEquals(after.toString(), before.get(1), after.get(0));
    }

    @Test
    public void genericTileSearchesTheLocalContentNearby() throws Exception {
        View list = topics();
        // Searching under this tile's label matches nothing, because it searches "Pizzeria" as the
        // wait below shows.
        View tile = SearchApp.withText(list, "Pizza");
        while (tile.getParent() != list) tile = (View) tile.getParent();
        tile.performClick();
        HitListBase hits = SearchApp.awaitResults(activity, "Pizzeria");
        // A LogecoHitList shows that the tile searched the local content rather than a standard
        // search.
        assertTrue(hits instanceof LogecoHitList);
        assertEquals(2, hits.subsetSize());
        List<String> first = SearchApp.texts(SearchApp.row(SearchApp.resultList(activity), 0)); // 1 km away, the other 3 km
        assertTrue(first.toString(), first.containsAll(List.of("Pizza Express Mitte", "030 2817003")));
        assertTrue(SearchApp.texts(SearchApp.row(SearchApp.resultList(activity), 1)).contains("Pizzeria Da Lucia"));
    }

    @Test
    public void localMessagesListTheOffersNearby() throws Exception {
        activity = SearchApp.start();
        activity.findViewById(R.id.local_messages).performClick();
        // null is passed instead of a search term, since this list comes from a button and not
        // from a typed query.
        HitListBase hits = SearchApp.awaitResults(activity, null);
        assertTrue(hits instanceof LocalMessageHitList);
        List<String> vendors = new ArrayList<>();
        // The texts of every row up to subsetSize are gathered, so an offer in any row counts.
        for (int i = 0; i < hits.subsetSize(); i++) vendors.addAll(SearchApp.texts(SearchApp.row(SearchApp.resultList(activity), i)));
        assertTrue(vendors.toString(), vendors.containsAll(List.of("Bäckerei Sonnenkorn", "Pizzeria Da Lucia", "Autowerkstatt Krause")));
        // The Hamburg restaurant must not be among the offers near a device in Berlin.
        assertTrue(!vendors.contains("Fischrestaurant Elbblick"));
    }

    @Test
    public void localOfferOpensItsDetails() throws Exception {
        activity = SearchApp.start();
        activity.findViewById(R.id.local_messages).performClick();
        SearchApp.awaitResults(activity, null);
        SearchApp.clickRowShowing(SearchApp.resultList(activity), "Pizzeria Da Lucia");
        // The wait lasts until the details show the offer's title "Mittagstisch", and the
        // assertion then checks its vendor and text.
        List<String> shown = SearchApp.texts(SearchApp.detailsShowing(activity, "Mittagstisch"));
        assertTrue(shown.toString(), shown.containsAll(List.of("Pizzeria Da Lucia", "Jede Pizza bis 15 Uhr für 7,50 Euro.")));
    }

    @Test
    public void myContentsOpensFromHome() throws Exception {
        activity = SearchApp.start();
        activity.findViewById(R.id.my_contents).performClick();
        SearchApp.idle();
        assertEquals(R.id.gs_my_contents_screen, SearchApp.destination(activity));
    }
}
