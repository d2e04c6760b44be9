package de.tormetix.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import de.tormetix.android.GSMainActivity;
import de.tormetix.android.R;
import de.tormetix.android.search.GSSearchCollection;
import de.tormetix.android.ui.views.FavButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My contents after following an entry from its details: favourites, messages and the history log. */
@RunWith(RobolectricTestRunner.class)
public class MyContentsJobsTest {

    private GSMainActivity activity;

    /** Follows the pizzeria in Prenzlauer Berg from its details, then opens my contents on [tab]. */
    private View myContentsAfterFollowing(int tab, String expected) throws Exception {
        activity = SearchApp.start();
        GSSearchCollection.INSTANCE.shouldStartStandardSearch(activity, "Pizzeria", "Berlin-Prenzlauer Berg", null);
        SearchApp.awaitResults(activity, "Pizzeria");
        SearchApp.clickHit(activity, 0);
        Fragment results = SearchApp.shown(activity);
        SearchApp.until(() -> {
            Fragment details = results.getChildFragmentManager().findFragmentById(R.id.detail_container);
            return details != null && details.getView() != null && SearchApp.first(details.getView(), FavButton.class) != null;
        });
        View details = results.getChildFragmentManager().findFragmentById(R.id.detail_container).requireView();
        SearchApp.first(details, FavButton.class).performClick();
        SearchApp.until(() -> activity.getString(R.string.changes_saved).equals(ShadowToast.getTextOfLatestToast()));
        activity.navigateToMyContents();
        SearchApp.idle();
        assertEquals(R.id.gs_my_contents_screen, SearchApp.destination(activity));
        activity.findViewById(tab).performClick();
        View screen = SearchApp.shown(activity).requireView();
        SearchApp.until(() -> SearchApp.texts(screen).contains(expected));
        return screen;
    }

    @Test
    public void followedEntryIsAmongTheFavourites() throws Exception {
        myContentsAfterFollowing(R.id.myfav_btn_group, "Pizzeria Da Lucia");
    }

    @Test
    public void messagesOfTheFollowedEntryAreListed() throws Exception {
        View screen = myContentsAfterFollowing(R.id.mymsg_btn_group, "Betriebsferien");
        assertTrue(!SearchApp.texts(screen).contains("Neue Öffnungszeiten")); // of an entry not followed
    }

    @Test
    public void historyLogShowsTheFollowing() throws Exception {
        myContentsAfterFollowing(R.id.mylog_btn_group, "Pizzeria Da Lucia");
    }
}
