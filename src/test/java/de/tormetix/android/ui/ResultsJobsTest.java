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
import de.tormetix.android.data.hititems.HitItem;
import de.tormetix.android.data.hititems.HitListBase;
import de.tormetix.android.search.GSSearchCollection;
import de.tormetix.android.ui.views.autocomplete.DynamicAutoCompleteText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * The result list and what opens from it: a hit's details, a search from its place, and the typed
 * searches (category, pharmacy, cash machine) that the app's links start.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultsJobsTest {

    private GSMainActivity activity;

    private String name(HitListBase hits, int i) {
        return ((HitItem) hits.getByIndex(i)).name();
    }

    private View openFirstHit(String what) throws Exception {
        activity = SearchApp.start();
        return SearchApp.openFirstHit(activity, what, "Zahnarztpraxis Dr. Weber");
    }

    @Test
    public void openingAHitShowsItsDetails() throws Exception {
        View details = openFirstHit("Zahnarzt");
        assertTrue(SearchApp.texts(details).contains("030 2067004"));
        assertTrue(SearchApp.texts(details).toString().contains("Friedrichstraße"));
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
        assertEquals(1, hits.getTotalHitCount()); // the one in Berlin, not the one in Hamburg
        assertEquals("Bäckerei Sonnenkorn", name(hits, 0));
    }

    @Test
    public void filterKeepsTheEntriesBookableOnline() throws Exception {
        activity = SearchApp.start();
        GSSearchCollection.INSTANCE.shouldStartStandardSearch(activity, "Pizzeria", "Berlin", null);
        assertEquals(2, SearchApp.awaitResults(activity, "Pizzeria").getTotalHitCount());
        activity.findViewById(R.id.fragment_hitlist_filter).performClick();
        SearchApp.idle();
        DialogFragment dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) dialog = (DialogFragment) f;
        }
        View shown = dialog.getDialog().getWindow().getDecorView();
        SearchApp.clickRow(SearchApp.first(shown, RecyclerView.class), 1); // "Online reservierbar"
        SearchApp.withText(shown, activity.getString(R.string.ok)).performClick();
        HitListBase hits = SearchApp.awaitResults(activity, "Pizzeria");
        assertEquals("WITH_TRANSACTION_RESERVIERMICH", hits.getQuery().getSearchInfo().getFilters());
        assertEquals(1, hits.getTotalHitCount());
        assertEquals("Pizzeria Da Lucia", name(hits, 0));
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
        SearchApp.until(() -> again.getMainNC().getCurrentDestination().getId() == R.id.gs_search_results_screen
                && again.findViewById(R.id.layout_hitlistview) != null
                && SearchApp.first(again.findViewById(R.id.layout_hitlistview), RecyclerView.class).getAdapter() != null
                && SearchApp.first(again.findViewById(R.id.layout_hitlistview), RecyclerView.class).getAdapter().getItemCount() >= 2);
    }
}
