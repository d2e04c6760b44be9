/*
 * Shows a feedback overlay holding a paged ViewPager, animates it in and out, and reacts to page
 * changes reported by the pager adapter. showFeedbackOverlay must run first, because it creates
 * the page listener before the adapter that receives it, and hideFeedbackView relies on that
 * adapter being set. When dynamicFeedback is true, counters in preferences decide whether the
 * overlay appears at all, and closing it early resets them. The overlay closes either when the
 * wrapper is tapped or when the adapter reports the EXIT page.
 */
package de.tormetix.android.feedback

import android.content.Context
import android.os.Handler
import androidx.fragment.app.FragmentManager
import android.view.View

import de.tormetix.android.R
import de.tormetix.android.feedback.adapter.UserFeedbackPagerAdapter
import de.tormetix.android.utils.Utils
import de.tormetix.android.utils.helpers.PreferencesHelper
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper
import de.tormetix.android.views.NonSwipeableViewPager

class FeedbackPresenter(val context: Context, val userFeedbackWrapper: View,
                        val fragmentManager: FragmentManager, val dynamicFeedback: Boolean) {

    private final val ANIM_DURATION: Long = 500

    private lateinit var userFeedbackPageListener: UserFeedbackPageListener
    private lateinit var userFeedbackPagerAdapter: UserFeedbackPagerAdapter

    fun showFeedbackOverlay() {
        // Non-dynamic feedback is shown every time. Dynamic feedback is shown only when
        // showFeedbackThisTime agrees, and that call also updates the stored counters.
        if (dynamicFeedback && !showFeedbackThisTime()) return
        setupPageListener()
        initLayout()
        animateContent(true)
        setClickListener()
        initAdapter()
        trackAgof()
    }

    private fun showFeedbackThisTime(): Boolean {
        val numberOfStarts = PreferencesHelper.readInt(context.getString(R.string.DYNAMIC_FEEDBACK_APP_STARTS), 0, context)
        val wasAppStarted = PreferencesHelper.readBoolean(context.getString(R.string.DYNAMIC_FEEDBACK_APP_STARTED), false, context)
        val wasSearchPerformed = PreferencesHelper.readBoolean(context.getString(R.string.DYNAMIC_FEEDBACK_SEARCH_PERFORMED), false, context)
        // Only sessions in which the app was started and a search was performed are counted, and
        // both flags are cleared for the next session. Example: a stored count of 1 becomes 2 and
        // the call returns false; the next such session stores 3 and returns true. The count is
        // not reset here, so later qualifying sessions also return true.
        return if (wasAppStarted && wasSearchPerformed) {
            PreferencesHelper.saveInt(context.getString(R.string.DYNAMIC_FEEDBACK_APP_STARTS), numberOfStarts + 1, context)
            PreferencesHelper.saveBoolean(context.getString(R.string.DYNAMIC_FEEDBACK_APP_STARTED), false, context)
            PreferencesHelper.saveBoolean(context.getString(R.string.DYNAMIC_FEEDBACK_SEARCH_PERFORMED), false, context)

            (numberOfStarts + 1) >= 3 && wasAppStarted && wasSearchPerformed
        } else
            false
    }

    private fun setupPageListener() {
        userFeedbackPageListener = object : UserFeedbackPageListener {
            override fun onPageChanged(newPage: Int) {
                handlePageChange(newPage)
            }
        }
    }

    private fun initLayout() {
        userFeedbackWrapper.visibility = View.VISIBLE
    }

    /**
     * When visible, the wrapper fades to full opacity and the pager slides back to its place. When
     * hidden, the wrapper fades to 0 and the pager moves 400 dp down.
     */
    private fun animateContent(visible: Boolean) {
        userFeedbackWrapper.animate()
                .alpha(if (visible) 1f else 0f)
                .setDuration(ANIM_DURATION)
                .start()

        userFeedbackWrapper.findViewById<NonSwipeableViewPager>(R.id.userFeedbackViewPager).animate()
                .translationY(if (visible) 0f else Utils.convertDpToPixel(400, context))
                .setDuration(ANIM_DURATION)
                .start()
    }

    private fun setClickListener() {
        userFeedbackWrapper.setOnClickListener {
            hideFeedbackView()
            handleFeedbackAbort()
        }
    }

    private fun initAdapter() {
        userFeedbackPagerAdapter = UserFeedbackPagerAdapter(fragmentManager, userFeedbackPageListener, dynamicFeedback)
        userFeedbackWrapper.findViewById<NonSwipeableViewPager>(R.id.userFeedbackViewPager).adapter = userFeedbackPagerAdapter
        // Page 1's rating goes straight to page 3's views, so all four pages must stay created.
        userFeedbackWrapper.findViewById<NonSwipeableViewPager>(R.id.userFeedbackViewPager).offscreenPageLimit = 3
        // Dynamic feedback starts at page 0; otherwise page 0 is skipped and the pager opens on
        // page 1.
        userFeedbackWrapper.findViewById<NonSwipeableViewPager>(R.id.userFeedbackViewPager).setCurrentItem(if (!dynamicFeedback) 1 else 0)
    }

    private fun hideFeedbackView() {
        animateContent(false)

        // Visibility is set to GONE only after the fade has run, otherwise the hide animation
        // would not be seen. Handler() posts on the current thread's looper.
        Handler().postDelayed( { userFeedbackWrapper.visibility = View.GONE} , ANIM_DURATION)

        userFeedbackPagerAdapter.setAllFragmentsInvisible()
    }

    private fun handleFeedbackAbort(){
        if (dynamicFeedback) {
            val currentPage = userFeedbackWrapper.findViewById<NonSwipeableViewPager>(R.id.userFeedbackViewPager).currentItem
            // Closing before PAGE_2 resets the start count and both flags, so the count toward 3
            // starts again from 0.
            if (currentPage < UserFeedbackPagerAdapter.PAGE_2) {
                PreferencesHelper.saveInt(context.getString(R.string.DYNAMIC_FEEDBACK_APP_STARTS), 0, context)
                PreferencesHelper.saveBoolean(context.getString(R.string.DYNAMIC_FEEDBACK_APP_STARTED), false, context)
                PreferencesHelper.saveBoolean(context.getString(R.string.DYNAMIC_FEEDBACK_SEARCH_PERFORMED), false, context)
            }
        }
    }

    private fun handlePageChange(newPage: Int) {
        when (newPage) {
            // EXIT closes the overlay the same way as tapping the wrapper, including the dynamic
            // abort reset.
            UserFeedbackPagerAdapter.EXIT -> { //CLOSE
                hideFeedbackView()
                handleFeedbackAbort()
            }
            else -> {
                // Page 3 of the non-dynamic flow is tracked as a Play Store page. Reaching PAGE_2
                // in the dynamic flow stores the never-again flag before the pager moves.
                if (!dynamicFeedback && newPage == UserFeedbackPagerAdapter.PAGE_3) {
                    userFeedbackPagerAdapter.trackPage3PlayStore()
                }
                if (dynamicFeedback && newPage == UserFeedbackPagerAdapter.PAGE_2) {
                    PreferencesHelper.saveBoolean(context.getString(R.string.DYNAMIC_FEEDBACK_NEVER_AGAIN), true, context)
                }
                userFeedbackWrapper.findViewById<NonSwipeableViewPager>(R.id.userFeedbackViewPager).currentItem = newPage
            }
        }
    }

    private fun trackAgof() {
        TrackerWrapper.trackViewInAgof("Bewerten")
    }
}
