package de.tormetix.android.history;

import android.app.Application;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserHistoryTest {

    private static void idle() {
        ShadowLooper.idleMainLooper();
        Robolectric.flushBackgroundThreadScheduler();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedSearchesAreListedUnderTodayAndASelectedOneIsDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        SaveSearchToHistory history = new SaveSearchToHistory(app);
        history.saveSearch("Bäckerei", "Köln");
        history.saveSearch("Apotheke", "Bonn");
        history.saveSearch("Bäckerei", "Köln");

        UserHistoryActivity activity = Robolectric.buildActivity(UserHistoryActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.historyRecyclerView);
        // one section header (today) and the two searches; the repeated one is kept once
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.today),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.userHistorySubtitle)).getText().toString());
        assertEquals("Apotheke", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.searchString)).getText().toString());

        // a long press starts the edit mode with that row selected; delete removes it from the database
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.deletionContainer).getVisibility());
        activity.findViewById(R.id.deleteSelection).performClick();
        idle();
        List<UserHistoryItem> left = DaoSessionHolder.getDaoSession(app).getUserHistoryItemDao().loadAll();
        assertEquals(1, left.size());
        assertEquals("Bäckerei", left.get(0).getSearchString());
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
