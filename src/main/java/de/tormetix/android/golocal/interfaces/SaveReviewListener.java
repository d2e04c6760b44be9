package de.tormetix.android.golocal.interfaces;

/**
 * This listener class listens on possible callbacks from the review form.
 * If a user has submitted a new review:
 * onSaveReview will be called.
 */
public interface SaveReviewListener {

    /**
     * This callback gets called after the user successfully saved a review.
     */
    void onSaveReview();
}
