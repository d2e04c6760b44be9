/*
 * Opens an entry's detail page the way the result list does: the request for the entry goes out
 * first, then the page is built with the tab to show, and open idles the main looper until the
 * title is filled. Answers come from the local LocalTopsServer over Retrofit on another thread and
 * reach the page through the static event bus, which keeps the last answer sticky, so each test
 * removes that answer beforehand and destroys its page afterwards. The tests tap action rows,
 * tabs, photos, the review form and the toolbar heart, and check the Intents the application
 * shadow recorded, the favourites database, a registered broadcast receiver and reviews stored
 * through the review API.
 */
package de.tormetix.android.detail;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import de.cyrilin.localtops.LocalTopsServer;
import de.tormetix.android.R;
import de.tormetix.android.ShownRows;
import de.tormetix.android.detail.rating.single.page.NativeSubscriberRatingActivity;
import de.tormetix.android.detail.photos.single.page.NativeSubscriberPhotoActivity;
import de.tormetix.android.favorites.FavoritesDaoXdat2;
import de.tormetix.android.golocal.NewReviewActivity;
import de.tormetix.android.golocal.api.GoLocalAPI;
import de.tormetix.android.golocal.api.GoLocalConfig;
import de.tormetix.android.golocal.api.GoLocalPersistence;
import de.tormetix.android.golocal.api.LoginResponse;
import de.tormetix.android.golocal.api.Review;
import de.tormetix.android.history.UserHistoryTest;
import de.tormetix.android.services.SyncFavoritesBroadcastReceiver;
import de.tormetix.android.searches.searchrequests.events.detailseite.DetailseitenCommand;
import de.tormetix.android.searches.searchrequests.requests.detailsuche.DetailsAnhandIdRequest;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResultsActivity;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Detail page of an entry of the older search, opened the way the result list opens it (entry id and search centre). */
@RunWith(RobolectricTestRunner.class)
@Config(application = UserHistoryTest.App.class)
public class DetailPageTest {

