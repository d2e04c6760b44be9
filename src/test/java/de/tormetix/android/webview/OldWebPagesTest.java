package de.tormetix.android.webview;

import android.app.Application;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import de.tormetix.android.R;
import de.tormetix.android.activities.CinemaProgramActivity;
import de.tormetix.android.activities.PetrolActivity;
import de.tormetix.android.fragments.cinema.CinemaProgramFragment;
import de.tormetix.android.utils.helpers.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser loads the page it is given and leaves on back; the petrol page loads its stored address; the cinema screen opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldWebPagesTest {

    @Test
    public void browserPetrolAndCinemaPagesOpen() {
        Application app = RuntimeEnvironment.getApplication();
        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.createInstance(app, "http://localhost:8089/offers/page/1", "Angebot")).setup().get();
        assertEquals("Angebot", browser.getSupportActionBar().getTitle().toString());
        WebView page = ((WebViewFragment) browser.getSupportFragmentManager().findFragmentById(R.id.container)).getWebView();
        assertEquals("http://localhost:8089/offers/page/1", shadowOf(page).getLastLoadedUrl());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());

        PreferencesHelper.saveString(app.getString(R.string.webview_urls_key_benzinpreis_phone), "http://localhost:8089/benzinpreise", app);
        PetrolActivity petrol = Robolectric.buildActivity(PetrolActivity.class).setup().get();
        Fragment petrolPage = petrol.getSupportFragmentManager().findFragmentByTag("PetrolFragment");
        WebViewFragment web = (WebViewFragment) petrolPage.getChildFragmentManager().findFragmentById(R.id.petrol_webview_front);
        assertEquals("http://localhost:8089/benzinpreise", shadowOf(web.getWebView()).getLastLoadedUrl());

        CinemaProgramActivity cinema = Robolectric.buildActivity(CinemaProgramActivity.class).setup().get();
        assertTrue(cinema.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CinemaProgramFragment);
    }
}
