package de.tormetix.android.feedback

/**
 * Interface for different pages within the feedback widget
 */
interface UserFeedbackPageListener {
    /**
     * Receives the index of the page to show; the last page passes 2 on back.
     */
    fun onPageChanged(newPage: Int)
}
