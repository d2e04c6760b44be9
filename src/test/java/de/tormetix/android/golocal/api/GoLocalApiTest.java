/*
 * Calls GoLocalAPI directly against the local server, with no screen. It checks response codes and
 * parsed bodies for registration, login, review drafts and user reviews, and for a login sent to a
 * path with no route. execute() runs a call in place and returns the wrapped response. The enqueue
 * case instead waits on the main looper for one of its two callbacks.
 */
package de.tormetix.android.golocal.api;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import de.cyrilin.localtops.LocalTopsServer;
import de.tormetix.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CompletableFuture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoLocalApiTest {

    @Test
    public void registerLoginAndReviewDraftRoundTrip() throws Exception {
        LocalTopsServer.ensureRunning();
        GoLocalAPI api = new GoLocalAPI(GoLocalConfig.fromContext(RuntimeEnvironment.getApplication()));

        // A unique name for each run, so the first registration always finds the name free.
        String name = "tester" + System.nanoTime();
        Response<RegisterResponseCode, RegisterResponse> reg = api.register(name + "@example.org", name, "pw123456").execute();
        assertEquals(RegisterResponseCode.OK, reg.getResponseCode());
        // Registering the same name and mail again, now with the password "pw", is refused.
        assertEquals(RegisterResponseCode.REGISTER_FAILED, api.register(name + "@example.org", name, "pw").execute().getResponseCode());

        // An empty user name fails the login.
        assertEquals(LoginResponseCode.LOGIN_FAILED, api.login("", "pw123456").execute().getResponseCode());
        Response<LoginResponseCode, LoginResponse> login = api.login(name, "pw123456").execute();
        assertEquals(LoginResponseCode.OK, login.getResponseCode());
        // Login and registration must agree on the user id.
        assertEquals(reg.getResponse().getUserId(), login.getResponse().getUserId());

        // Zero stars returns the INPUT code, and the first error marks STARS as invalid.
        Response<ReviewDraftResponseCode, ReviewDraftResponse> bad = api.addReviewDraft("loc-1", 0, "Sehr guter Laden").execute();
        assertEquals(ReviewDraftResponseCode.INPUT, bad.getResponseCode());
        assertEquals(ReviewDraftError.Error.INVALID, bad.getResponse().getErrors().get(0).getSTARS());

        String draftId = api.addReviewDraft("loc-1", 4, "Sehr guter Laden").execute().getResponse().getReviewDraftId();
        assertNotNull(draftId);
        // The id from creation addresses the same draft for update and removal. Removing it a
        // second time finds nothing.
        assertEquals(ReviewDraftResponseCode.OK, api.updateReviewDraft(draftId, 5, "Noch besser geworden").execute().getResponseCode());
        assertEquals(RemoveReviewResponseCode.REVIEW_DELETED, api.removeReviewDraft(draftId).execute().getResponseCode());
        assertEquals(RemoveReviewResponseCode.REVIEW_NOT_FOUND, api.removeReviewDraft(draftId).execute().getResponseCode());
    }

    @Test
    public void aLoginAnsweredWithAnHttpErrorEndsAsAFailedRequest() throws Exception {
        LocalTopsServer.ensureRunning();
        Application app = RuntimeEnvironment.getApplication();
        // a path the server has no route for: it answers 404, with no body the app reads
        GoLocalConfig config = new GoLocalConfig.Builder()
                .setBaseUrl(app.getString(R.string.GOLOCAL_API) + "missing/")
                .setApiKey(app.getString(R.string.GOLOCAL_API_KEY))
                .setVersion(app.getString(R.string.GOLOCAL_VERSION))
                .setUsername(app.getString(R.string.GOLOCAL_USERNAME))
                .setPassword(app.getString(R.string.GOLOCAL_PASSWORD))
                .build();
        // Completed by whichever callback runs; the text tells onResponse apart from onFailure.
        CompletableFuture<String> outcome = new CompletableFuture<>();
        new GoLocalAPI(config).login("erika", "geheim1").enqueue(new Callback<Response<LoginResponseCode, LoginResponse>>() {
            @Override
            public void onResponse(Response<LoginResponseCode, LoginResponse> response) {
                outcome.complete("answer " + response.getResponseCode());
            }

            @Override
            public void onFailure() {
                outcome.complete("failure");
            }
        });
        // Runs up to 250 rounds of 20 ms, about 5 seconds, idling the main looper so a callback
        // posted there can run.
        for (int i = 0; i < 250 && !outcome.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // getNow("none") yields "none" if neither callback ran, so a timeout reads differently
        // from a wrong answer.
        assertEquals("failure", outcome.getNow("none"));
    }

    @Test
    public void userReviewsAreListedNewestFirst() throws Exception {
        LocalTopsServer.ensureRunning();
        GoLocalAPI api = new GoLocalAPI(GoLocalConfig.fromContext(RuntimeEnvironment.getApplication()));

        // The reviews of u1 come from the server's own data: two of them, newest first, so r2
        // leads.
        ReviewsResponse reviews = api.getUserReviews("u1", 10, 0).execute().getResponse();
        assertEquals(2, reviews.getReviews().size());
        assertEquals("r2", reviews.getReviews().get(0).getReviewId());
        assertTrue(api.getUserReview("u1", "loc-100", null).execute().getResponse().getReview().getStars() == 4);
    }
}
