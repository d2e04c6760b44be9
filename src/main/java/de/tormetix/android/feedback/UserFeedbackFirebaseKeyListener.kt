package de.tormetix.android.feedback

/**
 *  Returns the firebase key.
 */

interface UserFeedbackFirebaseKeyListener {
    /**
     * Called with the key of the Firebase entry so later steps can write to the same entry.
     */
    fun onFirebaseKeySet(key: String)
}
