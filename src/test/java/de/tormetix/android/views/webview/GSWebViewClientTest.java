package de.tormetix.android.views.webview;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.RuntimeEnvironment;

import de.tormetix.android.R;
import de.tormetix.android.webview.WebViewActivity;
import de.tormetix.android.webview.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser hands tel, mail, share, map, external and close links to their handlers and loads the rest; its location web view gives the position only to the site it opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GSWebViewClientTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class,
            WebViewActivity.createInstance(app, "http://localhost:8089/offers/page/1", "Angebot")).setup().get();
    private final WebView page = ((WebViewFragment) browser.getSupportFragmentManager().findFragmentById(R.id.container)).getWebView();
    private final WebViewClient client = shadowOf(page).getWebViewClient();

    private Intent open(String url) {
        assertTrue(url, client.shouldOverrideUrlLoading(page, url));
        return shadowOf(browser).getNextStartedActivity();
    }

    @Test
    public void eachLinkGoesToItsHandler() {
        Intent dial = open("tel:0221123456");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0221123456", dial.getDataString());
        assertEquals("mailto:info@example.org", open("mailto:info@example.org").getDataString());
        assertEquals("mailto:a@example.org", open("gsemail:a@example.org").getDataString());
        Intent share = open("gsshare:Schau%20mal").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Schau mal", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("geo:0,0?q=50.9%2C6.9", open("gsmap:50.9,6.9").getDataString());
        Intent external = open("gsweb:https%3A%2F%2Fexample.org%2Fa");
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals("https://example.org/a", external.getDataString());
        assertFalse(client.shouldOverrideUrlLoading(page, "https://example.org/"));
        assertFalse(browser.isFinishing());
        assertTrue(client.shouldOverrideUrlLoading(page, "gsclose:"));
        assertTrue(browser.isFinishing());
    }

    @Test
    public void aCloseLinkClosesTheBrowserAfterTheScreenWasBuiltAgain() {
        // a rotation builds the screen again
        WebViewActivity rebuilt = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.createInstance(app, "http://localhost:8089/offers/page/1", "Angebot")).setup().recreate().get();
        WebView shown = ((WebViewFragment) rebuilt.getSupportFragmentManager().findFragmentById(R.id.container)).getWebView();
        assertTrue(shadowOf(shown).getWebViewClient().shouldOverrideUrlLoading(shown, "gsclose:"));
        assertTrue(rebuilt.isFinishing());
    }

    @Test
    public void theLocationWebViewGivesThePositionOnlyToTheSiteItOpened() {
        WebViewActivity places = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.createInstance(app, "http://localhost:8089/offers/page/1", "Orte")
                        .putExtra(WebViewActivity.BITPLACES_WEBVIEW, true)).setup().get();
        WebView shown = ((WebViewFragment) places.getSupportFragmentManager().findFragmentById(R.id.container)).getWebView();
        WebChromeClient chrome = shadowOf(shown).getWebChromeClient();
        Map<String, Boolean> granted = new HashMap<>();
        chrome.onGeolocationPermissionsShowPrompt("http://localhost:8089/", (origin, allow, retain) -> granted.put(origin, allow));
        chrome.onGeolocationPermissionsShowPrompt("https://example.org/", (origin, allow, retain) -> granted.put(origin, allow));
        assertTrue(granted.get("http://localhost:8089/"));
        assertFalse(granted.get("https://example.org/"));
    }
}
