/*
 * Drives the my-pages screen and the full ratings list under Robolectric against a local review
 * server that is started before each test. Each test seeds state first, either through
 * GoLocalPersistence and ReviewDao or by registering a fresh user through GoLocalAPI. It then
 * builds the activity and reads rows through the ShownRows helpers. Last, it checks either the
 * Intent the screen started or what the server returns afterwards. The static block and the await
 * helper together let network answers posted to the main looper arrive while the test thread
 * waits.
 */
package de.tormetix.android.mypages;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import de.cyrilin.localtops.LocalTopsServer;
import de.tormetix.android.R;
import de.tormetix.android.ShownRows;
import de.tormetix.android.golocal.NewReviewActivity;
import de.tormetix.android.golocal.GsReview;
import de.tormetix.android.golocal.ReviewDao;
import de.tormetix.android.golocal.api.GoLocalAPI;
import de.tormetix.android.golocal.api.GoLocalConfig;
import de.tormetix.android.golocal.api.GoLocalPersistence;
import de.tormetix.android.golocal.api.LoginResponse;
import de.tormetix.android.history.UserHistoryTest;
import de.tormetix.android.mypages.rating.RatingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My pages: the reviews published through the review API of the replacement server and the drafts kept on the device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UserHistoryTest.App.class)
public class MyPagesTest {

