/*
 * Shows the most recent review saved on the device in the shared rating row of the base class, and
 * opens the ratings list for local reviews from its "more" link. It reloads from the DAO on setup
 * and on each updateView call.
 */
package de.tormetix.android.mypages;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.golocal.GsReview;
import de.tormetix.android.golocal.ReviewDao;
import de.tormetix.android.mypages.rating.RatingsActivity;

import java.util.List;

public class LocalRatingsView extends RatingsView {

    /**
     * Assigned in setupViews, which runs inside the superclass constructor; having no field
     * initializer keeps that value from being reset once this constructor body runs.
     */
    private ReviewDao reviewDao;

    public LocalRatingsView(Activity activity, View rootView) {
        // Passes true as the flag handed to the review screen on a row click.
        super(activity, rootView, true);
    }

    @Override
    void setupViews(View rootView) {
        overallContainer = rootView.findViewById(R.id.local_ratings_overall_container);
        ratingsMore = (TextView) rootView.findViewById(R.id.local_ratings_more);
        ratingsContainer = (LinearLayout) rootView.findViewById(R.id.local_ratings_container);

        setupClickListener();
        createReviewDao();
        loadLocalReviews();
    }

    @Override
    void updateView() {
        loadLocalReviews();
    }

    private void setupClickListener() {
        ratingsMore.setOnClickListener(view ->
                activity.startActivity(RatingsActivity.createIntent(activity, false)));
    }

    private void createReviewDao() {
        reviewDao = new ReviewDao(activity);
    }

    /**
     * An empty list hides the whole section; otherwise element 0 is shown as the latest review, so
     * the DAO's ordering decides which one appears.
     */
    private void loadLocalReviews() {
        List<GsReview> reviews = reviewDao.getReviewsSavedOnDevice();

        if (reviews.isEmpty()) {
            overallContainer.setVisibility(View.GONE);
        } else {
            showLatestRating(reviews.get(0));
        }
    }
}
