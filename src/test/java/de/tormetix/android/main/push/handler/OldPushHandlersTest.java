/*
 * Sends intents with different extras through one MainPushHandlerFactory against a bare Activity
 * and reads each started activity back from that activity's shadow. Each push is checked right
 * after it is handled, because getNextStartedActivity removes the oldest unread intent. The
 * website push carries its URL as a second extra, and the test expects WebViewActivity to receive
 * it unchanged. The last two pushes, one with an unrecognised key and one with no extras, are
 * checked together: a single null result shows that neither of them started anything.
 */
package de.tormetix.android.main.push.handler;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import de.tormetix.android.activities.PetrolActivity;
import de.tormetix.android.offers.single.page.CurrentOffersActivity;
import de.tormetix.android.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** An old push opens the screen its key names; a push without a known key opens nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldPushHandlersTest {

    @Test
    public void eachPushKeyOpensItsScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity started = shadowOf(activity);
        MainPushHandlerFactory factory = new MainPushHandlerFactory();

        factory.handlePushMessage(new Intent().putExtra("OPEN_PETROL", "1"), activity);
        assertEquals(PetrolActivity.class.getName(), started.getNextStartedActivity().getComponent().getClassName());

        factory.handlePushMessage(new Intent().putExtra("OPEN_CURRENT_OFFERS", "1"), activity);
        assertEquals(CurrentOffersActivity.class.getName(), started.getNextStartedActivity().getComponent().getClassName());

        factory.handlePushMessage(new Intent().putExtra("EXTRA_OPEN_WEBSITE", "1")
                .putExtra("EXTRA_WEBSITE_URL", "http://localhost:8089/news"), activity);
        Intent web = started.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost:8089/news", web.getStringExtra(WebViewActivity.INTENT_KEY_URL));

        factory.handlePushMessage(new Intent().putExtra("UNKNOWN", "1"), activity);
        factory.handlePushMessage(new Intent(), activity);
        assertNull(started.getNextStartedActivity());
    }
}
