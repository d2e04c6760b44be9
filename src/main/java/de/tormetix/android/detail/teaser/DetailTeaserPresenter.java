/*
 * Runs the write-a-review teaser on a detail page. Setup stores the ids, makes this presenter the
 * view's rating listener, records a visit, and then asks the model whether to slide the teaser in
 * after a delay and out again a few seconds later. Picking a star hides the teaser and opens the
 * new review screen with that rating, and the rating bar is animated across as a shared element.
 * setupDetailTeaser has to run before any rating arrives, because onRatingChanged uses the ids it
 * stores.
 */
package de.tormetix.android.detail.teaser;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import androidx.core.app.ActivityOptionsCompat;
import android.view.ViewTreeObserver;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;

import de.tormetix.android.golocal.NewReviewActivity;

public class DetailTeaserPresenter implements RatingChangedListener {

    /**
     * All delays are in milliseconds.
     */
    private static final int START_DELAY = 1000;
    private static final int TEASER_DURATION = 5000;
    /**
     * Package-visible so the view can use the same slide duration.
     */
    static final int ANIM_DURATION = 500;

    DetailTeaserView detailTeaserView;
    private String goLocalId;
    private String subscriberId;
    private String subscriberName;

    public DetailTeaserPresenter(DetailTeaserView detailTeaserView) {
        this.detailTeaserView = detailTeaserView;
    }

    public void setupDetailTeaser(String goLocalId, String subscriberId, String subscriberName) {
        this.goLocalId = goLocalId;
        this.subscriberId = subscriberId;
        this.subscriberName = subscriberName;
        this.detailTeaserView.setRatingChangedListener(this);
        DetailTeaserModel.countDetailPageVisit(detailTeaserView.getContext(), subscriberId);
        showAndHideTeaser();
    }

    private void showAndHideTeaser() {
        if(DetailTeaserModel.shouldShowTeaser(detailTeaserView.getContext(), subscriberId)) {
            Handler showTeaserHandler = new Handler();
            // The Handler posts to the calling thread's looper: the teaser shows at 1000 ms and
            // hides at 1000 + 5000 = 6000 ms.
            showTeaserHandler.postDelayed(() -> detailTeaserView.showTeaser(), START_DELAY);
            showTeaserHandler.postDelayed(() -> detailTeaserView.hideTeaser(), START_DELAY + TEASER_DURATION);
        }
    }

    public void hideTeaserWhenUserScrolls(StickyScrollView stickyScrollView) {
        Handler hideTeaserHandler = new Handler();
        // Scrolls in the first 1500 ms are not watched. After that, the first scroll hides the
        // teaser and the listener removes itself, so it runs only once.
        hideTeaserHandler.postDelayed(() -> stickyScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                detailTeaserView.hideTeaser();
                stickyScrollView.getViewTreeObserver().removeOnScrollChangedListener(this);
            }
        }), 1500);
    }

    @Override
    public void onRatingChanged(int rating) {
        detailTeaserView.hideTeaser();
        Intent intent = NewReviewActivity.createInstance(detailTeaserView.getContext(), goLocalId, subscriberId, subscriberName, rating);
        // The view's context has to be an Activity for this cast. The "ratingbar" transition name
        // must match the shared element on the review screen.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity)detailTeaserView.getContext(), detailTeaserView.getTeaserRatingBar(), "ratingbar");
        detailTeaserView.getContext().startActivity(intent, options.toBundle());
    }
}
