package de.tormetix.android.feedback

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import de.tormetix.android.R
import de.tormetix.android.feedback.adapter.UserFeedbackPagerAdapter
import de.tormetix.android.fragments.BaseFragment
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper

/**
 * Fragment that displays the last page of the user feedback widget. It shows
 * an answer text depending on the rating and, for good ratings, a Google Play
 * Store button.
 */
class UserFeedbackFragmentPage3 : BaseFragment() {

    override fun getFragmentTrackingName() = javaClass.name

    // Needed layout objects
    private lateinit var rootView: View
    private lateinit var feedbackCard: View

    private lateinit var storeBtn: Button

    // Page listener
    private lateinit var pageListener: UserFeedbackPageListener

    override fun setupLayout(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreate(savedInstanceState)

        // Unwrap the inflater
        val nonNullInflater = inflater!!

        rootView = nonNullInflater.inflate(R.layout.fragment_user_feedback_page3, container, false)
        initLayout()
        setClickListener()

        return rootView
    }

    override fun handleBackPressed(): Boolean {
        return if (userVisibleHint) {
            // Back on this page returns to page 2 and consumes the event; when not visible, false
            // lets the host handle it.
            pageListener.onPageChanged(UserFeedbackPagerAdapter.PAGE_2)
            true
        }
        else {
            false
        }
    }

    /**
     * Setter for the page listener
     *
     * @param pageListener The listener related to this page
     */
    fun setPageListener(pageListener: UserFeedbackPageListener) {
        // Must be called before back is pressed, or the lateinit field throws.
        this.pageListener = pageListener
    }

    /**
     * Searching for the views and store them in member objects
     */
    private fun initLayout() {
        // Get the feedback card
        feedbackCard = rootView.findViewById(R.id.userFeedbackCard)

        // Get the views
        val btnLayout = rootView.findViewById<RelativeLayout>(R.id.gs_btn_layout)
        // The button lives inside gs_btn_layout, so hiding that layout hides the button.
        storeBtn = btnLayout.findViewById(R.id.gs_btn)

        // Set the texts
        storeBtn.text = getString(R.string.user_feedback_rate_store)
    }

    /**
     * Set the click listener
     */
    private fun setClickListener() {
        // Callback for the button that triggers the google play store app
        storeBtn.setOnClickListener {
            // Track the button click
            TrackerWrapper.trackAction("App Feedback Play Store Button: Geklickt")
            // Open Play Store
            openPlayStore()
        }
    }

    /**
     * Update the feedback answer and choose the pre-set answers depending on
     * the value of the feedback rating. The user will be provided with a google
     * play store button if the rating is 8 or higher.
     *
     * @param rating The rating provided by the user
     */
    fun updateFeedbackAnswer(rating: Int) {
        // 8 is inclusive: 8 shows the store button and positive text, 7 hides the button.
        when (rating >= 8) {
            true -> {
                rootView.findViewById<TextView>(R.id.userFeedbackAnswer).text = getString(R.string.user_feedback_feedback_positive)
                val btnLayout = rootView.findViewById<RelativeLayout>(R.id.gs_btn_layout)
                btnLayout.visibility = View.VISIBLE
                // Replace the card's click listener with one that does nothing
                feedbackCard.setOnClickListener {  }
            }
            // The card's listener is not restored here, so after one positive rating the card
            // stays without its earlier click action.
            false -> {
                rootView.findViewById<TextView>(R.id.userFeedbackAnswer).text = getString(R.string.user_feedback_feedback_negative)
                val btnLayout = rootView.findViewById<RelativeLayout>(R.id.gs_btn_layout)
                btnLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Open the google play store via intent, falling back to the web page
     */
    private fun openPlayStore() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${getCorrectPackageName()}")))
        }
        catch (e: ActivityNotFoundException) {
            // Used when no installed app handles the "market:" scheme; the browser page takes the
            // same package id.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${getCorrectPackageName()}")))
        }
    }


    /**
     * Get the correct package name
     * Returns the app's package name without a trailing ".dev"
     * Helper method for [openPlayStore]
     *
     * @return String: Correct package name
     */
    private fun getCorrectPackageName(): String {
        // Throws if the fragment is not attached to an activity; only called from a button click
        // while the page is shown.
        var correctPackageName = activity!!.packageName

        // If string ends with ".dev" return correctPackageName without ".dev"
        if (correctPackageName.endsWith(".dev")) {
            // Drops the four characters of ".dev", so "a.b.dev" (7 chars) becomes substring(0, 3)
            // = "a.b" and the store link points at the release listing.
            correctPackageName = correctPackageName.substring(0, correctPackageName.length - 4)
        }
        return correctPackageName
    }
}
