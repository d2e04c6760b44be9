package de.tormetix.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.tormetix.android.R;
import de.tormetix.android.detail.NativeSubscriberDetailActivity;
import de.tormetix.android.history.SaveSearchToHistory;
import de.tormetix.android.history.UserHistoryTest;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResultsActivity;
import de.tormetix.android.utils.helpers.PreferencesHelper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    static int count(Activity activity, int list) {
        RecyclerView view = activity.findViewById(list);
        return view == null || view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    /** The text view with the given id and text among the list's laid-out rows, or null. */
    public static TextView row(RecyclerView list, int id, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.equals(view.getText().toString())) return view;
        }
        return null;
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
        row(suggestions, R.id.suggestion_text, "Bäckerei").performClick();
        assertEquals("Bäckerei", search.mSubjectTextEdit.getText().toString());

        search.findViewById(R.id.start_search_btn).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(DefaultSearchResultsActivity.class.getName(), next.getComponent().getClassName());
        DefaultSearchResultsActivity results = Robolectric.buildActivity(DefaultSearchResultsActivity.class, next).setup().get();
        RecyclerView hits = results.findViewById(R.id.subscriberListView);
        await(() -> row(hits, R.id.list_subscriber_title, "Bäckerei Sonnenkorn") != null);
        ((android.view.View) row(hits, R.id.list_subscriber_title, "Bäckerei Sonnenkorn").getParent()).performClick();
        assertEquals(NativeSubscriberDetailActivity.class.getName(),
                shadowOf(results).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptySubjectIsRefused() {
        NewSearchActivity search = openSearchIn("Berlin");
        search.findViewById(R.id.start_search_btn).performClick();
        assertEquals(search.getString(R.string.empty_subject_message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
