package de.tormetix.android.golocal.interfaces;

/**
 * This listener class listens on form submit callbacks from the review form.
 *
 * If the user submits the Review Form:
 * onSendReview(int, String) will be called.
 */
public interface SendReviewListener {

    /**
     * This callback gets called if the user submits a new review. The callback does not indicate
     * that all values have been properly filled in, so it has to be checked whether to proceed
     * with the review logic.
     */
    void onSendReview(int rating, String userReviewEntry);
}