    static {
        // Retrofit hands answers to the main thread only on Android's VM, as the app expects
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * Holds the page opened last so the after-hook can destroy it; a test that opens a second page
     * destroys the first one itself.
     */
    private ActivityController<NativeSubscriberDetailActivity> controller;

    @Before
    public void noEarlierAnswer() throws Exception {
        // Ensures the local server runs before any request of the test.
        LocalTopsServer.ensureRunning();
        // the bus is static and keeps the last answer sticky: this page must show its own request's
        EventBusUtil.getInstance().removeStickyEvent(DetailseitenCommand.class);
    }

    @After
    public void close() {
        // controller is still null when a test fails before it opens a page.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Entry 1001 is the entry opened by default.
     */
    private NativeSubscriberDetailActivity open(NativeSubscriberDetailViewPagerTabs tab) throws InterruptedException {
        return open("1001", tab);
    }

    /** BaseSearchResults.openDetailFragment: the request for the entry, then the page with the tab to show. */
    private NativeSubscriberDetailActivity open(String entry, NativeSubscriberDetailViewPagerTabs tab) throws InterruptedException {
        // The request is sent before the page exists; its answer is kept sticky on the bus, so the
        // page still gets it once it subscribes during setup.
        DetailsAnhandIdRequest.getTeilnehmer(entry, "", new GeoLocationParameter(13.41, 52.54));
        controller = Robolectric.buildActivity(NativeSubscriberDetailActivity.class,
                NativeSubscriberDetailActivity.createIntent(tab, RuntimeEnvironment.getApplication())).setup();
        NativeSubscriberDetailActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.native_detail_subscriber_title);
        // Polls up to 500 times, 20 ms apart (about 10 s), idling the main looper each round so
        // the answer handed to it is delivered; the loop ends without failing if the title stays
        // empty.
        for (int i = 0; i < 500 && title.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // the page switches to the asked tab 100 ms after the answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    @Test
    public void theEntryFromTheSearchApiFillsHeaderAndTabs() throws InterruptedException {
        NativeSubscriberDetailActivity activity = open(NativeSubscriberDetailViewPagerTabs.DEFAULT);
        TextView title = activity.findViewById(R.id.native_detail_subscriber_title);
        assertEquals("Bäckerei Sonnenkorn", ShownRows.text(title));
        // actions, overview, opening times, ratings and keywords (two branches); the overview is shown first
        assertEquals(5, ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.main_content_tabs)).getTabCount());
        // Asking for DEFAULT opens the pager on the overview tab.
        assertEquals(NativeSubscriberDetailViewPagerTabs.OVERVIEW.getValue(),
                ((DetailContentViewPager) activity.findViewById(R.id.main_content_pager)).getCurrentItem());
    }

    @Test
    public void thePageIsRestoredAfterItsProcessEnded() throws InterruptedException {
        open(NativeSubscriberDetailViewPagerTabs.DEFAULT);
        Bundle saved = new Bundle();
        // State is saved before the page is destroyed, as the system does before it ends the
        // process.
        controller.saveInstanceState(saved);
        controller.pause().stop().destroy();
        // the system keeps the saved state as a parcel while the app's process is gone
        Parcel parcel = Parcel.obtain();
        // Writing the Bundle to a Parcel and reading it back turns every saved value into its
        // parcelled form, so any value that can't survive parcelling fails here.
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        // The page is rebuilt from the restored state without sending a new request for the entry.
        controller = Robolectric.buildActivity(NativeSubscriberDetailActivity.class,
                NativeSubscriberDetailActivity.createIntent(NativeSubscriberDetailViewPagerTabs.DEFAULT, RuntimeEnvironment.getApplication())).setup(restored);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // the page waits for its entry again; the lists of its tabs come back from the parcel
        assertTrue(controller.get().findViewById(R.id.loadingScreenDetailPage).isShown());
    }

    /** A device app that takes the intent (dialer, mail). */
    public static void installAppFor(Intent intent) {
        // A ResolveInfo registered for the Intent makes the package manager report an activity
        // that handles it, so queries for that Intent find one in this test.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "device.app";
        app.activityInfo.name = "device.app.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    /** Taps the action row with the given title and returns what it started. */
    private static Intent tapAction(RecyclerView rows, int title) throws InterruptedException {
        // scrolledTo finds the row by its title text; the click goes to the row's call container,
        // not to the row itself.
        ShownRows.scrolledTo(rows, rows.getContext().getString(title)).findViewById(R.id.native_detail_call_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The application shadow is read, since it also records starts made through the activity
        // or its fragments.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void actionRowsCallMailOpenTheSiteRouteShareSaveTheContactAndTheFavourite() throws InterruptedException {
        // Handlers for dialling and mail are registered before the page opens, so the call and
        // mail rows have an app to start.
        installAppFor(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0304417001")));
        installAppFor(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        NativeSubscriberDetailActivity activity = open(NativeSubscriberDetailViewPagerTabs.ACTION);
        // The ACTION tab is the pager's first page, index 0.
        assertEquals(0, ((DetailContentViewPager) activity.findViewById(R.id.main_content_pager)).getCurrentItem());
        RecyclerView rows = activity.findViewById(R.id.native_detail_actions_recyclerview);

        Intent call = tapAction(rows, R.string.native_detail_action_call);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:0304417001", call.getDataString());
        Intent mail = tapAction(rows, R.string.native_detail_send_mail);
        assertArrayEquals(new String[]{"info@sonnenkorn.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("https://sonnenkorn.example", tapAction(rows, R.string.native_detail_actions_website).getDataString());
        Intent route = tapAction(rows, R.string.native_detail_action_navigate);
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // Only the start of the navigation URI is checked: it begins with the entry's street,
        // URL-encoded.
        assertTrue(route.getDataString(), route.getDataString().startsWith("google.navigation:q=Kastanienallee%2012"));
        // The share row starts a chooser; the share Intent itself travels in its EXTRA_INTENT
        // extra.
        Intent share = tapAction(rows, R.string.native_detail_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Bäckerei Sonnenkorn", share.getStringExtra(Intent.EXTRA_SUBJECT));
        Intent contact = tapAction(rows, R.string.native_detail_save_to_addressbook);
        assertEquals(ContactsContract.Intents.Insert.ACTION, contact.getAction());
        // The phone number for the contact keeps its spacing, unlike the compact tel: URI of the
        // call row.
        assertEquals("030 4417001", contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        // the favourite row keeps the entry, a second tap drops it
        FavoritesDaoXdat2 favourites = new FavoritesDaoXdat2(activity);
        tapAction(rows, R.string.native_detail_favorite);
        assertEquals("1001", favourites.getFavorites().get(0).getId());
        tapAction(rows, R.string.native_detail_favorite);
        assertTrue(favourites.getFavorites().isEmpty());
    }

    @Test
    public void aTappedBranchOfTheKeywordsTabStartsItsSearchInTheEntrysCity() throws InterruptedException {
        NativeSubscriberDetailActivity activity = open(NativeSubscriberDetailViewPagerTabs.DEFAULT);
        ((DetailContentViewPager) activity.findViewById(R.id.main_content_pager)).setCurrentItem(4);
        // Idling after the switch to the keywords tab, index 4, lets its list of branches lay out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView branches = activity.findViewById(R.id.detail_branches_recyclerview);
        // A tapped branch first asks for confirmation in a dialog, and only the positive button
        // starts the search.
        ShownRows.scrolledTo(branches, "Café").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent search = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DefaultSearchResultsActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Café", search.getStringExtra("EXTRA_SEARCH_TERM_WHAT"));
        // The where of the search is the entry's city, not the search centre given with the
        // request.
        assertEquals("Berlin", search.getStringExtra("EXTRA_SEARCH_TERM_WHERE"));
    }

    @Test
    public void theRatingsTabListsTheNewestReviewsAndOpensTheReviewForm() throws InterruptedException {
        NativeSubscriberDetailActivity activity = open(NativeSubscriberDetailViewPagerTabs.RATING);
        // The RATING tab is the pager's page at index 3.
        assertEquals(3, ((DetailContentViewPager) activity.findViewById(R.id.main_content_pager)).getCurrentItem());
        RecyclerView reviews = activity.findViewById(R.id.native_detail_rating_recyclerview);
        // the page scrolled down to the reviews below the header
        reviews.requestRectangleOnScreen(new Rect(0, 0, reviews.getWidth(), reviews.getHeight()), true);
        List<View> shown = ShownRows.of(reviews, 2);
        assertEquals(2, shown.size());
        // The first row shown holds the newest review's text.
        assertTrue(ShownRows.texts(shown.get(0)).contains("Das beste Roggenbrot im Kiez."));

        activity.findViewById(R.id.native_detail_review_create_container).findViewById(R.id.button).performClick();
        Intent form = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewReviewActivity.class.getName(), form.getComponent().getClassName());
        // The form is keyed by the entry's location id, not by its entry id.
        assertEquals("loc-1001", form.getStringExtra(NewReviewActivity.KEY_LOCATION_ID));

        // a tapped review opens the page of all reviews, whose rows show as well
        shown.get(0).findViewById(R.id.native_detail_single_rating_review).performClick();
        Intent all = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The page of all reviews is built from the Intent the tap recorded, and its list must
        // show the same review.
        NativeSubscriberRatingActivity page = Robolectric.buildActivity(NativeSubscriberRatingActivity.class, all).setup().get();
        ShownRows.withText(page.findViewById(R.id.detailRatingRecyclerView), "Das beste Roggenbrot im Kiez.");
    }

    @Test
    public void aReviewWrittenLoggedOutIsSentAfterTheLoginWithTheStarsShownAndListedWithTheEntrysReviews() throws Exception {
        // Entry 1002, opened while no user is logged in.
        NativeSubscriberDetailActivity activity = open("1002", NativeSubscriberDetailViewPagerTabs.RATING);
        activity.findViewById(R.id.native_detail_review_create_container).findViewById(R.id.button).performClick();
        NewReviewActivity form = Robolectric.buildActivity(NewReviewActivity.class,
                shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Idling once lets the rating bar lay out, so its stars have positions to touch.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup stars = form.findViewById(R.id.review_ratingBar);
        View fourth = stars.getChildAt(3);
        // A down and then an up event at the centre of the fourth star, in the bar's own
        // coordinates, tap it as a finger would.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, fourth.getLeft() + fourth.getWidth() / 2f, fourth.getHeight() / 2f, 0));
        }
        // Counts the stars whose drawable was made from the full-star resource; four means the
        // stars up to the tapped one are filled.
        int full = 0;
        for (int i = 0; i < stars.getChildCount(); i++) {
            if (shadowOf(((ImageView) stars.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.ic_ratingstar_full) full++;
        }
        assertEquals(4, full);
        String text = "Knusprige Pizza, gern wieder.";
        ((EditText) form.findViewById(R.id.review_text_input)).setText(text);
        // Sending while logged out doesn't send yet; the form shows its login screen instead.
        form.findViewById(R.id.new_review_toolbar_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // logged out: the login screen shows, and the login (an account made before) sends the review kept in the form
        EditText name = form.findViewById(R.id.login_username);
        assertTrue(name.isShown() && name.getHeight() > 0);
        GoLocalAPI api = new GoLocalAPI(GoLocalConfig.fromContext(form));
        // nanoTime gives each run a new account name, so the registration doesn't clash with
        // accounts left on the server by earlier runs.
        String account = "gast" + System.nanoTime();
        api.register(account + "@example.org", account, "geheim55").execute();
        name.setText(account);
        ((EditText) form.findViewById(R.id.login_password)).setText("geheim55");
        form.findViewById(R.id.loginButton).performClick();
        Review stored = null;
        // Each round idles the main looper so the login and the send it triggers can go on, then
        // asks the API for this user's review of the entry; after 500 rounds without one, stored
        // stays null and the next line throws a NullPointerException.
        for (int i = 0; i < 500 && stored == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            stored = api.getUserReview(GoLocalPersistence.loadUserId(form), "loc-1002", null).execute().getResponse().getReview();
        }
        assertEquals(text, stored.getReviewText());
        assertEquals(4, stored.getStars());

        // The first page is destroyed by hand because the second open replaces controller, and the
        // after-hook would destroy only the second.
        controller.pause().stop().destroy();
        RecyclerView reviews = open("1002", NativeSubscriberDetailViewPagerTabs.RATING).findViewById(R.id.native_detail_rating_recyclerview);
        reviews.requestRectangleOnScreen(new Rect(0, 0, reviews.getWidth(), reviews.getHeight()), true);
        // The reopened page sends a new request, so the review just stored appears among the
        // entry's reviews.
        ShownRows.withText(reviews, text);
    }

    @Test
    public void aTappedPhotoOpensTheFullScreenGallery() throws InterruptedException {
        NativeSubscriberDetailActivity activity = open(NativeSubscriberDetailViewPagerTabs.DEFAULT);
        ViewPager photos = activity.findViewById(R.id.pager);
        // the map, two photos and a copy at each end for the wrap-around; the first photo is shown
        assertEquals(5, photos.getAdapter().getCount());
        // instantiateItem gives the fragment the adapter keeps for the current position, whose
        // view already exists.
        Fragment shown = (Fragment) photos.getAdapter().instantiateItem(photos, photos.getCurrentItem());
        shown.getView().findViewById(R.id.photo_pager_image).performClick();
        Intent gallery = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NativeSubscriberPhotoActivity.class.getName(), gallery.getComponent().getClassName());
        NativeSubscriberPhotoActivity fullScreen = Robolectric.buildActivity(NativeSubscriberPhotoActivity.class, gallery).setup().get();
        ViewPager pages = fullScreen.findViewById(R.id.native_detail_photo_view_pager);
        // The gallery holds only the two photos, without the map or the wrap-around copies, and
        // opens on the first.
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void aFavouriteRemovedBeforeTheReviewLookupAnswersStaysRemoved() throws Exception {
        // a user who has reviewed the entry: saving it looks the review up to mark it as rated
        GoLocalAPI api = new GoLocalAPI(GoLocalConfig.fromContext(RuntimeEnvironment.getApplication()));
        // Registers a new user, logs in and adds a five-star draft for the entry's location, then
        // stores the user id where the app reads it.
        String account = "fan" + System.nanoTime();
        api.register(account + "@example.org", account, "geheim66").execute();
        LoginResponse login = api.login(account, "geheim66").execute().getResponse();
        new GoLocalAPI(GoLocalConfig.fromContext(RuntimeEnvironment.getApplication()), login.getUserId(), login.getSessionKey())
                .addReviewDraft("loc-1002", 5, "Die beste Pizza im Viertel.").execute();
        GoLocalPersistence.saveUserId(RuntimeEnvironment.getApplication(), login.getUserId());

        NativeSubscriberDetailActivity activity = open("1002", NativeSubscriberDetailViewPagerTabs.DEFAULT);
        // The heart is the action view of the save item in the toolbar's menu.
        View heart = ((Toolbar) activity.findViewById(R.id.toolbar_main)).getMenu().findItem(R.id.menu_main_item_save)
                .getActionView().findViewById(R.id.favorite_menu_button);
        assertTrue(heart.isShown() && heart.getHeight() > 0);
        // saved and removed again before the main thread takes the lookup's answer
        heart.performClick();
        FavoritesDaoXdat2 favourites = new FavoritesDaoXdat2(activity);
        // Saving writes the favourite at once, before any idle, while the review lookup's answer
        // is still pending.
        assertEquals("1002", favourites.getFavorites().get(0).getId());
        heart.performClick();
        // The loop ends early only if a late answer brings the favourite back; otherwise it runs
        // all 100 rounds (about 2 s), giving the lookup's answer time to arrive.
        for (int i = 0; i < 100 && favourites.getFavorites().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(favourites.getFavorites().isEmpty());
    }

    @Test
    public void theToolbarHeartKeepsTheFavouriteAndTheSyncBroadcastReachesTheResultList() throws InterruptedException {
        // the receiver as the result list registers it while it shows
        List<String> synced = new ArrayList<>();
        // The receiver passes each synced id to the interface, and synced collects them in order.
        SyncFavoritesBroadcastReceiver receiver = new SyncFavoritesBroadcastReceiver();
        receiver.setSyncFavoritesInterface(synced::add);
        // Registered on the application for the action the page broadcasts, so it gets the
        // broadcast as the result list would.
        RuntimeEnvironment.getApplication().registerReceiver(receiver, new IntentFilter("de.tormetix.android.SYNC_FAVORITES"));

        NativeSubscriberDetailActivity activity = open(NativeSubscriberDetailViewPagerTabs.DEFAULT);
        Toolbar toolbar = activity.findViewById(R.id.toolbar_main);
        toolbar.getMenu().findItem(R.id.menu_main_item_save).getActionView().findViewById(R.id.favorite_menu_button).performClick();
        // Idling delivers the broadcast the tap sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1001", new FavoritesDaoXdat2(activity).getFavorites().get(0).getId());
        // Exactly one sync, carrying the entry's id.
        assertEquals(List.of("1001"), synced);
    }
}
