/*
 * Shows the newest review the stored user has published with the remote review service, using the
 * shared rating row of the base class. Each setup or updateView call reads the stored user id and,
 * if one exists, sends an asynchronous request. The callback then decides visibility and, for a
 * non-empty list, converts the first review into the local review type the base class renders. The
 * "more" link opens the ratings list for published reviews.
 */
package de.tormetix.android.mypages;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.tormetix.android.R;
import de.tormetix.android.golocal.GsReview;
import de.tormetix.android.golocal.api.Callback;
import de.tormetix.android.golocal.api.GoLocalAPI;
import de.tormetix.android.golocal.api.GoLocalConfig;
import de.tormetix.android.golocal.api.GoLocalPersistence;
import de.tormetix.android.golocal.api.Response;
import de.tormetix.android.golocal.api.Review;
import de.tormetix.android.golocal.api.ReviewResponseCode;
import de.tormetix.android.golocal.api.ReviewsResponse;
import de.tormetix.android.mypages.rating.RatingsActivity;

import java.util.List;

public class PublishedRatingsView extends RatingsView {

    /**
     * Refreshed on each load and read by the request; null means no user is stored, and the
     * section stays hidden.
     */
    private String userId;
    /**
     * Filled from the latest response that had a body; conversion always reads element 0.
     */
    private List<Review> publishedGoLocalReviews;

    public PublishedRatingsView(Activity activity, View rootView) {
        // Passes false as the flag handed to the review screen on a row click, where
        // LocalRatingsView passes true.
        super(activity, rootView, false);
    }

    @Override
    void setupViews(View rootView) {
        overallContainer = rootView.findViewById(R.id.published_ratings_overall_container);
        ratingsMore = (TextView) rootView.findViewById(R.id.published_ratings_more);
        ratingsContainer = (LinearLayout) rootView.findViewById(R.id.published_ratings_container);

        setupClickListener();
        loadInitialLayout();
    }

    @Override
    void updateView() {
        loadInitialLayout();
    }

    private void setupClickListener() {
        ratingsMore.setOnClickListener(view ->
                activity.startActivity(RatingsActivity.createIntent(activity, true)));
    }

    private void loadInitialLayout() {
        userId = GoLocalPersistence.loadUserId(activity);

        if (userId == null)
            overallContainer.setVisibility(View.GONE);
        else
            loadExistingReviews();
    }

    private void loadExistingReviews() {

        // A new client is built for each load from the configuration read through the activity.
        GoLocalAPI golocalApi = new GoLocalAPI(GoLocalConfig.fromContext(activity));

        // The request runs asynchronously; the section keeps what it showed until a callback
        // arrives, and the failure path leaves it unchanged.
        golocalApi.getUserReviews(userId, 1, 0).enqueue(
                new Callback<Response<ReviewResponseCode, ReviewsResponse>>() {
                    @Override
                    public void onFailure() {
                        // don't show anything
                    }

                    @Override
                    public void onResponse(final Response<ReviewResponseCode, ReviewsResponse> reviewsResponseResponse) {
                        // A response without a body shows a long error toast and leaves the
                        // section as it was.
                        if (reviewsResponseResponse.getResponse() == null) {
                            Toast.makeText(activity,
                                    activity.getString(R.string.review_unknown_error),
                                    Toast.LENGTH_LONG).show();
                            return;
                        }

                        publishedGoLocalReviews = reviewsResponseResponse.getResponse().getReviews();

                        setPublishedRatingsVisibility(publishedGoLocalReviews.size());
                    }
                });
    }

    private void setPublishedRatingsVisibility(int reviewsCount) {
        // No reviews hides the whole section, the same result as having no stored user.
        if (reviewsCount == 0) {
            overallContainer.setVisibility(View.GONE);
        } else {
            showLatestRating(convertLatestReview());
        }
    }

    /**
     * Copies the first returned review field by field into a GsReview; only reached when the list
     * is non-empty.
     */
    private GsReview convertLatestReview() {
        Review latestReview = publishedGoLocalReviews.get(0);

        return new GsReview(latestReview.getLocationId(),
                latestReview.getLocationName(),
                latestReview.getStars(),
                latestReview.getReviewText(),
                latestReview.getTime(),
                latestReview.getReviewId());
    }
}
