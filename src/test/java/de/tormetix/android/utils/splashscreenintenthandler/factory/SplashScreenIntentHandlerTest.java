package de.tormetix.android.utils.splashscreenintenthandler.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import de.tormetix.android.main.IdnStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job "old start": the splash screen routes a deep link and a push payload to the start screen's search. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashScreenIntentHandlerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void deepLinkBecomesAWhatWhereSearch() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tormetix://search/Bäckerei/Berlin"));
        Intent next = new SplashScreenIntentHandler().getIntentToHandle(context, link);
        assertEquals(IdnStartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("EXTRA_SEARCH_STANDARD"));
        assertEquals("Bäckerei", next.getStringExtra("EXTRA_WHAT"));
        assertEquals("Berlin", next.getStringExtra("EXTRA_WHERE"));
        assertTrue(next.getBooleanExtra("NO_HISTORY", false));
    }

    @Test
    public void aLinkToMyPagesOpensTheFavourites() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tormetix://navigate/NAV_TO_MYPAGES"));
        Intent next = new SplashScreenIntentHandler().getIntentToHandle(context, link);
        assertEquals(IdnStartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("OPEN_FAVORITES"));
    }

    @Test
    public void pushPayloadOpensTheEntryAndOtherLinksOnlyStart() {
        Intent push = new Intent(Intent.ACTION_MAIN).putExtra("deeplink", "tormetix://detail/1001");
        Intent next = new SplashScreenIntentHandler().getIntentToHandle(context, push);
        assertTrue(next.hasExtra("EXTRA_SEARCH_DETAILS"));
        assertEquals("1001", next.getStringExtra("EXTRA_WHAT"));

        Intent foreign = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/search/x/y"));
        Intent plain = new SplashScreenIntentHandler().getIntentToHandle(context, foreign);
        assertEquals(IdnStartActivity.class.getName(), plain.getComponent().getClassName());
        assertFalse(plain.hasExtra("EXTRA_WHAT"));
    }
}
