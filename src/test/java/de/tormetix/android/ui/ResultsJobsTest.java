package de.tormetix.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    /** The details show the entry and its rating summary: count, score and the reviews, one of which a tap opens. */
    @Test
    public void openingAHitShowsItsDetails() throws Exception {
        View details = openFirstHit("Zahnarzt");
        List<String> row = SearchApp.rows(activity).get(0);
        assertEquals("Zahnarztpraxis Dr. Weber", row.get(0));
        assertTrue(row.toString(), row.toString().contains("Friedrichstraße 150"));
        assertTrue(SearchApp.texts(details).contains("030 2067004"));
        assertTrue(SearchApp.texts(details).toString().contains("Friedrichstraße"));
        List<String> shown = SearchApp.texts(details);
        assertTrue(shown.toString(), shown.containsAll(List.of("22 Bewertungen", "4,8 von 5", "Anna K. vom 02.11.2026",
                "Sehr einfühlsame Behandlung.", "Jonas vom 15.10.2026", "Kurze Wartezeit, freundliches Team.")));
        View review = SearchApp.withText(details, "Kurze Wartezeit, freundliches Team.");
        review.requestRectangleOnScreen(new android.graphics.Rect(0, 0, review.getWidth(), review.getHeight()), true); // as a user scrolls to it
        SearchApp.idle();
        de.tormetix.android.ShownRows.touch(review);
        SearchApp.idle();
        assertEquals(R.id.gs_reviews_detail_screen, SearchApp.destination(activity));
        List<String> opened = SearchApp.texts(SearchApp.shown(activity).requireView());
        assertTrue(opened.toString(), opened.contains("Kurze Wartezeit, freundliches Team.") && !opened.contains("Sehr einfühlsame Behandlung."));
    }

    /** Searches "Pizzeria" in Berlin and opens Pizzeria Da Lucia's details, once they show its offer "Mittagstisch". */
    private View daLuciaWithItsOffer() throws Exception {
        activity = SearchApp.start();
        GSSearchCollection.INSTANCE.shouldStartStandardSearch(activity, "Pizzeria", "Berlin", null);
        SearchApp.awaitResults(activity, "Pizzeria");
        SearchApp.clickRowShowing(SearchApp.resultList(activity), "Pizzeria Da Lucia");
        View details = SearchApp.detailsShowing(activity, "Pizzeria Da Lucia");
        SearchApp.until(() -> SearchApp.texts(details).contains("Mittagstisch"));
        return details;
    }

    /** A finger's tap on the view, scrolled onto the screen as far as it needs. */
    private static void touch(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        SearchApp.idle();
        de.tormetix.android.ShownRows.touch(view);
        SearchApp.idle();
    }

    /** Fails on a shown button (a Button, GSButton or FavButton) under [view] that shows no text. */
    private static void assertNoEmptyButton(View view) {
        if (!view.isShown() || view.getHeight() == 0) return;
        if (view instanceof android.widget.Button || view instanceof de.tormetix.android.ui.views.GSButton
                || view instanceof de.tormetix.android.ui.views.FavButton) {
            assertFalse("an empty button: " + view, String.join("", SearchApp.texts(view)).trim().isEmpty());
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            assertNoEmptyButton(((android.view.ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * The details of an entry with a local offer show the entry and, below it, the offer, and no empty button; a touch
     * on "Zu meinen Favoriten" follows the entry.
     */
    @Test
    public void openingAHitWithAnOfferShowsItsDetailsAndTheOffer() throws Exception {
        View details = daLuciaWithItsOffer();
        assertTrue(SearchApp.texts(details).contains("030 4457002"));
        assertTrue(SearchApp.texts(details).toString().contains("Schönhauser Allee"));
        assertNoEmptyButton(details);
        touch(SearchApp.withText(details, activity.getString(R.string.add_to_my_favorites)));
        SearchApp.until(() -> SearchApp.withText(details, activity.getString(R.string.remove_from_favorites)) != null);
    }

    /** A touch on the offer's "Weitere Informationen" in Da Lucia's details shows that offer. */
    @Test
    public void offersMoreInformationShowsTheOffer() throws Exception {
        View details = daLuciaWithItsOffer();
        Fragment results = SearchApp.shown(activity);
        touch(SearchApp.withText(details, activity.getString(R.string.details_subentries2_text)));
        SearchApp.until(() -> SearchApp.shown(activity) != results);
        List<String> shown = SearchApp.texts(SearchApp.detailsShowing(activity, "Mittagstisch"));
        assertTrue(shown.toString(), shown.contains("Jede Pizza bis 15 Uhr für 7,50 Euro.") && !shown.contains("030 4457002"));
    }

    /**
     * From a hit's details, "Von hier aus suchen" shows its title (the entry) and search field on the screen; a term of
     * blanks leaves its button off, "Apotheke" searches around the entry and its rows are shown and can be tapped.
     */
    @Test
    public void searchFromHereLooksAroundTheHit() throws Exception {
        View details = openFirstHit("Zahnarzt");
        SearchApp.withText(details, activity.getString(R.string.details_search_from_here)).performClick();
        SearchApp.idle();
        assertEquals(R.id.gs_search_from_here_screen, SearchApp.destination(activity));
        View screen = SearchApp.shown(activity).requireView();
        // on the screen: shown, with a size, whole within the window
        View decor = activity.getWindow().getDecorView();
        java.util.function.Predicate<View> onScreen = v -> {
            android.graphics.Rect seen = new android.graphics.Rect();
            return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && v.getGlobalVisibleRect(seen)
                    && seen.width() == v.getWidth() && seen.height() == v.getHeight()
                    && seen.bottom <= decor.getHeight() && seen.right <= decor.getWidth();
        };
        java.util.function.Consumer<View> tap = v -> {
            de.tormetix.android.ShownRows.touch(v);
            SearchApp.idle();
        };
        View toolbarTitle = SearchApp.withText(screen.findViewById(R.id.toolbar_sfh), activity.getString(R.string.details_search_from_here));
        assertTrue("the screen's title is not shown", toolbarTitle != null && onScreen.test(toolbarTitle));
        View title = SearchApp.withText(screen, "Zahnarztpraxis Dr. Weber");
        assertTrue("the entry's name is not shown", title != null && onScreen.test(title));
        DynamicAutoCompleteText what = screen.findViewById(R.id.view_search_what);
        View button = screen.findViewById(R.id.btn_search);
        assertTrue("search field " + what.getWidth() + " x " + what.getHeight(), onScreen.test(what));
        assertTrue("search button " + button.getWidth() + " x " + button.getHeight(), onScreen.test(button));
        int[] titleAt = new int[2], whatAt = new int[2];
        title.getLocationInWindow(titleAt);
        what.getLocationInWindow(whatAt);
        assertTrue("the title stands above the search field", titleAt[1] + title.getHeight() <= whatAt[1]);

        what.setText("   "); // a term of blanks
        SearchApp.idle();
        assertFalse(button.isEnabled());
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        tap.accept(button); // takes no tap: no search, not even the toast that asks for a term
        assertEquals(R.id.gs_search_from_here_screen, SearchApp.destination(activity));
        assertEquals(toasts, org.robolectric.shadows.ShadowToast.shownToastCount());

        what.setText("Apotheke");
        SearchApp.idle();
        assertTrue(button.isEnabled());
        tap.accept(button);
        HitListBase hits = SearchApp.awaitResults(activity, "apotheke");
        assertTrue(hits.getQuery().getSearchInfo().isFromHere());
        de.tormetix.android.data.LatLon center = hits.getQuery().getSearchInfo().getWhere().getLatlon();
        assertEquals("around the entry, not the device", 52.517, center.getLat(), 1e-6);
        assertEquals("around the entry, not the device", 13.3889, center.getLon(), 1e-6);
        List<List<String>> rows = SearchApp.rows(activity); // laid out on the screen
        assertEquals("Linden-Apotheke", rows.get(0).get(0));
        assertTrue(rows.get(0).toString(), rows.get(0).toString().contains("Unter den Linden 40"));
        assertEquals(List.of("Linden-Apotheke", "Apotheke am Kollwitzplatz"), SearchApp.allRowNames(activity));
        View row = SearchApp.row(SearchApp.resultList(activity), 0);
        android.graphics.Rect dbg = new android.graphics.Rect(); row.getGlobalVisibleRect(dbg);
        int[] dbgAt = new int[2]; SearchApp.resultList(activity).getLocationInWindow(dbgAt);
        android.graphics.Rect rowSeen = new android.graphics.Rect(); // the list may show the row in part
        assertTrue("row " + row.getWidth() + " x " + row.getHeight(), row.isShown() && row.getGlobalVisibleRect(rowSeen)
                && rowSeen.height() > 0 && rowSeen.bottom <= decor.getHeight());
        androidx.slidingpanelayout.widget.SlidingPaneLayout pane = SearchApp.shown(activity).requireView().findViewById(R.id.sliding_pane_layout);
        assertFalse(pane.isOpen());
        tap.accept(row);
        assertTrue(SearchApp.texts(SearchApp.detailsShowing(activity, "Linden-Apotheke")).contains("030 2087006"));
        assertTrue(pane.isOpen());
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
