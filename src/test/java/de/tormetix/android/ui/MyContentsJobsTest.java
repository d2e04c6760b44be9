package de.tormetix.android.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.tormetix.android.GSMainActivity;
import de.tormetix.android.R;
import de.tormetix.android.search.GSSearchCollection;
import de.tormetix.android.ui.views.FavButton;
import de.tormetix.android.ui.views.adapter.LinearLayoutForRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** My contents after following an entry from its details: favourites, messages and the history log. */
@RunWith(RobolectricTestRunner.class)
public class MyContentsJobsTest {

    private GSMainActivity activity;

    /**
     * Searches [what] in [where] and returns the detail pane of the first hit once it shows [name] and its FavButton.
     * Each test follows another entry: the app keeps its LocalTops registration for the process, so the server keeps
     * an earlier test's favourites.
     */
    private View details(String what, String where, String name) throws Exception {
        activity = SearchApp.start();
        GSSearchCollection.INSTANCE.shouldStartStandardSearch(activity, what, where, null);
        SearchApp.awaitResults(activity, what);
        SearchApp.clickHit(activity, 0);
        View details = SearchApp.detailsShowing(activity, name);
        SearchApp.until(() -> SearchApp.first(details, FavButton.class) != null);
        return details;
    }

    /** Follows the entry by a finger's tap on the text of the FavButton of its details, scrolled onto the screen. */
    private void follow(View details) {
        View text = SearchApp.first(details, FavButton.class).findViewById(R.id.oe_button_text);
        text.requestRectangleOnScreen(new Rect(0, 0, text.getWidth(), text.getHeight()), true);
        SearchApp.idle();
        de.tormetix.android.ShownRows.touch(text);
    }

    /** Once the following is saved, opens my contents on [tab] and returns its laid-out row showing [expected]. */
    private View rowOfMyContents(int tab, String expected) throws Exception {
        SearchApp.until(() -> activity.getString(R.string.changes_saved).equals(ShadowToast.getTextOfLatestToast()));
        activity.navigateToMyContents();
        SearchApp.idle();
        assertEquals(R.id.gs_my_contents_screen, SearchApp.destination(activity));
        activity.findViewById(tab).performClick();
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) { // the frames the tab pager scrolls in (Robolectric draws none by itself)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
        View screen = SearchApp.shown(activity).requireView();
        SearchApp.until(() -> listShowing(screen, expected) != null);
        return DetailScreensJobsTest.laidOutRow(listShowing(screen, expected), expected);
    }

    /** The list on the screen (a RecyclerView or the LinearLayout that lays out an adapter's rows) under [view] that shows [text]. */
    private static ViewGroup listShowing(View view, String text) {
        if ((view instanceof RecyclerView || view instanceof LinearLayoutForRecyclerAdapter)
                && view.getGlobalVisibleRect(new Rect()) && SearchApp.texts(view).contains(text)) return (ViewGroup) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewGroup found = listShowing(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps [row] and waits for the result screen to show the details of [name]. */
    private void opens(View row, String name) throws Exception {
        row.performClick();
        SearchApp.until(() -> SearchApp.destination(activity) == R.id.gs_search_results_screen);
        SearchApp.detailsShowing(activity, name);
    }

    @Test
    public void followedEntryIsAmongTheFavouritesAndOpens() throws Exception {
        follow(details("Pizzeria", "Berlin-Prenzlauer Berg", "Pizzeria Da Lucia"));
        opens(rowOfMyContents(R.id.myfav_btn_group, "Pizzeria Da Lucia"), "Pizzeria Da Lucia");
    }

    @Test
    public void messagesOfTheFollowedEntryAreListed() throws Exception {
        follow(details("Bäckerei", "Berlin-Prenzlauer Berg", "Bäckerei Sonnenkorn"));
        opens(rowOfMyContents(R.id.mymsg_btn_group, "Neue Öffnungszeiten"), "Bäckerei Sonnenkorn");
    }

    @Test
    public void historyLogShowsTheFollowing() throws Exception {
        follow(details("Zahnarzt", "Berlin", "Zahnarztpraxis Dr. Weber"));
        opens(rowOfMyContents(R.id.mylog_btn_group, "Zahnarztpraxis Dr. Weber"), "Zahnarztpraxis Dr. Weber");
    }

    /** The overflow menu's "add to favourites" of the result screen follows the entry shown in the details. */
    @Test
    public void menuItemFollowsTheEntryShown() throws Exception {
        details("Autowerkstatt", "Berlin", "Autowerkstatt Krause");
        shadowOf(activity).clickMenuItem(R.id.menu_detail_add_fav);
        rowOfMyContents(R.id.myfav_btn_group, "Autowerkstatt Krause");
    }
}
