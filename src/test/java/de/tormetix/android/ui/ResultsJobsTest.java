package de.tormetix.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import de.tormetix.android.GSMainActivity;
import de.tormetix.android.R;
import de.tormetix.android.data.hititems.HitListBase;
import de.tormetix.android.search.GSSearchCollection;
import de.tormetix.android.ui.views.autocomplete.DynamicAutoCompleteText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;


/**
 * The result list as laid out on the screen and what opens from it: a hit's details, a search from its place,
 * filters, the next page, and a list searched again after the process was gone.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultsJobsTest {

    private GSMainActivity activity;

    private View openFirstHit(String what) throws Exception {
        activity = SearchApp.start();
        return SearchApp.openFirstHit(activity, what, "Zahnarztpraxis Dr. Weber");
    }

    @Test
    public void openingAHitShowsItsDetails() throws Exception {
        View details = openFirstHit("Zahnarzt");
        List<String> row = SearchApp.rows(activity).get(0);
        assertEquals("Zahnarztpraxis Dr. Weber", row.get(0));
        assertTrue(row.toString(), row.toString().contains("Friedrichstraße 150"));
        assertTrue(SearchApp.texts(details).contains("030 2067004"));
        assertTrue(SearchApp.texts(details).toString().contains("Friedrichstraße"));
    }

    /** The details of an entry with a local offer show the entry and, below it, the offer. */
    @Test
    public void openingAHitWithAnOfferShowsItsDetailsAndTheOffer() throws Exception {
        activity = SearchApp.start();
        GSSearchCollection.INSTANCE.shouldStartStandardSearch(activity, "Pizzeria", "Berlin", null);
        SearchApp.awaitResults(activity, "Pizzeria");
        SearchApp.clickRowShowing(SearchApp.resultList(activity), "Pizzeria Da Lucia");
        View details = SearchApp.detailsShowing(activity, "Pizzeria Da Lucia");
        assertTrue(SearchApp.texts(details).contains("030 4457002"));
        assertTrue(SearchApp.texts(details).toString().contains("Schönhauser Allee"));
        SearchApp.until(() -> SearchApp.texts(details).contains("Mittagstisch"));
    }

    @Test
    public void searchFromHereLooksAroundTheHit() throws Exception {
        View details = openFirstHit("Zahnarzt");
        SearchApp.withText(details, activity.getString(R.string.details_search_from_here)).performClick();
        SearchApp.idle();
        assertEquals(R.id.gs_search_from_here_screen, SearchApp.destination(activity));
        ((DynamicAutoCompleteText) activity.findViewById(R.id.view_search_what)).setText("Bäckerei");
        activity.findViewById(R.id.btn_search).performClick();
        HitListBase hits = SearchApp.awaitResults(activity, "bäckerei");
        assertTrue(hits.getQuery().getSearchInfo().isFromHere());
        assertEquals(1, hits.getTotalHitCount()); // the one in Berlin, not the one in Hamburg: its details show
        SearchApp.detailsShowing(activity, "Bäckerei Sonnenkorn");
    }

    @Test
    public void filterKeepsTheEntriesBookableOnline() throws Exception {
        activity = SearchApp.start();
        GSSearchCollection.INSTANCE.shouldStartStandardSearch(activity, "Pizzeria", "Berlin", null);
        SearchApp.awaitResults(activity, "Pizzeria");
        assertEquals(List.of("Pizza Express Mitte", "Pizzeria Da Lucia"), SearchApp.allRowNames(activity));
        activity.findViewById(R.id.fragment_hitlist_filter).performClick();
        SearchApp.idle();
        DialogFragment dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) dialog = (DialogFragment) f;
        }
        View shown = dialog.getDialog().getWindow().getDecorView();
        Thread.sleep(600); // the list takes no tap in its first half second, as a user's first tap comes later
        SearchApp.clickRow(SearchApp.first(shown, RecyclerView.class), 1); // "Online reservierbar"
        View option = SearchApp.row(SearchApp.first(shown, RecyclerView.class), 1);
        assertTrue(SearchApp.texts(option).toString(), SearchApp.first(option, android.widget.CheckBox.class).isChecked());
        SearchApp.withText(shown, activity.getString(R.string.ok)).performClick();
        HitListBase hits = SearchApp.awaitResults(activity, "Pizzeria");
        assertEquals("WITH_TRANSACTION_RESERVIERMICH", hits.getQuery().getSearchInfo().getFilters());
        assertEquals(List.of("Pizzeria Da Lucia"), SearchApp.allRowNames(activity));
    }

    @Test
    public void hitListIsSearchedAgainAfterTheProcessIsGone() throws Exception {
        activity = SearchApp.start();
        GSSearchCollection.INSTANCE.shouldStartStandardSearch(activity, "Pizzeria", "Berlin", null);
        SearchApp.awaitResults(activity, "Pizzeria");
        Bundle saved = new Bundle();
        SearchApp.controller.saveInstanceState(saved).pause().stop().destroy();
        SearchApp.forgetHitLists(); // the process's memory is gone
        SearchApp.controller = Robolectric.buildActivity(GSMainActivity.class, activity.getIntent()).setup(saved);
        GSMainActivity again = SearchApp.controller.get();
        SearchApp.until(() -> again.getMainNC().getCurrentDestination().getId() == R.id.gs_search_results_screen);
        assertEquals(List.of("Pizza Express Mitte", "Pizzeria Da Lucia"), SearchApp.allRowNames(again));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        activity = SearchApp.start();
        GSSearchCollection.INSTANCE.shouldStartStandardSearch(activity, "Friseur", "Hamburg", null);
        assertEquals(28, SearchApp.awaitResults(activity, "Friseur").getTotalHitCount());
        assertEquals("Barbier Sankt Pauli", SearchApp.rowNames(activity).get(0));
        RecyclerView list = SearchApp.resultList(activity);
        SearchApp.until(() -> { // as a finger does, to the end of the list, until the next page is there
            list.scrollBy(0, list.getHeight());
            return SearchApp.texts(list).contains("Schnittpunkt Eimsbüttel");
        });
        List<String> all = SearchApp.allRowNames(activity);
        assertEquals(28, all.size());
        assertEquals(List.of("Salon Rotherbaum", "Scherenschnitt Uhlenhorst", "Schnittpunkt Eimsbüttel"), all.subList(25, 28));
    }
}
