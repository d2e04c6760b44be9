/*
 * Checks that a listener from DoubleClickAvoidance.createOnClickListener runs its action on the
 * first click and then ignores clicks until the action hands back its Unpause handle through
 * callWhenDone, or until enough clicks are blocked within one pause.
 */
package de.tormetix.android.preventdoubleclick;

import android.app.Application;
import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoubleClickAvoidanceTest {

    @Test
    public void repeatedClicksAreBlockedUntilDoneOrTheFifth() {
        // Each run stores its Unpause handle here, so the list size counts the runs and the stored
        // handle lets the test end a pause by hand.
        List<DoubleClickAvoidance.Unpause> runs = new ArrayList<>();
        View button = new View(RuntimeEnvironment.getApplication());
        button.setOnClickListener(DoubleClickAvoidance.createOnClickListener((done, view) -> runs.add(done)));

        button.performClick();
        button.performClick();
        button.performClick();
        assertEquals(1, runs.size());

        // Ending the first pause through its own handle lets the next click run the action again
        // at once.
        runs.get(0).callWhenDone();
        button.performClick();
        assertEquals(2, runs.size());

        button.performClick();
        button.performClick();
        button.performClick();
        assertEquals(2, runs.size()); // the clicks blocked in the earlier pause don't count
        button.performClick(); // the fourth blocked click of this pause frees the listener
        assertEquals(3, runs.size());
    }
}
