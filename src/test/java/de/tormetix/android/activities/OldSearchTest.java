package de.tormetix.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.tormetix.android.R;
import de.tormetix.android.ShownRows;
import de.tormetix.android.detail.NativeSubscriberDetailActivity;
import de.tormetix.android.history.SaveSearchToHistory;
import de.tormetix.android.history.UserHistoryTest;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResultsActivity;
import de.tormetix.android.utils.helpers.PreferencesHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs "old what/where search": the older search screen, its result list and the entry it opens, on the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UserHistoryTest.App.class)
public class OldSearchTest {

    static {
        // Retrofit hands answers to the main thread only on Android's VM, as the app expects
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** Runs the main looper until done holds (at most 10 s): the answers come from the server on OkHttp's threads. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The number of the list's rows laid out on the screen. */
    static int count(Activity activity, int list) {
        RecyclerView view = activity.findViewById(list);
        int shown = 0;
        for (int i = 0; view != null && view.isShown() && i < view.getChildCount(); i++) {
            if (laidOut(view, view.getChildAt(i))) shown++;
        }
        return shown;
    }

    /** Whether the row has a size and lies inside the list's bounds. */
    private static boolean laidOut(RecyclerView list, View row) {
        return row.getHeight() > 0 && row.getWidth() > 0 && row.getBottom() > 0 && row.getTop() < list.getHeight()
                && row.getRight() > 0 && row.getLeft() < list.getWidth();
    }

    /** The row of the list, as laid out on the screen (a child with a size, inside the list's bounds), whose view with this id shows this text; or null. */
    public static View row(RecyclerView list, int id, String text) {
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView view = row.findViewById(id);
            if (view != null && view.isShown() && view.getHeight() > 0 && text.equals(view.getText().toString()) && laidOut(list, row)) return row;
        }
        return null;
    }

    /** Scrolls the laid-out list down, half its height at a time, to its end, and gives the texts of the views with this id
     *  in the rows shown on the way, in the order of their list positions. */
    public static List<String> scrollToEnd(RecyclerView list, int id) {
        Map<Integer, String> seen = new TreeMap<>();
        for (int step = 0; step < 200; step++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
                TextView view = list.getChildAt(i).findViewById(id);
                if (view != null && row(list, id, view.getText().toString()) == list.getChildAt(i)) {
                    seen.put(list.getChildAdapterPosition(list.getChildAt(i)), view.getText().toString());
                }
            }
            if (!list.canScrollVertically(1)) break;
            list.scrollBy(0, list.getHeight() / 2);
        }
        return new ArrayList<>(seen.values());
    }

    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    /** Starts the activity that the Intent names. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(Intent intent) throws ClassNotFoundException {
        ActivityController<A> screen = Robolectric.buildActivity((Class<A>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        OPENED.add(screen);
        return screen.get();
    }

    /** Leaves the result screens that a test opened, as the user does: the app's search singletons and event bus outlive a test. */
    @After
    public void leave() {
        leaveOpenedScreens();
    }

    public static void leaveOpenedScreens() {
        OPENED.forEach(screen -> screen.pause().stop().destroy());
        OPENED.clear();
    }

    static NewSearchActivity openSearchIn(String where) {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesHelper.saveString(app.getString(R.string.KEY_DEFAULT_LOCATION), where, app);
        return Robolectric.buildActivity(NewSearchActivity.class, NewSearchActivity.createInstance(app)).setup().get();
    }

    @Test
    public void suggestedTradeIsSearchedListedAndOpened() throws Exception {
        new SaveSearchToHistory(RuntimeEnvironment.getApplication()).saveSearch("Zahnarzt", "Berlin");
        NewSearchActivity search = openSearchIn("Berlin");
        await(() -> count(search, R.id.recent_searches_suggestions_recycler_view) > 0);
        assertTrue(count(search, R.id.recent_searches_suggestions_recycler_view) > 0);

        search.mSubjectTextEdit.setText("Bäck");
        RecyclerView suggestions = search.findViewById(R.id.subject_suggestions_recycler_view);
        await(() -> row(suggestions, R.id.suggestion_text, "Bäckerei") != null);
        row(suggestions, R.id.suggestion_text, "Bäckerei").findViewById(R.id.suggestion_text).performClick();
        assertEquals("Bäckerei", search.mSubjectTextEdit.getText().toString());

        search.findViewById(R.id.start_search_btn).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(DefaultSearchResultsActivity.class.getName(), next.getComponent().getClassName());
        DefaultSearchResultsActivity results = open(next);
        RecyclerView hits = results.findViewById(R.id.subscriberListView);
        await(() -> row(hits, R.id.list_subscriber_title, "Bäckerei Sonnenkorn") != null);
        View hit = row(hits, R.id.list_subscriber_title, "Bäckerei Sonnenkorn");
        assertTrue(ShownRows.text(hit.findViewById(R.id.list_subscriber_address)).contains("Kastanienallee 12"));
        hit.performClick();
        assertEquals(NativeSubscriberDetailActivity.class.getName(),
                shadowOf(results).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scrollingToTheListsEndLoadsTheNextPageBelowTheFirst() throws Exception {
        NewSearchActivity search = openSearchIn("Leipzig");
        search.mSubjectTextEdit.setText("Restaurant");
        search.findViewById(R.id.start_search_btn).performClick();
        DefaultSearchResultsActivity results = open(shadowOf(search).getNextStartedActivity());
        RecyclerView hits = results.findViewById(R.id.subscriberListView);
        await(() -> row(hits, R.id.list_subscriber_title, "Auerbachs Gasthaus") != null);
        assertPagedAtTheEnd(hits, RESTAURANTS);
    }

    /** The older search's Leipzig restaurants (more than one page of 12), in the server's order. */
    public static final List<String> RESTAURANTS = List.of("Auerbachs Gasthaus", "Bayerischer Bahnhof Wirtshaus", "Connewitzer Eck",
            "Dampfschiff Plagwitz", "Elsterperle", "Feinkost Kantine", "Gohliser Schlösschen", "Hopfenspeicher", "Ilses Erika",
            "Kaiserbad", "Lindenauer Stube", "Markthallen Küche", "Nikolai Keller", "Ostplatz Bistro");

    /** With the first page laid out, scrolling to the list's end asks for the next page (start=12), whose rows then show
     *  below the first page's: every row once, in the server's order. */
    public static void assertPagedAtTheEnd(RecyclerView list, List<String> rows) throws InterruptedException {
        await(() -> !scrollToEnd(list, R.id.list_subscriber_title).isEmpty() && row(list, R.id.list_subscriber_title, rows.get(rows.size() - 1)) != null);
        list.scrollToPosition(0);
        assertEquals(rows, scrollToEnd(list, R.id.list_subscriber_title));
    }

    @Test
    public void emptyLocationIsRefusedWithoutTheLocationPermission() {
        // no stored location and no location permission: the screen can't search at the current location
        Application app = RuntimeEnvironment.getApplication();
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class, NewSearchActivity.createInstance(app)).setup().get();
        // it asks for the permission, which the user doesn't grant
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(search).getNextStartedActivity().getAction());
        search.mSubjectTextEdit.setText("Bäckerei");
        ShownRows.touch(search.findViewById(R.id.start_search_btn));
        assertEquals(search.getString(R.string.empty_location_message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void emptySubjectIsRefused() {
        NewSearchActivity search = openSearchIn("Berlin");
        search.findViewById(R.id.start_search_btn).performClick();
        assertEquals(search.getString(R.string.empty_subject_message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
