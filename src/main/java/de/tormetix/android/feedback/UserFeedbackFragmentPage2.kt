/*
 * Shows the second feedback page, which collects a free-text reason and an optional email address
 * and sends them together with a score and key set from outside. The host sets the score, key and
 * page listener through the setters; the score and key keep their defaults if it does not. Back
 * press and the back button both return to the first page. The send button checks the email, sends
 * the feedback and moves on to the third page.
 */
package de.tormetix.android.feedback

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import de.tormetix.android.R
import de.tormetix.android.feedback.adapter.UserFeedbackPagerAdapter
import de.tormetix.android.fragments.BaseFragment
import de.tormetix.android.utils.ToastMaker
import de.tormetix.android.utils.Utils

class UserFeedbackFragmentPage2 : BaseFragment() {

    private lateinit var rootView: View
    private lateinit var backBtn: Button
    private lateinit var sendBtn: Button
    private lateinit var feedbackCard: View
    private lateinit var pageListener: UserFeedbackPageListener
    /**
     * Sent along with the text; stays 0 unless setRating was called before sending.
     */
    private var rating: Int = 0
    private var firebaseKey = ""

    override fun getFragmentTrackingName(): String {
        return javaClass.name
    }

    override fun setupLayout(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreate(savedInstanceState)
        rootView = inflater!!.inflate(R.layout.fragment_user_feedback_page2, container, false)

        initLayout()
        setClickListener()

        return rootView
    }

    /**
     * Unlike the first page, this has no catch, so a visible back press throws if setPageListener
     * was never called.
     */
    override fun handleBackPressed(): Boolean {
        // handle back press only if this page is visible
        if (userVisibleHint) {
            pageListener.onPageChanged(UserFeedbackPagerAdapter.PAGE_1)
            return true
        } else {
            return false
        }
    }

    fun setRating(rating: Int) {
        this.rating = rating
    }

    fun setFirebaseKey(firebaseKey: String) {
        this.firebaseKey = firebaseKey
    }

    fun setPageListener(pageListener: UserFeedbackPageListener) {
        this.pageListener = pageListener
    }

    private fun initLayout() {
        feedbackCard = rootView.findViewById<LinearLayout>(R.id.userFeedbackCard)
        backBtn = rootView.findViewById<View>(R.id.userFeedbackBackBtn)
            .findViewById(R.id.gs_btn)
        sendBtn = rootView.findViewById<View>(R.id.userFeedbackSendBtn)
            .findViewById(R.id.gs_btn)

        backBtn.text = getString(R.string.user_feedback_back)
        sendBtn.text = getString(R.string.user_feedback_send)
    }

    private fun setClickListener() {
        // consume local events
        feedbackCard.setOnClickListener { }

        backBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The keyboard is hidden before the page changes, both here and after sending.
                Utils.hideKeyBoard(rootView)
                pageListener.onPageChanged(UserFeedbackPagerAdapter.PAGE_1)
            }
        })

        sendBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // check if entered email address is correct format
                if (!rootView.findViewById<EditText>(R.id.userFeedbackInputEmail).text.toString().isBlank()
                    && !Patterns.EMAIL_ADDRESS.matcher(rootView.findViewById<EditText>(R.id.userFeedbackInputEmail).text.toString()).matches()) {
                    // Reached only when the email text is not blank and fails
                    // Patterns.EMAIL_ADDRESS, for example "a@b"; nothing is sent and the page
                    // stays open so the user can correct it.
                    ToastMaker.showToastAtBottom(context, getString(R.string.malformed_email_address))
                } else {
                    // A blank email, such as "  ", also lands here, so the address is optional;
                    // the feedback is sent before the page changes.
                    sendFeedback()
                    Utils.hideKeyBoard(rootView)
                    pageListener.onPageChanged(UserFeedbackPagerAdapter.PAGE_3)
                }
            }
        })
    }

    private fun sendFeedback() {
        // Reads both inputs again at send time and passes them as typed, with the stored score and
        // the key set through setFirebaseKey; context!! throws if the fragment is detached.
        FeedbackSender.sendFeedback(
            context!!,
            rating,
            rootView.findViewById<EditText>(R.id.userFeedbackInputReason).text.toString(),
            rootView.findViewById<EditText>(R.id.userFeedbackInputEmail).text.toString(),
            firebaseKey
        )
    }

}
