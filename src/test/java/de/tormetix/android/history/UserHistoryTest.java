/*
 * Exercises the search history screen and the latest-search shortcut in Robolectric. Searches are
 * written through SaveSearchToHistory into the app's database, and UserHistoryActivity lists them
 * under date headers. Long press, delete, tap and screen rebuild are checked against both the list
 * and the database. GSShortcutManager builds the shortcut from the newest saved search.
 * LatestSearchActivity, started with the shortcut's last intent, opens the results for that
 * search, or finishes at once when the history is empty.
 */
package de.tormetix.android.history;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import de.tormetix.android.TormeTixApplication;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.tormetix.android.R;
import de.tormetix.android.ShownRows;
import de.tormetix.android.models.DaoSessionHolder;
import de.tormetix.android.models.entities.UserHistoryItem;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResultsActivity;
import de.tormetix.android.shortcuts.GSShortcutManager;
import de.tormetix.android.shortcuts.LatestSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = UserHistoryTest.App.class)
public class UserHistoryTest {

    /** The older app class, which stores the history's database events; a device grants the manifest's network-state permission at install. */
    public static class App extends TormeTixApplication {
        @Override
        public void onCreate() {
            // The permission is granted before super.onCreate(), so the app's startup already has
            // it.
            shadowOf(this).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
            super.onCreate();
        }
    }

    @Test
    public void savedSearchesAreListedUnderTodayAndASelectedOneIsDeleted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SaveSearchToHistory history = new SaveSearchToHistory(app);
        history.saveSearch("Bäckerei", "Köln");
        history.saveSearch("Apotheke", "Bonn");
        // Saving the same pair twice keeps one entry, as the row count below shows.
        history.saveSearch("Bäckerei", "Köln");

        UserHistoryActivity activity = Robolectric.buildActivity(UserHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.historyRecyclerView);
        // one section header (today) and the two searches show; the repeated one is kept once
        List<View> rows = ShownRows.of(list, 3);
        // Three rows: the "today" header and the two different searches.
        assertEquals(3, rows.size());
        assertEquals(List.of(activity.getString(R.string.today)), ShownRows.texts(rows.get(0)));

        // a long press starts the edit mode with that row selected; delete removes it from the database
        ShownRows.withText(list, "Apotheke").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        View deletion = activity.findViewById(R.id.deletionContainer);
        // The deletion bar must be visible and have a height, so it is really laid out.
        assertTrue(deletion.isShown() && deletion.getHeight() > 0);
        activity.findViewById(R.id.deleteSelection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<UserHistoryItem> left = DaoSessionHolder.getDaoSession(app).getUserHistoryItemDao().loadAll();
        // The database keeps only the other search.
        assertEquals(1, left.size());
        assertEquals("Bäckerei", left.get(0).getSearchString());
        // The list shrinks to the header and one row.
        assertEquals(2, ShownRows.of(list, 2).size());
    }

    @Test
    public void aSelectionInEditModeStaysWhenTheScreenIsBuiltAgain() throws InterruptedException {
        new SaveSearchToHistory(RuntimeEnvironment.getApplication()).saveSearch("Apotheke", "Bonn");
        ActivityController<UserHistoryActivity> controller = Robolectric.buildActivity(UserHistoryActivity.class).setup();
        // The long press enters edit mode with one row selected before the rebuild.
        ShownRows.withText(controller.get().findViewById(R.id.historyRecyclerView), "Apotheke").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // a configuration change (rotation, dark mode) builds the screen again
        UserHistoryActivity activity = controller.recreate().get();
        ShownRows.of(activity.findViewById(R.id.historyRecyclerView), 2);
        // The counter shows the text formatted for one selected row, so both edit mode and the
        // selection survived recreate().
        assertEquals(activity.getString(R.string.edit_mode_selected, 1), ShownRows.text(activity.findViewById(R.id.edit_mode_selected_textview)));
    }

    @Test
    public void aTappedSearchRunsAgain() throws InterruptedException {
        new SaveSearchToHistory(RuntimeEnvironment.getApplication()).saveSearch("Bäckerei", "Berlin");
        UserHistoryActivity activity = Robolectric.buildActivity(UserHistoryActivity.class).setup().get();
        // A plain tap, outside edit mode, starts the results screen with the what and where of the
        // saved row.
        ShownRows.withText(activity.findViewById(R.id.historyRecyclerView), "Bäckerei").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(DefaultSearchResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("Bäckerei", results.getStringExtra("EXTRA_SEARCH_TERM_WHAT"));
        assertEquals("Berlin", results.getStringExtra("EXTRA_SEARCH_TERM_WHERE"));
    }

    @Test
    public void theLatestSearchShortcutRunsTheNewestSearch() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SaveSearchToHistory history = new SaveSearchToHistory(app);
        history.saveSearch("Bäckerei", "Köln");
        // The 5 ms pause gives the second search a later time stamp, so it is the newest without a
        // tie.
        Thread.sleep(5); // a later time stamp (milliseconds)
        history.saveSearch("Apotheke", "Bonn");
        // what the result list does after each search
        GSShortcutManager.getInstance(app).updateLatestSearchShortcut();
        ShortcutInfo latest = app.getSystemService(ShortcutManager.class).getDynamicShortcuts().stream()
                .filter(shortcut -> "latestSearch".equals(shortcut.getId())).findFirst().get();
        // The label joins the what and where of the newest search.
        assertEquals("Apotheke in Bonn", latest.getShortLabel().toString());

        Intent[] intents = latest.getIntents();
        // The last intent of the shortcut opens LatestSearchActivity, and the test starts the
        // activity with that intent.
        assertEquals(LatestSearchActivity.class.getName(), intents[intents.length - 1].getComponent().getClassName());
        LatestSearchActivity activity = Robolectric.buildActivity(LatestSearchActivity.class, intents[intents.length - 1]).setup().get();
        // LatestSearchActivity forwards at once to the results screen with the newest search.
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(DefaultSearchResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("Apotheke", results.getStringExtra("EXTRA_SEARCH_TERM_WHAT"));
    }

    @Test
    public void theLatestSearchShortcutClosesWhenTheHistoryWasEmptied() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        new SaveSearchToHistory(app).saveSearch("Apotheke", "Bonn");
        GSShortcutManager.getInstance(app).updateLatestSearchShortcut();
        // the history is emptied afterwards; the shortcut stays
        DaoSessionHolder.getDaoSession(app).getUserHistoryItemDao().deleteAll();
        ShortcutInfo latest = app.getSystemService(ShortcutManager.class).getDynamicShortcuts().stream()
                .filter(shortcut -> "latestSearch".equals(shortcut.getId())).findFirst().get();

        Intent[] intents = latest.getIntents();
        LatestSearchActivity activity = Robolectric.buildActivity(LatestSearchActivity.class, intents[intents.length - 1]).setup().get();
        // With no search left, the activity finishes and starts nothing.
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
