/*
 * Drives the app from its splash screen through Robolectric: start builds the splash with a given
 * Intent, waits with the shared await helper until the splash records the next activity it starts,
 * checks that this is the start screen and builds the start screen from that same Intent. The
 * tests then check the start screen's tile lists, follow taps and menu items into the petrol,
 * information, browser and My pages screens, and check how a view link and a "deeplink" extra are
 * routed on. Page checks compare the URL a WebView last loaded and look for the page's title
 * anywhere in the toolbar's view tree.
 */
package de.tormetix.android.activities;

import static de.tormetix.android.activities.OldSearchTest.await;
import static de.tormetix.android.activities.OldSearchTest.count;
import static de.tormetix.android.activities.OldSearchTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import de.tormetix.android.R;
import de.tormetix.android.ShownRows;
import de.tormetix.android.detail.NativeSubscriberDetailActivity;
import de.tormetix.android.golocal.GsReview;
import de.tormetix.android.golocal.ReviewDao;
import de.tormetix.android.history.UserHistoryTest;
import de.tormetix.android.main.IdnStartActivity;
import de.tormetix.android.main.information.InformationActivity;
import de.tormetix.android.mypages.MyPagesActivity;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResultsActivity;
import de.tormetix.android.utils.helpers.PreferencesHelper;
import de.tormetix.android.webview.WebViewActivity;
import de.tormetix.android.webview.WebViewFragment;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job "old start": splash screen, its start-up jobs, the start screen with its tiles, and a deep link and a push payload routed on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UserHistoryTest.App.class)
public class OldStartTest {

    /** Starts the splash screen with the given Intent and opens the start screen it hands on to. */
    static IdnStartActivity start(Intent intent) throws InterruptedException {
        // setClass changes the caller's Intent in place, so any action, data and extras it carries
        // reach the splash screen unchanged.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)).setup().get();
        // A one-element array lets the lambda below store the Intent it finds, which a plain local
        // variable cannot take from inside a lambda.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so the condition keeps the first
        // start it sees; if none comes within await's limit of about 10 s, next[0] stays null and
        // the next line throws a NullPointerException.
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(IdnStartActivity.class.getName(), next[0].getComponent().getClassName());
        // Building the start screen from the Intent the splash handed on keeps the deep link data
        // and extras it forwarded.
        return Robolectric.buildActivity(IdnStartActivity.class, next[0]).setup().get();
    }

    @Test
    public void startUpJobsLeadToTheStartScreenWithItsTiles() throws Exception {
        IdnStartActivity startScreen = start(new Intent(Intent.ACTION_MAIN));
        // count only counts rows with a size inside their list's bounds, so this shows that both
        // lists got rows and laid them out, not merely that they exist.
        assertTrue(count(startScreen, R.id.idnStartVerticalRecyclerView) > 0);
        assertTrue(count(startScreen, R.id.idnStartCirclesHorizontalRecyclerView) > 0);
    }

    @Test
    public void aStartAfterTheRatingsMigrationKeepsTheNewestDraftShownOnMyPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesHelper.saveInt(app.getString(R.string.ratings_version), 2, app); // migrated at an earlier start
        // Two drafts for two different entries; after the start, My pages is searched for the
        // entry of the second draft only.
        new ReviewDao(app).addReview(new GsReview("loc-1002", "1002", "Pizzeria Da Lucia", 2, "Zu kalt", new Date()));
        new ReviewDao(app).addReview(new GsReview("loc-1001", "1001", "Bäckerei Sonnenkorn", 4, "Noch nicht fertig", new Date()));
        start(new Intent(Intent.ACTION_MAIN));

