/*
 * Base for the rating sections. The constructor stores the activity and the flag, then calls the
 * subclass's setupViews to bind overallContainer, ratingsContainer and ratingsMore. Because that
 * call runs before the subclass constructor body, subclass fields assigned there must have no
 * initializers. showLatestRating replaces the container's contents with one filled row that opens
 * the review screen.
 */
package de.tormetix.android.mypages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.golocal.GsReview;
import de.tormetix.android.golocal.NewReviewActivity;
import de.tormetix.android.views.GSRatingBar;

public abstract class RatingsView {

    Activity activity;
    View overallContainer;
    LinearLayout ratingsContainer;
    TextView ratingsMore;
    /**
     * Passed to the review screen on each row click; true for LocalRatingsView, false for
     * PublishedRatingsView.
     */
    boolean saveReviewOnClose;

    public RatingsView(Activity activity, View rootView, boolean saveReviewOnClose) {
        this.activity = activity;
        this.saveReviewOnClose = saveReviewOnClose;
        setupViews(rootView);
    }

    abstract void setupViews(View rootView);

    abstract void updateView();

    void showLatestRating(GsReview review) {
        overallContainer.setVisibility(View.VISIBLE);
        // Clearing first keeps the container at one row however often a refresh calls this.
        ratingsContainer.removeAllViews();
        @SuppressLint("InflateParams") View view = View.inflate(activity, R.layout.item_list_mypages_rating, null);

        setupRatingTitle(view, review);
        setupRatingbar(view, review);
        setupRatingText(view, review);
        setupRatingClickListener(view, review);

        ratingsContainer.addView(view);
    }

    private void setupRatingTitle(View view, GsReview review) {
        TextView title = (TextView) view.findViewById(R.id.mypages_rating_title);
        title.setText(review.getxDatSubscriberName());
    }

    private void setupRatingbar(View view, GsReview review) {
        GSRatingBar ratingBar = (GSRatingBar) view.findViewById(R.id.mypages_ratingbar);
        // The bar is given one less than the stored star count, so a 4-star review sets 3.
        ratingBar.setRating(review.getStars() - 1);
    }

    private void setupRatingText(View view, GsReview review) {
        TextView text = (TextView) view.findViewById(R.id.mypages_rating_content);
        text.setText(review.getReviewText());
    }

    private void setupRatingClickListener(View view, GsReview review) {
        view.setOnClickListener(v ->
                activity.startActivity(NewReviewActivity.createInstance(activity, review, saveReviewOnClose)));
    }
}
