package de.tormetix.android.feedback

/**
 * Listener for the rating set by the user
 */
interface UserFeedbackRatingListener {
    /**
     * Rating is a plain Int; the last page treats 8 and above as positive.
     */
    fun onRatingSet(rating: Int)
}
