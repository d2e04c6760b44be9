/*
 * Binds two text rows into a RecyclerView through RecyclerViewComplete.inflate and checks what the
 * rows show. It also checks that a second click right after the first is dropped.
 */
package de.cyrilin.app.guihelper.views;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecyclerViewCompleteTest {

    /**
     * Builds a row converter that puts the given text into android.R.id.text1. The test casts each
     * row to TextView, so with layout id -1 the row itself is that text view.
     */
    static RecyclerViewComplete.LayoutConverter item(String name) {
        return new RecyclerViewComplete.LayoutConverter() {
            @NonNull @Override public List<RecyclerViewComplete.ValueUpdater> valueToResId(@NonNull Context context) {
                return List.of(new RecyclerViewComplete.ValueLayoutId(name, android.R.id.text1));
            }
            @Override public int getListitemLayoutId() { return -1; }
        };
    }

    @Test
    public void listShowsItsItemsAndReportsClicks() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        activity.setContentView(rv);
        List<RecyclerViewComplete.LayoutConverter> items = List.of(item("Bäckerei Schulz"), item("Apotheke am Markt"));
        List<Integer> clicked = new ArrayList<>();

        // The listener records only the clicked position.
        RecyclerViewComplete.inflate(rv, items, new RecyclerViewComplete.RecyclerViewData(activity, null, -1),
                (view, position, d) -> clicked.add(position));
        // Runs the posted layout work so the rows exist before they are counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, rv.getChildCount());
        assertEquals("Apotheke am Markt", ((TextView) rv.getChildAt(1)).getText().toString());
        // Both the emulated clock and real time are moved past the double-click window, so the
        // first click is counted.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Thread.sleep(600); // clicks within 500 ms of the row's creation count as double clicks
        rv.getChildAt(1).performClick();
        rv.getChildAt(1).performClick(); // within 500 ms: dropped
        // Two clicks on row 1 give a single entry.
        assertEquals(List.of(1), clicked);
    }
}