        MyPagesActivity myPages = Robolectric.buildActivity(MyPagesActivity.class).setup().get();
        // The scroll view is the ratings container's grandparent; scrolling it by its content's
        // full height brings the ratings list, at the bottom of the page, onto the screen, so its
        // rows are laid out.
        ScrollView page = (ScrollView) myPages.findViewById(R.id.local_ratings_overall_container).getParent().getParent();
        page.scrollTo(0, page.getChildAt(0).getHeight());
        ShownRows.withText(myPages.findViewById(R.id.local_ratings_container), "Bäckerei Sonnenkorn");
    }

    @Test
    public void ratgeberStageShowsTheGuidesLeadArticlesFirst() throws Exception {
        IdnStartActivity startScreen = start(new Intent(Intent.ACTION_MAIN));
        RecyclerView stage = startScreen.findViewById(R.id.idnStartHorizontalRecyclerView);
        // Both tiles are waited for because the order check below compares their on-screen
        // positions.
        await(() -> row(stage, R.id.idnStartTileTitle, "Zahnarzt") != null && row(stage, R.id.idnStartTileTitle, "Heizung") != null);
        View tile = row(stage, R.id.idnStartTileTitle, "Zahnarzt");
        assertEquals("Was die Kasse bei der Zahnreinigung zahlt", ShownRows.text(tile.findViewById(R.id.idnStartTileSubtitle)));
        // In the horizontal stage, a tile is first when its right edge lies at or left of the
        // other tile's left edge.
        assertTrue(tile.getRight() <= row(stage, R.id.idnStartTileTitle, "Heizung").getLeft()); // the newest lead article came last, so it is first
        assertNull(row(stage, R.id.idnStartTileTitle, "Umzug")); // no lead article

        // a tapped tile opens its article in a custom tab of the browser
        tile.performClick();
        Intent article = shadowOf(startScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, article.getAction());
        assertEquals("http://127.0.0.1:8089/partner/ratgeber/zahnreinigung", article.getDataString());
        // The session extra is what turns a plain view Intent into a custom tab launch.
        assertTrue(article.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void petrolInformationAndNewEntryPagesOpenTheAddressesTheStartLoaded() throws Exception {
        IdnStartActivity startScreen = start(new Intent(Intent.ACTION_MAIN));
        ShownRows.withText(startScreen.findViewById(R.id.idnStartVerticalRecyclerView), "Benzinpreise").performClick();
        PetrolActivity petrol = Robolectric.buildActivity(PetrolActivity.class, shadowOf(startScreen).getNextStartedActivity()).setup().get();
        // The WebView belongs to a child fragment inside the fragment tagged "PetrolFragment", so
        // both fragment managers are walked.
        WebViewFragment web = (WebViewFragment) petrol.getSupportFragmentManager().findFragmentByTag("PetrolFragment")
                .getChildFragmentManager().findFragmentById(R.id.petrol_webview_front);
        assertPage(petrol, web.getWebView(), "benzinpreise", "Benzinpreise");

        // The shadow clicks the menu item by its id, so the overflow menu never has to be opened.
        shadowOf(startScreen).clickMenuItem(R.id.menu_main_new_entry);
        assertPage(shadowOf(startScreen).getNextStartedActivity(), "eintrag-hinzufuegen", "Eintrag hinzufügen");
        shadowOf(startScreen).clickMenuItem(R.id.menu_main_item_information);
        InformationActivity info = Robolectric.buildActivity(InformationActivity.class, shadowOf(startScreen).getNextStartedActivity()).setup().get();
        // Each pair gives the row's title and the page's path; the opened browser must load that
        // path and show the same title.
        String[][] pages = {{"Über diese App", "ueber-diese-app"}, {"Impressum", "impressum"}, {"Nutzungsbedingungen", "nutzungsbedingungen"}, {"Datenschutz", "datenschutz"}};
        for (String[] page : pages) {
            ShownRows.withText(info.findViewById(R.id.information_recycler_view), page[0]).performClick();
            assertPage(shadowOf(info).getNextStartedActivity(), page[1], page[0]);
        }
    }

    /** The in-app browser the intent opens loads the replacement server's page and shows its title. */
    private static void assertPage(Intent browser, String page, String title) {
        // Screens started as WebViewActivity hold their WebViewFragment in the container, and its
        // WebView is handed on to the check below.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, browser).setup().get();
        assertPage(activity, ((WebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).getWebView(), page, title);
    }

    private static void assertPage(AppCompatActivity activity, WebView web, String page, String title) {
        // Robolectric's WebView shadow loads nothing; it only records the URL last passed to it,
        // which is what this compares.
        assertEquals("http://localhost:8089/cms/pages/" + page, shadowOf(web).getLastLoadedUrl());
        // The title doubles as the assertion's message, so a failure names the missing page.
        assertTrue(title, shows(activity.findViewById(R.id.toolbar_main), title));
    }

    /** Whether a text view in this view shows the text (shown, with a height). */
    private static boolean shows(View view, String text) {
        // A text view counts only when it is shown and has a height, so hidden or zero-height
        // copies of the title don't match.
        if (view instanceof TextView && view.isShown() && view.getHeight() > 0 && text.equals(((TextView) view).getText().toString())) return true;
        // Depth-first over the children of a ViewGroup, stopping at the first match; any other
        // view has no children and returns false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void deepLinkAndPushPayloadReachTheirScreens() throws Exception {
        // A view Intent whose custom-scheme URI carries the what and where of a search as path
        // segments.
        IdnStartActivity linked = start(new Intent(Intent.ACTION_VIEW, Uri.parse("tormetix://search/Bäckerei/Berlin")));
        // The start screen starts the results screen on its own while it is set up, so the Intent
        // is already recorded when start returns.
        Intent search = shadowOf(linked).getNextStartedActivity();
        assertEquals(DefaultSearchResultsActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Bäckerei", search.getStringExtra("EXTRA_SEARCH_TERM_WHAT"));
        assertEquals("Berlin", search.getStringExtra("EXTRA_SEARCH_TERM_WHERE"));

        // The push payload is a "deeplink" string extra on a plain main Intent.
        IdnStartActivity pushed = start(new Intent(Intent.ACTION_MAIN).putExtra("deeplink", "tormetix://detail/1001"));
        java.util.List<String> started = new java.util.ArrayList<>();
        // Every start the screen recorded is drained, since others may come before the detail
        // page; an Intent with no component is kept as its string, so the failure message lists
        // everything that started.
        for (Intent i; (i = shadowOf(pushed).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent() == null ? i.toString() : i.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(NativeSubscriberDetailActivity.class.getName()));
    }
}
