package de.velravik.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The replay of an NMEA log as locations. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NMEAParserTest {

    private static File log(String name, String text) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
        return file;
    }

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

    /** With the delay on, a fix whose time field is empty is still replayed. */
    @Test
    public void replayWithDelayGoesOnPastAFixWithoutTime() throws Exception {
        File file = log("track.nmea", "$GPRMC,123519,A,4807.038,N,01131.000,E,022.4,084.4,230394,003.1,W*6A\n"
                + "$GPRMC,,A,4807.040,N,01131.002,E,022.4,084.4,230394,003.1,W*6A\n");
        NMEAParser parser = new NMEAParser(file.getPath(), true);
        parser.next();
        Location second = parser.next();
        assertEquals(48.1173, second.getLatitude(), 0.0001);
    }

    /** With looping on, the replay starts over at the log's end. */
    @Test
    public void loopedReplayStartsOverAtTheEnd() throws Exception {
        File file = log("loop.nmea", "$GPRMC,123519,A,4807.038,N,01131.000,E,022.4,084.4,230394,003.1,W*6A\n");
        BlockingQueue<Location> replayed = new LinkedBlockingQueue<>();
        ParserThread replay = new ParserThread(new NMEAParser(file.getPath(), false), replayed::add, 10);
        replay.setLoop(true);
        replay.start();
        replayed.poll(2, TimeUnit.SECONDS);
        Location again = replayed.poll(2, TimeUnit.SECONDS);
        replay.stopParser();
        assertNotNull(again);
    }

    /** With the delay on, a log that runs past midnight replays its first fix again after a reset. */
    @Test
    public void delayedReplayGivesTheFirstFixAgainAfterAReset() throws Exception {
        File file = log("midnight.nmea", "$GPRMC,235959,A,4807.038,N,01131.000,E,022.4,084.4,230394,003.1,W*6A\n"
                + "$GPRMC,000000,A,4807.040,N,01131.002,E,022.4,084.4,240394,003.1,W*6A\n");
        NMEAParser parser = new NMEAParser(file.getPath(), true);
        parser.next();
        parser.next();
        parser.next();
        parser.reset();
        Location first = parser.next();
        assertEquals(48.1173, first.getLatitude(), 0.0001);
    }
}
