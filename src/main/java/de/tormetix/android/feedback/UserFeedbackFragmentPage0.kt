/*
 * Shows the first page of the feedback flow, with three buttons, and reports navigation through
 * the page listener instead of switching pages itself. The host must call setPageListener before
 * the view gets clicks or back presses. Yes asks for PAGE_1. Later clears the stored launch count
 * and two flags, then asks for EXIT. Never stores a never-again flag, then asks for EXIT.
 */
package de.tormetix.android.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import de.tormetix.android.R
import de.tormetix.android.feedback.adapter.UserFeedbackPagerAdapter
import de.tormetix.android.fragments.BaseFragment
import de.tormetix.android.utils.helpers.PreferencesHelper

/**
 * Input:
 * No input needed.
 *
 * Output:
 * Returns onPageChanged info. Value could be +1 or -1, to navigate to some page.
 */
class UserFeedbackFragmentPage0 : BaseFragment() {

    /**
     * Set only through setPageListener; the click handlers and handleBackPressed read it directly,
     * so using them before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var pageListener: UserFeedbackPageListener
    private var rating: Int = 0
    private lateinit var rootView: View
    private lateinit var feedbackCard: View

    private lateinit var feedbackNeverBtn: Button
    private lateinit var feedbackLaterBtn: Button
    private lateinit var feedbackYesBtn: Button

    fun setPageListener(pageListener: UserFeedbackPageListener) {
        this.pageListener = pageListener
    }

    fun setRating(rating: Int) {
        this.rating = rating
    }

    override fun handleBackPressed(): Boolean {
        // Only the page the user sees turns a back press into EXIT and consumes it; hidden pages
        // return false so the press is handled elsewhere.
        if (userVisibleHint) {
            pageListener.onPageChanged(UserFeedbackPagerAdapter.EXIT)
            return true
        }
        return false
    }

    override fun getFragmentTrackingName(): String = this.javaClass.name

    override fun setupLayout(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreate(savedInstanceState)

        // The layout is inflated without attaching it to container, since the caller attaches the
        // returned view; a null inflater throws here.
        rootView = with(inflater!!) { inflate(R.layout.fragment_user_feedback_page0, container, false) }
        initLayout()
        setClickListener()

        return rootView
    }

    private fun initLayout() {
        feedbackCard = rootView.findViewById<LinearLayout>(R.id.userFeedbackCard)
        // Each button id points to an included layout, and the real Button inside it is found by
        // the shared gs_btn id, so the outer id picks which copy.
        feedbackNeverBtn = rootView.findViewById<View>(R.id.userFeedbackNeverBtn).findViewById(R.id.gs_btn)
        feedbackLaterBtn = rootView.findViewById<View>(R.id.userFeedbackLaterBtn).findViewById(R.id.gs_btn)
        feedbackYesBtn = rootView.findViewById<View>(R.id.userFeedbackYesBtn).findViewById(R.id.gs_btn)

        feedbackNeverBtn.text = getString(R.string.user_feedback_never)
        feedbackLaterBtn.text = getString(R.string.user_feedback_later)
        feedbackYesBtn.text = getString(R.string.user_feedback_yes)
    }

    private fun setClickListener() {
        feedbackCard.setOnClickListener { /* eat clicks in empty parts of the card */ }
        feedbackYesBtn.setOnClickListener {
            pageListener.onPageChanged(UserFeedbackPagerAdapter.PAGE_1)
        }
        feedbackLaterBtn.setOnClickListener {
            // reset the variables (number of app launches, etc.)
            PreferencesHelper.saveInt(getString(R.string.DYNAMIC_FEEDBACK_APP_STARTS), 0, context)
            // The flags are reset together with the count, which is set to 0.
            PreferencesHelper.saveBoolean(getString(R.string.DYNAMIC_FEEDBACK_APP_STARTED), false, context)
            PreferencesHelper.saveBoolean(getString(R.string.DYNAMIC_FEEDBACK_SEARCH_PERFORMED), false, context)
            pageListener.onPageChanged(UserFeedbackPagerAdapter.EXIT)
        }
        feedbackNeverBtn.setOnClickListener {
            //save that the feedback should never be triggered again
            PreferencesHelper.saveBoolean(getString(R.string.DYNAMIC_FEEDBACK_NEVER_AGAIN), true, context)
            pageListener.onPageChanged(UserFeedbackPagerAdapter.EXIT)
        }

    }
}
