package de.tormetix.android.activities;

import static de.tormetix.android.activities.OldSearchTest.await;
import static de.tormetix.android.activities.OldSearchTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.tormetix.android.R;
import de.tormetix.android.history.UserHistoryTest;
import de.tormetix.android.search.filter.defaultfilter.DefaultFilterActivity;
import de.tormetix.android.search.filter.indernaehefilter.InDerNaeheFilterActivity;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResultsActivity;
import de.tormetix.android.searches.searchresults.idn.IdnSearchResultsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs "nearby search", "filters" and "ads": the older result screens on the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UserHistoryTest.App.class)
public class OldResultsTest {

    static {
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** What/where search from the search screen, on the result screen it opens, once the hit is listed. */
    private static DefaultSearchResultsActivity search(String what, String hit) throws Exception {
        NewSearchActivity search = OldSearchTest.openSearchIn("Berlin");
        search.mSubjectTextEdit.setText(what);
        search.findViewById(R.id.start_search_btn).performClick();
        DefaultSearchResultsActivity results = Robolectric.buildActivity(DefaultSearchResultsActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        await(() -> hits(results, hit) != null);
        return results;
    }

    private static TextView hits(Activity results, String title) {
        return row(results.findViewById(R.id.subscriberListView), R.id.list_subscriber_title, title);
    }

    /** Opens the filter screen that the result screen starts, ticks the option and hands its answer back. */
    private static void filter(Activity results, Class<? extends Activity> screen, int options, String option) throws Exception {
        await(() -> results.findViewById(R.id.more_filters).isShown());
        results.findViewById(R.id.more_filters).performClick();
        Intent intent = shadowOf(results).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity filter = Robolectric.buildActivity(screen, intent).setup().get();
        ViewGroup list = filter.findViewById(options);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.filter_option_name);
            if (name != null && option.equals(name.getText().toString())) list.getChildAt(i).performClick();
        }
        filter.findViewById(R.id.apply_filter).performClick();
        shadowOf(results).receiveResult(intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
    }

    @Test
    public void defaultFilterReRunsTheSearch() throws Exception {
        DefaultSearchResultsActivity results = search("Pizzeria", "Pizzeria Da Lucia");
        filter(results, DefaultFilterActivity.class, R.id.search_filter_trades_container, "Lieferdienst");
        await(() -> hits(results, "Pizzeria Da Lucia") == null);
        assertNull(hits(results, "Pizzeria Da Lucia"));
        assertTrue(hits(results, "Pizza Express Mitte") != null);
    }

    @Test
    public void resultListAdAndStickyBannerShow() throws Exception {
        DefaultSearchResultsActivity results = search("Pizzeria", "Pizzeria Da Lucia");
        RecyclerView list = results.findViewById(R.id.subscriberListView);
        await(() -> row(list, R.id.textTitle, "Pizza Express Mitte") != null);
        assertTrue(row(list, R.id.textTitle, "Pizza Express Mitte") != null);
        View banner = results.findViewById(R.id.ad_server_view);
        WebView web = banner.findViewById(R.id.gs_ad_server_webView);
        await(() -> shadowOf(web).getLastLoadData() != null);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("Pizza Express Mitte"));
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void nearbyThemeSearchListsItsHitsAndItsFilterReRunsItByRubric() throws Exception {
        Activity start = OldStartTest.start(new Intent(Intent.ACTION_VIEW, Uri.parse("tormetix://idnthemes/1082711,1082712/Berlin")));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(IdnSearchResultsActivity.class.getName(), next.getComponent().getClassName());
        IdnSearchResultsActivity results = Robolectric.buildActivity(IdnSearchResultsActivity.class, next).setup().get();
        await(() -> hits(results, "Pizzeria Da Lucia") != null && hits(results, "Pizza Express Mitte") != null);
        assertTrue(hits(results, "Pizzeria Da Lucia") != null);

        filter(results, InDerNaeheFilterActivity.class, R.id.trade_rubrik_container, "Lieferdienst");
        await(() -> hits(results, "Pizzeria Da Lucia") == null);
        assertNull(hits(results, "Pizzeria Da Lucia"));
        assertTrue(hits(results, "Pizza Express Mitte") != null);
    }
}
