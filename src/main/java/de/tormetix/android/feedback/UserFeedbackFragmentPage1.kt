/*
 * Shows the first feedback page, where the user picks a score on a rating bar and presses a
 * continue button that stays disabled until a score is picked. The host must pass in all three
 * listeners through the setters before the user interacts, because they are lateinit and reading
 * one early throws. Picking a score enables the button, reports the score to the rating listener
 * and keeps a copy. Pressing the button sends the score, hands the returned key to the key
 * listener, logs a tracking action and asks the page listener for the second page.
 */
package de.tormetix.android.feedback

import android.os.Bundle
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout

import de.tormetix.android.R
import de.tormetix.android.feedback.adapter.UserFeedbackPagerAdapter
import de.tormetix.android.fragments.BaseFragment
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper
import de.tormetix.android.views.NPSRatingBar

import kotlin.UninitializedPropertyAccessException

class UserFeedbackFragmentPage1 : BaseFragment() {
    /**
     * Holds the score sent on continue; it stays 0 until the bar reports a score or setRating is
     * called.
     */
    private var rating: Int = 0
    private lateinit var rootView: View
    private lateinit var npsRatingBar: NPSRatingBar
    private lateinit var feedbackBtn: Button
    private lateinit var feedbackCard: View
    /**
     * All three listeners are lateinit, and only handleBackPressed catches the exception that
     * comes from reading one before its setter ran.
     */
    private lateinit var pageListener: UserFeedbackPageListener
    private lateinit var ratingListener: UserFeedbackRatingListener
    private lateinit var firebaseKeyListener: UserFeedbackFirebaseKeyListener

    override fun getFragmentTrackingName(): String {
        return javaClass.name
    }

    override fun setupLayout(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreate(savedInstanceState)
        rootView = inflater!!.inflate(R.layout.fragment_user_feedback_page1, container, false)

        // initLayout must run first, because it assigns feedbackCard and feedbackBtn, which
        // setClickListener reads.
        initLayout()
        setClickListener()
        setRatingTouchListener()

        return rootView
    }

    override fun handleBackPressed(): Boolean {
        // handle back press only if this page is visible
        if (userVisibleHint) {
            // If setPageListener was never called, reading pageListener throws, and the catch
            // reports the back press as not handled.
            try {
                pageListener.onPageChanged(UserFeedbackPagerAdapter.EXIT)
                return true
            } catch (ex: UninitializedPropertyAccessException) {
                return false
            }
        } else {
            return false
        }
    }

    fun setPageListener(pageListener: UserFeedbackPageListener) {
        this.pageListener = pageListener
    }

    fun setRatingListener(ratingListener: UserFeedbackRatingListener) {
        this.ratingListener = ratingListener
    }

    fun setFireBaseKeyListener(firebaseKeyListener: UserFeedbackFirebaseKeyListener) {
        this.firebaseKeyListener = firebaseKeyListener
    }

    fun setRating(rating : Int) {
        this.rating = rating
    }

    private fun initLayout() {
        feedbackCard = rootView.findViewById<LinearLayout>(R.id.userFeedbackCard)
        feedbackBtn = rootView.findViewById<RelativeLayout>(R.id.gs_btn_layout).findViewById(R.id.gs_btn)
        feedbackBtn.text =  getString(R.string.user_feedback_continue)

        // The button starts disabled with the disabled background, so the user cannot continue
        // before choosing a score.
        updateBtnState(false)
    }

    private fun setClickListener() {
        // consume local events
        feedbackCard.setOnClickListener {  }

        feedbackBtn.setOnClickListener (object: View.OnClickListener {
            override fun onClick(view: View) {
                // Uses context!!, so it throws if the click arrives while the fragment is
                // detached; the returned id goes on to the key listener.
                val uid = FeedbackSender.sendFeedback(context!!, rating)
                firebaseKeyListener.onFirebaseKeySet(uid)
                TrackerWrapper.trackAction("App Feedback NPS: " + rating)
                pageListener.onPageChanged(UserFeedbackPagerAdapter.PAGE_2)
            }
        })
    }

    private fun setRatingTouchListener() {
        npsRatingBar = rootView.findViewById(R.id.userFeedbackNpsRatingBar)
        npsRatingBar.setOnRatingBarChangeListener(object : NPSRatingBar.OnRatingBarChangeListener {
            // The float score is truncated by toInt, so 7.9 becomes 7, and the rating listener and
            // the local field get the same value.
            override fun onRatingChanged(ratingBar: NPSRatingBar, rating: Float) {
                updateBtnState(true)
                ratingListener.onRatingSet(rating.toInt())
                this@UserFeedbackFragmentPage1.setRating(rating.toInt())
            }
        })
    }

    /**
     * Swaps both the enabled flag and the background drawable; needs an attached context because
     * of context!!.
     */
    private fun updateBtnState(enabled : Boolean) {
        feedbackBtn.isEnabled = enabled
        if (enabled) {
            feedbackBtn.background = ContextCompat.getDrawable(context!!, R.drawable.button_background)
        } else {
            feedbackBtn.background = ContextCompat.getDrawable(context!!, R.drawable.button_background_disabled)
        }
    }
}
