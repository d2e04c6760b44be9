package de.tormetix.android.history;

import android.app.Application;

import de.tormetix.android.TormeTixApplication;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.tormetix.android.R;
import de.tormetix.android.models.DaoSessionHolder;
import de.tormetix.android.models.entities.UserHistoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = UserHistoryTest.App.class)
public class UserHistoryTest {

    /** The older app class, which stores the history's database events; a device grants the manifest's network-state permission at install. */
    public static class App extends TormeTixApplication {
        @Override
        public void onCreate() {
            shadowOf(this).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
            super.onCreate();
        }
    }

    // the history is loaded by an AsyncTask: run the main looper until its result is there
    private static void idle(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedSearchesAreListedUnderTodayAndASelectedOneIsDeleted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SaveSearchToHistory history = new SaveSearchToHistory(app);
        history.saveSearch("Bäckerei", "Köln");
        history.saveSearch("Apotheke", "Bonn");
        history.saveSearch("Bäckerei", "Köln");

        UserHistoryActivity activity = Robolectric.buildActivity(UserHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.historyRecyclerView);
        idle(list);
        // one section header (today) and the two searches; the repeated one is kept once
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.today),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.userHistorySubtitle)).getText().toString());
        int apotheke = "Apotheke".equals(((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.searchString)).getText().toString()) ? 1 : 2;

        // a long press starts the edit mode with that row selected; delete removes it from the database
        list.findViewHolderForAdapterPosition(apotheke).itemView.performLongClick();
        idle(list);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.deletionContainer).getVisibility());
        activity.findViewById(R.id.deleteSelection).performClick();
        idle(list);
        List<UserHistoryItem> left = DaoSessionHolder.getDaoSession(app).getUserHistoryItemDao().loadAll();
        assertEquals(1, left.size());
        assertEquals("Bäckerei", left.get(0).getSearchString());
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
