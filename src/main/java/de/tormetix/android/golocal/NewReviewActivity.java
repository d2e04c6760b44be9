/*
 * Lets a user rate a location with stars and text, then either publish the rating through
 * GoLocalAPI or keep it as a GsReview in a local store via ReviewDao. Launch data arrives as
 * intent extras, either as separate fields or as a whole stored GsReview, and fetchData copies it
 * into fields that the form fragment and the send methods read. The review form and a
 * login/registration fragment take turns in one container; regLoginFragmentDisplayed records which
 * one shows, survives recreation, and decides where setListener attaches this activity as callback
 * target. Sending posts a draft when a location id is known, otherwise it first loads subscriber
 * details through FallbackLinkPresenter and posts those with the rating; a missing session leads
 * to the login screen, and a publish or a location error deletes matching local copies.
 */
package de.tormetix.android.golocal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import de.tormetix.android.R;
import de.tormetix.android.golocal.api.GoLocalAPI;
import de.tormetix.android.golocal.api.GoLocalConfig;
import de.tormetix.android.golocal.api.GoLocalPersistence;
import de.tormetix.android.golocal.api.NotAuthenticatedException;
import de.tormetix.android.golocal.api.Response;
import de.tormetix.android.golocal.api.Review;
import de.tormetix.android.golocal.api.ReviewDraftError;
import de.tormetix.android.golocal.api.ReviewDraftResponse;
import de.tormetix.android.golocal.api.ReviewDraftResponseCode;
import de.tormetix.android.golocal.api.ReviewResponse;
import de.tormetix.android.golocal.api.ReviewResponseCode;
import de.tormetix.android.golocal.interfaces.SaveReviewListener;
import de.tormetix.android.golocal.interfaces.SendReviewListener;
import de.tormetix.android.utils.ToastMaker;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.helpers.PreferencesHelper;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both listener interfaces so the form and the login fragment can report a send or a
 * save request back here; the login and registration results arrive through onLoggedIn and
 * onRegistered.
 */
public class NewReviewActivity extends ToolbarButtonBaseActivity implements SendReviewListener, SaveReviewListener {


    public static final String KEY_SUBSCRIBER_ID = "KEY_SUBSCRIBER_ID";
    public static final String KEY_LOCATION_NAME = "KEY_LOCATION_NAME";
    public static final String KEY_LOCATION_ID = "KEY_LOCATION_ID";
    public static final String KEY_RATING_STARS = "KEY_RATING_STARS";
    public static final String KEY_LOGIN_FRAGMENT_DISPLAYED = "KEY_LOGIN_FRAGMENT_DISPLAYED";
    /**
     * Holds a parcelable GsReview; when present, fetchData takes every review value from it
     * instead of from the single extras.
     */
    static final String LOCAL_REVIEW = "LOCAL_REVIEW";
    /**
     * Read with a default of true, so the two createInstance variants that never set it still save
     * the review on close.
     */
    public static final String KEY_SAVE_ON_CLOSE = "KEY_SAVE_ON_CLOSE";
    public static final String KEY_RATING_TEXT = "KEY_RATING_TEXT";

    private String subscriberId;
    private String xDatSubscriberName;
    /**
     * An empty or missing id sends the review down the fallback-link path instead of the draft
     * API.
     */
    private String goLocalLocationId;
    private RegLoginFragment regLoginFragment;
    /**
     * Set only when this activity creates the form or takes it out for the login screen; after
     * recreation it stays null and the form is found by its tag.
     */
    private NewReviewFragment newReviewFragment;
    /**
     * Together with reviewText, filled from the launch extras and overwritten by onSendReview;
     * used whenever no form can be read.
     */
    private int reviewStars;
    private String reviewText;
    private ReviewDao reviewDao;
    private FallbackLinkPresenter fallbackLinkPresenter;
    /**
     * Cleared by generateInputErrorToast on location errors, which makes saveReviewOnDevice write
     * nothing.
     */
    private boolean saveReviewOnClose;

