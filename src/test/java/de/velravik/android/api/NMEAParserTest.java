package de.velravik.android.api;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The replay of an NMEA log as locations. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NMEAParserTest {

    /** A log that can't be opened ends the replay, as the end of a log does. */
    @Test
    public void replayOfAMissingLogEnds() throws Exception {
        File missing = new File(RuntimeEnvironment.getApplication().getFilesDir(), "missing.nmea");
        ParserThread replay = new ParserThread(new NMEAParser(missing.getPath(), false), null, 1000);
        replay.start();
        replay.join(2000);
        boolean ended = !replay.isAlive();
        replay.stopParser();
        assertTrue(ended);
    }
}
