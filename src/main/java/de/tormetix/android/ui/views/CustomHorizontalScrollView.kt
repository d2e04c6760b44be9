/*
 * Horizontal scroll view with flinging turned off that reports the direction of each drag to an
 * optional listener. The first DOWN or MOVE of a gesture records its start x, and every DOWN or
 * MOVE calls onScrollStart. An UP after that compares the release x with the start, while CANCEL
 * ends the gesture without a callback. All events still reach the superclass, so normal scrolling
 * goes on.
 */
package de.tormetix.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class CustomHorizontalScrollView : HorizontalScrollView {

    private var listener: ScrollViewListener? = null
    private var isMoving = false
    private var X0 = 0f
    override fun fling(velocity: Int) {
        //disable fling
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    interface ScrollViewListener {
        fun onScrollStart()
        fun onFlingToLeft()
        fun onFlingToRight()
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            if (isMoving) {
                isMoving = false
                // A release exactly at the start x counts as a move to the right.
                if (ev.x < X0) {
                    listener?.onFlingToLeft()
                } else {
                    listener?.onFlingToRight()
                }
            }
        } else if (ev.action == MotionEvent.ACTION_CANCEL) {
            isMoving = false
        } else if (ev.action == MotionEvent.ACTION_MOVE || ev.action == MotionEvent.ACTION_DOWN) {
            if (!isMoving) {
                isMoving = true
                X0 = ev.x
            }
            listener?.onScrollStart()
        }
        return super.onTouchEvent(ev)
    }

    fun setScrollViewListener(scrollViewListener: ScrollViewListener?) {
        listener = scrollViewListener
    }

}