    /**
     * Creates the intent that starts this activity.
     */
    public static Intent createInstance(Context context, String goLocalId, String id,
                                        String name) {
        // No stars extra is put, so fetchData falls back to 0 stars.
        Intent intent = new Intent(context, NewReviewActivity.class);
        intent.putExtra(KEY_LOCATION_ID, goLocalId);
        intent.putExtra(KEY_LOCATION_NAME, name);
        intent.putExtra(KEY_SUBSCRIBER_ID, id);
        return intent;
    }

    /**
     * Same as the variant above, plus a preset star count for the form.
     */
    public static Intent createInstance(Context context, String goLocalId, String id,
                                        String name, int stars) {
        Intent intent = new Intent(context, NewReviewActivity.class);
        intent.putExtra(KEY_LOCATION_ID, goLocalId);
        intent.putExtra(KEY_LOCATION_NAME, name);
        intent.putExtra(KEY_SUBSCRIBER_ID, id);
        intent.putExtra(KEY_RATING_STARS, stars);
        return intent;
    }

    /**
     * The subscriber id goes only inside the parcelled review; fetchData reads it from there
     * because LOCAL_REVIEW is present.
     */
    public static Intent createInstance(Context context, GsReview localReview, boolean saveReviewOnClose) {
        Intent intent = new Intent(context, NewReviewActivity.class);
        intent.putExtra(LOCAL_REVIEW, localReview);
        intent.putExtra(KEY_LOCATION_ID, localReview.getGoLocalId());
        intent.putExtra(KEY_LOCATION_NAME, localReview.getxDatSubscriberName());
        intent.putExtra(KEY_RATING_STARS, localReview.getStars());
        intent.putExtra(KEY_SAVE_ON_CLOSE, saveReviewOnClose);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_new_review);

        Utils.onlyAllowPortraitOnPhone(this, this);

        // Created before anything below that may save or delete a local review.
        this.reviewDao = new ReviewDao(this);

        // Restores the login flag first, because setupMainFragment ends in setListener, which
        // branches on it.
        fetchDataFromSavedInstanceState(savedInstanceState);

        initFacebookSdk();
        setupToolbar();
        // Must run before setupMainFragment, since a new form is built from the id, name, stars
        // and text read here.
        fetchData();
        setupMainFragment(savedInstanceState);
        createGoogleApiClient();

        // On a fresh start, or on recreation while the form is attached, asks the server for an
        // earlier review of this user.
        if (savedInstanceState == null || getSupportFragmentManager().findFragmentByTag(NewReviewFragment.class.getSimpleName()) != null)
            loadExistingReview();

        // Uses the location name that fetchData just read.
        setToolbarTitle(xDatSubscriberName);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The presenter only exists once setupFallbackLinkPresenter ran, so a send through the
        // draft API leaves nothing to stop.
        if (fallbackLinkPresenter != null)
            this.fallbackLinkPresenter.stopEventListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow and the system back key lead to the same handler.
        if (item.getItemId() == android.R.id.home) {
            handleBackBtnClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        handleBackBtnClick();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a recreated activity know whether the login screen or the form was showing.
        outState.putBoolean(KEY_LOGIN_FRAGMENT_DISPLAYED, regLoginFragmentDisplayed);
    }

    /**
     * Stores the review stars and text.
     *
     * @param stars      review stars
     * @param reviewText review text
     */
    protected void setReviewData(int stars, String reviewText) {
        this.reviewStars = stars;
        this.reviewText = reviewText;
    }

