/*
 * Runs a four-page feedback flow in a view pager, creating each page fragment once at construction
 * and reusing it. When a page is requested, only that page is flagged as visible to the user. Page
 * 1 owns the inputs: through two listeners it hands the chosen rating to the adapter, page 2 and
 * page 3, and a key string to page 2. The stored rating then decides whether showing the Play
 * Store button on page 3 is tracked.
 */
package de.tormetix.android.feedback.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import de.tormetix.android.feedback.UserFeedbackFirebaseKeyListener
import de.tormetix.android.feedback.UserFeedbackFragmentPage0
import de.tormetix.android.feedback.UserFeedbackFragmentPage1
import de.tormetix.android.feedback.UserFeedbackFragmentPage2
import de.tormetix.android.feedback.UserFeedbackFragmentPage3
import de.tormetix.android.feedback.UserFeedbackPageListener
import de.tormetix.android.feedback.UserFeedbackRatingListener
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper

/**
 * The FragmentManager is force-unwrapped, so passing null throws at construction; the same
 * pageListener is handed to all four pages.
 */
open class UserFeedbackPagerAdapter(
        fm: FragmentManager?,
        var pageListener: UserFeedbackPageListener,
        private var dynamicFeedback: Boolean) : FragmentStatePagerAdapter(fm!!) {

    companion object {
        const val PAGE_PRE_QUESTION = 0
        const val PAGE_1 = 1
        const val PAGE_2 = 2
        const val PAGE_3 = 3
        const val EXIT = -1 // Aus dem Feedback Bereich rauskommen (Fragment)
    }


    /**
     * Stays 0 until page 1 reports a rating; only trackPage3PlayStore reads it.
     */
    private var rating: Int = 0
    private val NUM_OF_PAGES = 4

    /**
     * Filled by createFragments from init and never replaced, so the pager always gets these same
     * four instances back.
     */
    private lateinit var userFeedbackFragmentPage0: UserFeedbackFragmentPage0
    private lateinit var userFeedbackFragmentPage1: UserFeedbackFragmentPage1
    private lateinit var userFeedbackFragmentPage2: UserFeedbackFragmentPage2
    private lateinit var userFeedbackFragmentPage3: UserFeedbackFragmentPage3


    init {
        createFragments()
    }

    /**
     * Example: position 2 sets the hint true on page 2 and false on pages 0, 1 and 3, then returns
     * page 2. A position outside 0..3 returns page 1 and leaves every hint as it was.
     */
    override fun getItem(position: Int): Fragment {
        // nur die angeforderte Seite ist sichtbar
        return when (position) {
            PAGE_PRE_QUESTION -> {
                userFeedbackFragmentPage0.userVisibleHint = true
                userFeedbackFragmentPage1.userVisibleHint = false
                userFeedbackFragmentPage2.userVisibleHint = false
                userFeedbackFragmentPage3.userVisibleHint = false
                userFeedbackFragmentPage0
            }
            PAGE_1 -> {
                userFeedbackFragmentPage0.userVisibleHint = false
                userFeedbackFragmentPage1.userVisibleHint = true
                userFeedbackFragmentPage2.userVisibleHint = false
                userFeedbackFragmentPage3.userVisibleHint = false
                userFeedbackFragmentPage1
            }
            PAGE_2 -> {
                userFeedbackFragmentPage0.userVisibleHint = false
                userFeedbackFragmentPage1.userVisibleHint = false
                userFeedbackFragmentPage2.userVisibleHint = true
                userFeedbackFragmentPage3.userVisibleHint = false
                userFeedbackFragmentPage2
            }
            PAGE_3 -> {

                userFeedbackFragmentPage0.userVisibleHint = false
                userFeedbackFragmentPage1.userVisibleHint = false
                userFeedbackFragmentPage2.userVisibleHint = false
                userFeedbackFragmentPage3.userVisibleHint = true
                userFeedbackFragmentPage3

            }
            else ->
                userFeedbackFragmentPage1
        }
    }

    /**
     * A fixed count of 4 keeps requested positions within 0..3, the range the page constants
     * cover.
     */
    override fun getCount(): Int {
        return NUM_OF_PAGES
    }


    /**
     * Tracks only when the stored rating is 8 or more; with 7, or with the initial 0, nothing is
     * logged.
     */
    fun trackPage3PlayStore() {
        if (rating >= 8) {
            TrackerWrapper.trackView("App Feedback Play Store Button: Angezeigt")
        }
    }

    /**
     * Clears the hint on all four pages without marking any page visible, unlike getItem.
     */
    fun setAllFragmentsInvisible() {
        userFeedbackFragmentPage0.userVisibleHint = false
        userFeedbackFragmentPage1.userVisibleHint = false
        userFeedbackFragmentPage2.userVisibleHint = false
        userFeedbackFragmentPage3.userVisibleHint = false

    }

    private fun setRating(rating: Int) {
        this.rating = rating
    }

    /**
     * The listeners set on page 1 use page 2 and page 3, which are only assigned further down; if
     * page 1 invoked them before those assignments, the lateinit access would throw.
     */
    private fun createFragments() {
        userFeedbackFragmentPage0 = UserFeedbackFragmentPage0()
        userFeedbackFragmentPage0.setPageListener(pageListener)

        userFeedbackFragmentPage1 = UserFeedbackFragmentPage1()
        userFeedbackFragmentPage1.setPageListener(pageListener)

        userFeedbackFragmentPage1.setRatingListener(object : UserFeedbackRatingListener {
            // One rating feeds three places: the adapter keeps it for tracking, page 2 stores it
            // and page 3 updates its answer from it.
            override fun onRatingSet(rating: Int) {
                setRating(rating) // übergib das rating an den pager
                userFeedbackFragmentPage2.setRating(rating) // übergib das rating an Fragment 2
                userFeedbackFragmentPage3.updateFeedbackAnswer(rating)
            }
        })

        userFeedbackFragmentPage1.setFireBaseKeyListener(object : UserFeedbackFirebaseKeyListener {
            override fun onFirebaseKeySet(key: String) {
                // Only page 2 receives the key; the adapter and page 3 never see it.
                userFeedbackFragmentPage2.setFirebaseKey(key)
            }
        })

        userFeedbackFragmentPage2 = UserFeedbackFragmentPage2()
        userFeedbackFragmentPage2.setPageListener(pageListener)

        userFeedbackFragmentPage3 = UserFeedbackFragmentPage3()
        userFeedbackFragmentPage3.setPageListener(pageListener)
    }


}
