/*
 * Opens the review form of one entry in Robolectric against the local review server, sends it, and
 * reads back through GoLocalAPI what the server stored. Before each test, loggedIn registers a
 * fresh account and saves it as the session. The form therefore posts as that user, and stored()
 * asks the server for that user's review of the same entry. The await helper runs the main looper
 * while the server answers on other threads.
 */
package de.tormetix.android.golocal;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import de.cyrilin.localtops.LocalTopsServer;
import de.tormetix.android.R;
import de.tormetix.android.ShownRows;
import de.tormetix.android.golocal.api.GoLocalAPI;
import de.tormetix.android.golocal.api.GoLocalConfig;
import de.tormetix.android.golocal.api.GoLocalPersistence;
import de.tormetix.android.golocal.api.LoginResponse;
import de.tormetix.android.golocal.api.Review;
import de.tormetix.android.history.UserHistoryTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The review form of an entry (its review id loc-1002) against the review API of the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UserHistoryTest.App.class)
public class NewReviewTest {

    static {
        // Retrofit hands answers to the main thread only on Android's VM, as the app expects
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * All three are set in loggedIn before each test.
     * theFormShowsTheEarlierReviewAndSendsTheChange replaces api with one that carries the
     * session.
     */
    private Application app;
    private GoLocalAPI api;
    private String userId;

    /**
     * Runs up to 500 rounds of 20 ms, about 10 seconds. On timeout it returns without failing, so
     * the assertion that follows reports the problem.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A new account, logged in as the login form leaves it. */
    @Before
    public void loggedIn() throws Exception {
        LocalTopsServer.ensureRunning();
        app = RuntimeEnvironment.getApplication();
        // System.nanoTime() makes the user name unique for each run, so registration never meets
        // an account a former run left on the server.
        String name = "autor" + System.nanoTime();
        api = new GoLocalAPI(GoLocalConfig.fromContext(app));
        api.register(name + "@example.org", name, "geheim33").execute();
        LoginResponse login = api.login(name, "geheim33").execute().getResponse();
        userId = login.getUserId();
        // Saving the session key and user id leaves the state the login form leaves, so the
        // activity sees a logged-in user.
        GoLocalPersistence.saveSessionKey(app, login.getSessionKey());
        GoLocalPersistence.saveUserId(app, userId);
    }

    private Review stored() throws Exception {
        // Stays null until the server holds a review by this user for loc-1002, which is why await
        // polls it.
        return api.getUserReview(userId, "loc-1002", null).execute().getResponse().getReview();
    }

    /** The form as the detail page's rating bar opens it, with the stars tapped there. */
    private NewReviewActivity form(int stars) {
        // The last argument is the star count the rating bar passes in; 0 means nothing was tapped
        // there.
        NewReviewActivity activity = Robolectric.buildActivity(NewReviewActivity.class,
                NewReviewActivity.createInstance(app, "loc-1002", "1002", "Pizzeria Da Lucia", stars)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aWrittenReviewIsPublished() throws Exception {
        NewReviewActivity activity = form(4);
        ((EditText) activity.findViewById(R.id.review_text_input)).setText("Knuspriges Brot, nette Leute.");
        activity.findViewById(R.id.new_review_toolbar_btn).performClick();
        await(() -> {
            try {
                return stored() != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The 4 stars handed in through the intent reach the server unchanged.
        assertEquals(4, stored().getStars());
        assertEquals("Knuspriges Brot, nette Leute.", stored().getReviewText());
    }

    @Test
    public void starsSweptOnPastTheLastStarAreSentAsFive() throws Exception {
        NewReviewActivity activity = form(0);
        ViewGroup stars = activity.findViewById(R.id.review_ratingBar);
        // Half the height keeps every touch vertically on the bar.
        float y = stars.getHeight() / 2f;
        // the finger sweeps from the first star to the right and is lifted a little past the bar
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, stars.getWidth() / 2f, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, stars.getWidth() + stars.getWidth() / 4f, y, 0));
        ((EditText) activity.findViewById(R.id.review_text_input)).setText("Beste Pizza der Stadt.");
        activity.findViewById(R.id.new_review_toolbar_btn).performClick();
        await(() -> {
            try {
                return stored() != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(5, stored().getStars());
    }

    @Test
    public void aReviewWithoutStarsSentAfterTheScreenWasBuiltAgainShowsTheInputError() throws Exception {
        // The controller is kept so that recreate() can rebuild this same activity, which was
        // opened with 0 stars.
        ActivityController<NewReviewActivity> controller = Robolectric.buildActivity(NewReviewActivity.class,
                NewReviewActivity.createInstance(app, "loc-1002", "1002", "Pizzeria Da Lucia", 0)).setup();
        // a configuration change (dark mode, font size) builds the screen again
        NewReviewActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.review_text_input)).setText("Knusprige Pizza, gern wieder.");
        ShownRows.touch(activity.findViewById(R.id.new_review_toolbar_btn));
        // A review with no stars must still end in the input-error toast on a screen that was
        // built again.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.review_input_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFormShowsTheEarlierReviewAndSendsTheChange() throws Exception {
        // An API object built with the user id and session key, so the draft is saved for this
        // account.
        api = new GoLocalAPI(GoLocalConfig.fromContext(app), userId, GoLocalPersistence.loadSessionKey(app));
        api.addReviewDraft("loc-1002", 3, "Gut, aber teuer.").execute();

        NewReviewActivity activity = form(0);
        EditText text = activity.findViewById(R.id.review_text_input);
        // The form loads the earlier review by itself; non-empty text shows that it has arrived.
        await(() -> text.length() > 0);
        assertEquals("Gut, aber teuer.", ShownRows.text(text));
        assertEquals(activity.getString(R.string.review_text_title_change),
                ShownRows.text(activity.findViewById(R.id.review_text_title)));

        text.setText("Gut, und die Preise sind gesunken.");
        activity.findViewById(R.id.new_review_toolbar_btn).performClick();
        await(() -> {
            try {
                // Waiting for the new wording tells the changed review apart from the earlier one.
                return stored().getReviewText().contains("gesunken");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The stars stay at 3 from the earlier review, since the form was opened with 0 and none
        // were tapped.
        assertEquals(3, stored().getStars());
        assertEquals("Gut, und die Preise sind gesunken.", stored().getReviewText());
        // Exactly one review for the user: the change replaced the earlier review instead of
        // adding a second.
        assertEquals(1, api.getUserReviews(userId, 10, 0).execute().getResponse().getReviews().size());
    }
}