    /**
     * On a fresh start the bundle is null and the flag keeps its current value.
     */
    private void fetchDataFromSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.regLoginFragmentDisplayed = savedInstanceState.getBoolean(KEY_LOGIN_FRAGMENT_DISPLAYED);
        }
    }

    private void fetchData() {
        Bundle b = getIntent().getExtras();
        GsReview localReview = b.getParcelable(LOCAL_REVIEW);
        // A parcelled review wins over the single extras, and also supplies the review text, which
        // the single extras never carry.
        if (isLocalReview(localReview)) {
            this.goLocalLocationId = localReview.getGoLocalId();
            this.xDatSubscriberName = localReview.getxDatSubscriberName();
            this.subscriberId = localReview.getSubscriberId();
            this.reviewStars = localReview.getStars();
            this.reviewText = localReview.getReviewText();
        } else {
            this.goLocalLocationId = getIntent().getStringExtra(KEY_LOCATION_ID);
            this.xDatSubscriberName = getIntent().getStringExtra(KEY_LOCATION_NAME);
            this.subscriberId = getIntent().getStringExtra(KEY_SUBSCRIBER_ID);
            this.reviewStars = getIntent().getIntExtra(KEY_RATING_STARS, 0);
        }
        // Both branches share this flag; with no extra set it defaults to true.
        saveReviewOnClose = b.getBoolean(KEY_SAVE_ON_CLOSE, true);
    }

    /**
     * Checks if the server already has a review of this user for this location
     * and, if so, shows its stars and text in the review fragment while it is still empty.
     */


    private void loadExistingReview() {
        // Without a stored user id no request is made and the form keeps its launch values.
        String userId = GoLocalPersistence.loadUserId(NewReviewActivity.this);
        if (userId != null)
            new GoLocalAPI(GoLocalConfig.fromContext(NewReviewActivity.this)).getUserReview(userId, goLocalLocationId, null)
                    .enqueue(new de.tormetix.android.golocal.api.Callback<Response<ReviewResponseCode, ReviewResponse>>() {
                        @Override
                        public void onResponse(Response<ReviewResponseCode, ReviewResponse> response) {
                            // A reply with no body shows the generic error and changes nothing.
                            if (response.getResponse() == null) {
                                Toast.makeText(NewReviewActivity.this, getString(R.string.review_unknown_error), Toast.LENGTH_LONG).show();
                                return;
                            }

                            Review review = response.getResponse().getReview();
                            // Prefills only while the form is attached and its text is still
                            // empty, so text the user already typed is never replaced; the title
                            // then marks the form as an edit.
                            if (review != null && getSupportFragmentManager().findFragmentByTag(NewReviewFragment.class.getSimpleName()) != null && ((NewReviewFragment) getSupportFragmentManager().findFragmentByTag(NewReviewFragment.class.getSimpleName())).getReviewText().isEmpty()) {
                                ((NewReviewFragment) getSupportFragmentManager().findFragmentByTag(NewReviewFragment.class.getSimpleName())).setStars(review.getStars());
                                ((NewReviewFragment) getSupportFragmentManager().findFragmentByTag(NewReviewFragment.class.getSimpleName())).setReviewText(review.getReviewText());
                                ((NewReviewFragment) getSupportFragmentManager().findFragmentByTag(NewReviewFragment.class.getSimpleName())).setReviewTextTitle(getString(R.string.review_text_title_change));
                            }
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
    }

    private void setupMainFragment(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager brings back the earlier fragments, so a form is
        // only added on a fresh start with none present; newReviewFragment then stays null.
        if (savedInstanceState == null && fragmentManager.findFragmentByTag(NewReviewFragment.class.getSimpleName()) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            this.newReviewFragment = NewReviewFragment.newInstance(goLocalLocationId, subscriberId, xDatSubscriberName, reviewStars, reviewText);
            transaction.add(R.id.fragment_container, newReviewFragment, NewReviewFragment.class.getSimpleName());
            transaction.commit();
        }
        // Runs in both cases so the restored or new fragment reports back to this activity.
        setListener();
    }

    private void setListener() {
        // Wires whichever fragment the flag says is showing; a held reference is used if set, else
        // the fragment is looked up by its tag.
        if (regLoginFragmentDisplayed) {
            if (this.regLoginFragment == null) {
                ((RegLoginFragment) getSupportFragmentManager().findFragmentByTag(RegLoginFragment.class.getSimpleName()))
                        .setRegLoginListener(this);
                ((RegLoginFragment) getSupportFragmentManager().findFragmentByTag(RegLoginFragment.class.getSimpleName()))
                        .setSaveReviewListener(this);
            } else {
                this.regLoginFragment.setSaveReviewListener(this);
                this.regLoginFragment.setRegLoginListener(this);
            }
        } else {
            if (this.newReviewFragment == null) {
                ((NewReviewFragment) getSupportFragmentManager().findFragmentByTag(NewReviewFragment.class.getSimpleName()))
                        .setSendReviewListener(this);
                ((NewReviewFragment) getSupportFragmentManager().findFragmentByTag(NewReviewFragment.class.getSimpleName()))
                        .setSaveReviewListener(this);
            } else {
                this.newReviewFragment.setSaveReviewListener(this);
                this.newReviewFragment.setSendReviewListener(this);
            }
        }
    }

    public void showLoginFragment() {
        // Hide the keyboard if it is shown
        Utils.hideKeyBoard(this.findViewById(android.R.id.content));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // newReviewFragment is kept after removal so showReviewFragment can put the same instance
        // back, and saveReviewOnDevice reads the removed form's draft from it.
        NewReviewFragment shownForm = (NewReviewFragment) getSupportFragmentManager().findFragmentByTag(NewReviewFragment.class.getSimpleName());
        if (shownForm != null) {
            newReviewFragment = shownForm;
            transaction.remove(shownForm);
        }
        // A new login fragment is built on each call; its earlier state is not reused.
        regLoginFragment = RegLoginFragment.newInstance();
        transaction.replace(R.id.fragment_container, regLoginFragment, RegLoginFragment.class.getSimpleName());
        transaction.commit();
        // Set before setListener so the listeners go to the login fragment rather than the form.
        regLoginFragmentDisplayed = true;
        setListener();
    }

    @Override
    protected void showReviewFragment() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Takes the login fragment out of the container before the form goes back in.
        transaction.remove(getSupportFragmentManager().findFragmentByTag(RegLoginFragment.class.getSimpleName()));
        // Reusing the held form keeps the stars and text the user entered; only without one is a
        // new form built from the fields.
        if (this.newReviewFragment != null) {
            transaction.replace(R.id.fragment_container, this.newReviewFragment, NewReviewFragment.class.getSimpleName());
        } else {
            this.newReviewFragment = NewReviewFragment.newInstance(goLocalLocationId, subscriberId, xDatSubscriberName, reviewStars, reviewText);
            transaction.replace(R.id.fragment_container, this.newReviewFragment, NewReviewFragment.class.getSimpleName());
        }

        transaction.commit();

        // Cleared before setListener so the listeners go back to the form.
        regLoginFragmentDisplayed = false;
        setListener();
    }

    private void sendReview() {
        // No location id means the server cannot take a draft directly, so the subscriber data
        // route is used.
        if (TextUtils.isEmpty(goLocalLocationId)) {
            setupFallbackLinkLogic();
            return;
        }
        String sessionKey = GoLocalPersistence.loadSessionKey(this);
        String userId = GoLocalPersistence.loadUserId(this);
        try {
            // If the API cannot be built or called for lack of credentials, the exception leads to
            // the login screen; after login, onLoggedIn calls this again with the stored values.
            new GoLocalAPI(GoLocalConfig.fromContext(NewReviewActivity.this), userId, sessionKey).addReviewDraft(goLocalLocationId, reviewStars, reviewText).enqueue(createSendReviewCallback());
        } catch (NotAuthenticatedException e) {
            showLoginFragment();
        }
    }

    @NonNull
    private de.tormetix.android.golocal.api.Callback<Response<ReviewDraftResponseCode, ReviewDraftResponse>> createSendReviewCallback() {
        return new de.tormetix.android.golocal.api.Callback<Response<ReviewDraftResponseCode, ReviewDraftResponse>>() {
            @Override
            public void onResponse(Response<ReviewDraftResponseCode, ReviewDraftResponse> response) {
                // A reply without a code shows the generic error and leaves the screen as it is.
                if (response.getResponseCode() == null) {
                    Toast.makeText(NewReviewActivity.this, getString(R.string.review_unknown_error), Toast.LENGTH_LONG).show();
                    return;
                }
                switch (response.getResponseCode()) {
                    // The server rejected the session, so the user must log in; onLoggedIn resends
                    // afterwards.
                    case NO_SESSION:
                        showLoginFragment();
                        break;
                    // Returns to the form if login was showing, stops the progress view and shows
                    // the input error; for the location-not-found message the local copy is
                    // deleted and the screen closes.
                    case INPUT:
                        if (regLoginFragmentDisplayed) showReviewFragment();
                        currentReviewForm().hideProgressContainer();
                        String errorMessage = generateInputErrorToast(response.getResponse().getErrors());
                        Toast.makeText(NewReviewActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                        if (errorMessage.equals(getString(R.string.review_location_not_found))) {
                            deleteLocalRatingAfterPublishing();
                            finish();
                        }
                        break;
                    // On success the form is shown again, campaign progress is reported, the
                    // success flash is queued and matching local copies are deleted.
                    case OK:
                        if (regLoginFragmentDisplayed) showReviewFragment();
                        handleAchievement(response.getResponse().getAchievement());
                        showSendAnimation();
                        deleteLocalRatingAfterPublishing();
                        break;
                    // Other codes are ignored; the progress view stays as it is.
                    default:
                        break;

                }
            }

            @Override
            public void onFailure() {
                // Network or parse failure: back to the form, progress stopped, generic error
                // shown, and local data kept.
                if (regLoginFragmentDisplayed) showReviewFragment();
                currentReviewForm().hideProgressContainer();
                Toast.makeText(NewReviewActivity.this, getString(R.string.review_unknown_error), Toast.LENGTH_LONG).show();
            }
        };
    }

    /**
     * This method sets up all the data for the fallbacklink logic if there is no goLocalLocationId
     */
    private void setupFallbackLinkLogic() {
        // Without a subscriber id nothing can be sent, so the screen closes after an error toast.
        if (TextUtils.isEmpty(subscriberId)) {
            Toast.makeText(NewReviewActivity.this, getString(R.string.review_no_id_error), Toast.LENGTH_LONG).show();
            this.finish();
            return;
        }

        // Checks the session before loading subscriber details, since the fallback request needs a
        // logged-in user.
        if (TextUtils.isEmpty(GoLocalPersistence.loadSessionKey(this))) {
            showLoginFragment();
            return;
        }
        fallbackLinkPresenter = new FallbackLinkPresenter(subscriberId);

        // The listener must be running before the callback below can fire; once the details load,
        // the review is sent with the current fields and listening stops.
        this.fallbackLinkPresenter.startEventListener();
        final NewReviewActivity activity = this;
        this.fallbackLinkPresenter.setOnDetailSubscriberLoadedListener(() -> {
            activity.sendReviewViaFallbackLink(activity.reviewStars, activity.reviewText);
            activity.fallbackLinkPresenter.stopEventListener();
        });
    }

    private void sendReviewViaFallbackLink(int reviewStars, String reviewText) {
        String sessionKey = GoLocalPersistence.loadSessionKey(this);
        String userId = GoLocalPersistence.loadUserId(this);
        try {
            // The location fields are read from the presenter, which its loader has filled by the
            // time this runs.
            new GoLocalAPI(GoLocalConfig.fromContext(NewReviewActivity.this), userId, sessionKey, Integer.valueOf(12)).fallbackLink(this.fallbackLinkPresenter.pubNr,
                    this.fallbackLinkPresenter.pubId,
                    this.fallbackLinkPresenter.bookNr,
                    this.fallbackLinkPresenter.varId,
                    this.fallbackLinkPresenter.name,
                    this.fallbackLinkPresenter.city,
                    this.fallbackLinkPresenter.zipcode,
                    this.fallbackLinkPresenter.street,
                    this.fallbackLinkPresenter.housenumber,
                    this.fallbackLinkPresenter.telnumber,
                    this.fallbackLinkPresenter.faxnumber,
                    this.fallbackLinkPresenter.mobnumber,
                    this.fallbackLinkPresenter.email,
                    this.fallbackLinkPresenter.url,
                    this.fallbackLinkPresenter.branch,
                    reviewStars,
                    reviewText).enqueue(new de.tormetix.android.golocal.api.Callback<Response<ReviewDraftResponseCode, ReviewDraftResponse>>() {
                @Override
                public void onResponse(Response<ReviewDraftResponseCode, ReviewDraftResponse> response) {
                    // The reply is handled the same way as in createSendReviewCallback, case by
                    // case.
                    if (response.getResponseCode() == null) {
                        Toast.makeText(NewReviewActivity.this, getString(R.string.review_unknown_error), Toast.LENGTH_LONG).show();
                        return;
                    }
                    switch (response.getResponseCode()) {
                        case NO_SESSION:
                            showLoginFragment();
                            break;
                        case INPUT:
                            if (regLoginFragmentDisplayed)
                                showReviewFragment();
                            currentReviewForm().hideProgressContainer();
                            String errorMessage = generateInputErrorToast(response.getResponse().getErrors());
                            Toast.makeText(NewReviewActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                            if (errorMessage.equals(getString(R.string.review_location_not_found))) {
                                deleteLocalRatingAfterPublishing();
                                finish();
                            }
                            break;
                        case OK:
                            if (regLoginFragmentDisplayed) showReviewFragment();
                            handleAchievement(response.getResponse().getAchievement());
                            showSendAnimation();
                            deleteLocalRatingAfterPublishing();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onFailure() {
                    if (regLoginFragmentDisplayed) showReviewFragment();
                    currentReviewForm().hideProgressContainer();
                    Toast.makeText(NewReviewActivity.this, getString(R.string.review_unknown_error), Toast.LENGTH_LONG).show();
                }
            });
        } catch (NotAuthenticatedException e) {
            showLoginFragment();
        }
    }


    /**
     * Saves the remaining steps to the incentive and shows a toast with the campaign progress
     *
     * @param achievement is the achievement object out of the review json answer
     */
    private void handleAchievement(final ReviewDraftResponse.Achievement achievement) {
        if (achievement != null) {
            // Integer division by 10, so 30 stores and shows 3 while 5 stores 0 and shows the
            // congratulations text.
            int stepToIncentive = achievement.getStepsToIncentive() / 10;
            // Stored before the toast, including 0, so other screens can read the latest value.
            PreferencesHelper.saveInt(getString(R.string.GOLOCAL_STEPS_TO_INCENTIVE), stepToIncentive, this);
            if (stepToIncentive > 0)
                ToastMaker.showToastAtBottom(this, getString(R.string.rating_campaign_missing_desc, stepToIncentive));
            else
                ToastMaker.showToastAtBottom(this, getString(R.string.rating_campaign_congrats));
        }
    }

    private String generateInputErrorToast(List<ReviewDraftError> errors) {
        // A null list gives the generic input error; an empty list reaches the same result below.
        if (errors == null)
            return getString(R.string.review_input_error);
        // The first error matching any of the three checks decides; for example an INTERN value of
        // LOCATION_NOT_FOUND returns the location message at once.
        for (ReviewDraftError error : errors) {
            if (error.getINTERN() == ReviewDraftError.Error.LOCATION_NOT_FOUND
                    || error.getINTERN() == ReviewDraftError.Error.INVALID
                    || error.getLOCATION() == ReviewDraftError.Error.NOT_ALLOWED) {
                // Stops saveReviewOnDevice from storing this review when the screen closes.
                saveReviewOnClose = false;
                return getString(R.string.review_location_not_found);
            }
        }

        return getString(R.string.review_input_error);
    }

    private void sendReviewUnadmitted() {
        String userId = GoLocalPersistence.loadUserId(NewReviewActivity.this);
        // Used after registration: built with the user id alone, no session key, and answered by
        // the same callback as a normal send.
        new GoLocalAPI(GoLocalConfig.fromContext(NewReviewActivity.this), userId).addReviewDraftUnadmitted(goLocalLocationId, reviewStars, reviewText).enqueue(createSendReviewCallback());
    }

    private void showSendAnimation() {
        // hide the progress container and flash the success view after a short delay
        try {
            NewReviewActivity activity = this;
            // Runs 100 ms later on this thread and looks the form up by its tag only at that
            // moment.
            new Handler().postDelayed(() -> {
                ((NewReviewFragment) activity.getSupportFragmentManager().findFragmentByTag(NewReviewFragment.class.getSimpleName())).hideProgressContainer();
                ((NewReviewFragment) activity.getSupportFragmentManager().findFragmentByTag(NewReviewFragment.class.getSimpleName())).createFlashAnimation();
            }, 100);
        } catch (NullPointerException npe) {
        }
    }

    private void deleteLocalRatingAfterPublishing() {
        // Picks the most specific match: id and name together, else id alone, else name alone;
        // with neither, nothing is removed.
        if (!TextUtils.isEmpty(goLocalLocationId) && !TextUtils.isEmpty(xDatSubscriberName)) {
            Map<String, String> idNameRelation = new HashMap<>();
            idNameRelation.put(goLocalLocationId, xDatSubscriberName);
            reviewDao.removeReviewsByIdAndName(idNameRelation);
        } else if (!TextUtils.isEmpty(goLocalLocationId)) {
            reviewDao.removeReviewsByID(Collections.singletonList(goLocalLocationId));
        } else if (!TextUtils.isEmpty(xDatSubscriberName)) {
            reviewDao.removeReviewsByName(Collections.singletonList(xDatSubscriberName));
        }
    }


    private void saveReviewOnDevice() {
        // The stars and text come from the form as it is now, or from the fields when no form is
        // held or found, and are stamped with the current time. A form removed for the login
        // screen is no longer found by its tag.
        if (!saveReviewOnClose) return;
        // Stamps the stored copy with the current time.
        Date lastUpdate = new Date(System.currentTimeMillis());
        NewReviewFragment form = newReviewFragment != null ? newReviewFragment : (NewReviewFragment) getSupportFragmentManager().findFragmentByTag(NewReviewFragment.class.getSimpleName());
        GsReview localRating = new GsReview(goLocalLocationId, subscriberId, xDatSubscriberName, form != null ? form.getStars() : reviewStars, form != null ? form.getReviewText() : reviewText, lastUpdate);
        reviewDao.addReview(localRating);
    }


    /**
     * Methods of SendReviewListener interface
     */

    @Override
    public void onSendReview(int stars, String reviewText) {
        // Stores the form values first so a resend after login, or the fallback path, uses what
        // was entered.
        this.reviewStars = stars;
        this.reviewText = reviewText;
        sendReview();
    }


    /**
     * Login and registration callbacks
     */

    @Override
    public void onLoggedIn() {
        // A successful login repeats the send that needed it, using the stored stars and text.
        sendReview();
    }

    @Override
    public void onRegistered() {
        // A new registration sends through the route that needs only a user id.
        sendReviewUnadmitted();
    }

    @Override
    public void onSaveReview() {
        // Skipped inside saveReviewOnDevice when a location error cleared saveReviewOnClose.
        saveReviewOnDevice();
    }

    private NewReviewFragment currentReviewForm() {
        // Prefers the held form, which also covers a form taken out for the login screen, then
        // falls back to a tag lookup.
        return newReviewFragment != null ? newReviewFragment : (NewReviewFragment) getSupportFragmentManager().findFragmentByTag(NewReviewFragment.class.getSimpleName());
    }

    private boolean isLocalReview(GsReview localReview) {
        // A parcelled review in the extras marks a launch from a stored review.
        return (localReview != null);
    }
}