    static {
        // Retrofit hands answers to the main thread only on Android's VM, as the app expects
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * The shared Robolectric application: the persistence calls and API config below read from it
     * and write to it, so the user id and session key a test saves are visible to the activities
     * it builds.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 500 times, idling the main looper before each 20 ms sleep so queued callbacks
     * run; it gives up after about 10 s without failing, so callers must assert the outcome
     * themselves, as the deletion test does right after it.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Before
    public void serverRuns() throws Exception {
        // Runs before each test so every API call and activity load finds the local server up.
        LocalTopsServer.ensureRunning();
    }

    @Test
    public void theLatestPublishedReviewAndTheLatestDraftAreShown() throws InterruptedException {
        // erika (data/olddetail.json) logged in before; a review of hers waits on the device
        GoLocalPersistence.saveUserId(app, "u1");
        // A draft stored on the device with 4 stars and a location id; the star count and the id
        // are what the assertions below check.
        new ReviewDao(app).addReview(new GsReview("loc-1001", "1001", "Bäckerei Sonnenkorn", 4, "Noch nicht fertig", new Date()));

        // setup() takes the activity through create, start, resume and visible in one call.
        MyPagesActivity activity = Robolectric.buildActivity(MyPagesActivity.class).setup().get();
        // The first row that ShownRows.of returns for the published container must name the place
        // of the user's latest published review.
        assertTrue(ShownRows.texts(ShownRows.of(activity.findViewById(R.id.published_ratings_container), 1).get(0)).contains("Autowerkstatt Kraft"));
        // the drafts sit below the screen's end: scrolled into view, the tapped draft opens in the review form
        LinearLayout local = activity.findViewById(R.id.local_ratings_container);
        // The ScrollView is reached as the grandparent of the local ratings overall container, so
        // this cast depends on that layout nesting and throws ClassCastException if the nesting
        // changes.
        ScrollView page = (ScrollView) activity.findViewById(R.id.local_ratings_overall_container).getParent().getParent();
        // Scrolling by the full height of the scroll view's only child moves to its end, since
        // ScrollView clamps the offset, so the draft rows come into view.
        page.scrollTo(0, page.getChildAt(0).getHeight());
        View draft = ShownRows.withText(local, "Bäckerei Sonnenkorn");
        ViewGroup stars = draft.findViewById(R.id.mypages_ratingbar);
        // Counts the star images whose drawable was created from the full-star resource; with 4
        // stars saved, exactly 4 children must match.
        int full = 0;
        for (int i = 0; i < stars.getChildCount(); i++) {
            if (shadowOf(((ImageView) stars.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.ic_ratingstar_full_12dp) full++;
        }
        assertEquals("the draft's 4 stars", 4, full);
        draft.performClick();
        // The click must start NewReviewActivity with the draft's location id as the
        // KEY_LOCATION_ID extra.
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewReviewActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("loc-1001", form.getStringExtra(NewReviewActivity.KEY_LOCATION_ID));
    }

    /** A new user of the review API, registered and logged in on the device. */
    private LoginResponse newUserLoggedIn(String prefix) throws Exception {
        // The nanoTime suffix keeps each user name unique, so repeated runs against the same
        // server do not register a name that already exists.
        String name = prefix + System.nanoTime();
        GoLocalAPI api = new GoLocalAPI(GoLocalConfig.fromContext(app));
        api.register(name + "@example.org", name, "geheim44").execute();
        LoginResponse login = api.login(name, "geheim44").execute().getResponse();
        // Session key and user id from the login are saved on the device, so the activities built
        // afterwards find a logged-in user.
        GoLocalPersistence.saveSessionKey(app, login.getSessionKey());
        GoLocalPersistence.saveUserId(app, login.getUserId());
        return login;
    }

    @Test
    public void aSelectedPublishedReviewIsRemovedFromTheServer() throws Exception {
        LoginResponse login = newUserLoggedIn("weg");
        // A client carrying the new user's id and session key publishes one review, which is then
        // the only review the list can show.
        GoLocalAPI user = new GoLocalAPI(GoLocalConfig.fromContext(app), login.getUserId(), login.getSessionKey());
        user.addReviewDraft("loc-1001", 5, "Ganz wunderbar hier.").execute();

        // the list that my pages' "more" opens; a long press selects, delete asks, yes removes
        RatingsActivity activity = Robolectric.buildActivity(RatingsActivity.class, RatingsActivity.createIntent(app, true)).setup().get();
        // A long press on the row selects it before delete is pressed.
        ShownRows.withText(activity.findViewById(R.id.published_ratings_recyclerview), "Bäckerei Sonnenkorn").performLongClick();
        activity.findViewById(R.id.deleteSelection).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion goes over the network, so the test polls the server until the user's first page
        // of up to 10 reviews is empty; a failed call becomes an AssertionError because
        // BooleanSupplier cannot throw checked exceptions.
        await(() -> {
            try {
                return user.getUserReviews(login.getUserId(), 10, 0).execute().getResponse().getReviews().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // await does not assert, so this re-checks the count and fails if the deletion never
        // reached the server.
        assertEquals(0, user.getUserReviews(login.getUserId(), 10, 0).execute().getResponse().getReviews().size());
    }

    @Test
    public void theRatingsListShowsEachReviewsStars() throws Exception {
        LoginResponse login = newUserLoggedIn("sterne");
        GoLocalAPI user = new GoLocalAPI(GoLocalConfig.fromContext(app), login.getUserId(), login.getSessionKey());
        // Two reviews with 4 and 1 stars at different locations, so each row can be found by its
        // place and its stars compared separately.
        user.addReviewDraft("loc-1001", 4, "Gute Brötchen, netter Service.").execute();
        user.addReviewDraft("loc-1002", 1, "Kalt und spät geliefert.").execute();

        // the list that my pages' "Alle zeigen" opens: each row's bar shows the review's stars
        RatingsActivity activity = Robolectric.buildActivity(RatingsActivity.class, RatingsActivity.createIntent(app, true)).setup().get();
        RecyclerView list = activity.findViewById(R.id.published_ratings_recyclerview);
        // A delta of 0 demands the exact star value, so a bar showing 3.5 or 4.5 fails.
        assertEquals(4f, shownStars(ShownRows.withText(list, "Bäckerei Sonnenkorn")), 0f);
        assertEquals(1f, shownStars(ShownRows.withText(list, "Pizzeria Da Lucia")), 0f);
    }

    /** The stars that the row's rating bar shows. */
    private static float shownStars(View row) {
        RatingBar bar = row.findViewById(R.id.native_detail_single_ratingbar);
        // isShown and a positive height make sure the bar is laid out and visible, not only
        // present with the right rating.
        assertTrue(bar.isShown() && bar.getHeight() > 0);
        return bar.getRating();
    }
}
