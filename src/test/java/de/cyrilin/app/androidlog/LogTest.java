/*
 * Checks that Log fills {} placeholders in order, appends any extra argument after ": ", evaluates
 * Log.string suppliers, cuts long tags and drops debug output. It also checks that a backslash
 * escapes a placeholder.
 */
package de.cyrilin.app.androidlog;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogTest {

    @Test
    public void placeholdersAreFilledAndLevelsBelowTheSettingDropped() {
        ShadowLog.clear();
        // The tag has 30 characters and the assertion expects its first 22. Three placeholders
        // take three arguments, and "Rest" is left over, so it is appended.
        Log.info("WipeHelperWithAVeryLongTagName", "Suche {} in {} ({} Treffer)", "Pizza", Log.string(() -> "Berlin"), 12, "Rest");
        // Debug lies below the active level, so only the info line reaches ShadowLog.
        Log.debug("Tag", "nicht geloggt {}", 1);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        assertEquals(1, logs.size());
        assertEquals(android.util.Log.INFO, logs.get(0).type);
        assertEquals("WipeHelperWithAVeryLon", logs.get(0).tag);
        assertEquals("Suche Pizza in Berlin (12 Treffer): Rest", logs.get(0).msg);

        // The exception takes no placeholder, so "arg" fills the only unescaped {}.
        Log.warn("Tag", "escaped \\{} and {}", new IllegalStateException("x"), "arg");
        assertTrue(ShadowLog.getLogsForTag("Tag").get(0).msg.startsWith("escaped {} and arg"));
    }
}
