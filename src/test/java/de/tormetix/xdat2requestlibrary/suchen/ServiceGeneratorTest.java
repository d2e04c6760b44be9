package de.tormetix.xdat2requestlibrary.suchen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import de.tormetix.xdat2requestlibrary.suchparameter.parameter.detailsuche.DetailSucheParameter;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older search API's services, with the log display of the library's login switched on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceGeneratorTest {
    private static final String USER = "YOUR_XDAT2_USERNAME";
    private static final String PASSWORD = "YOUR_XDAT2_PASSWORD";

    @After
    public void logsOff() {
        new Login(USER, PASSWORD, "android", "4", Login.LIVE_SYSTEM, false);
    }

    @Test
    public void shownRequestLogHoldsNoCredentials() throws Exception {
        new Login(USER, PASSWORD, "android", "4", Login.LIVE_SYSTEM, true);
        StringBuilder log = new StringBuilder();
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) { log.append(record.getMessage()).append('\n'); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger logger = Logger.getLogger(OkHttpClient.class.getName());
        logger.addHandler(handler);
        try {
            Detailsuchen.findeTeilnehmer(new DetailSucheParameter("1001"), null).execute();
        } finally {
            logger.removeHandler(handler);
        }

        assertTrue(log.toString().contains("Authorization"));
        assertFalse(log.toString().contains(ServiceGenerator.createBasicAuthentication(USER, PASSWORD)));
    }
}
