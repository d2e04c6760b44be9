/*
 * A ViewPager that ignores all touch input, so pages change only through calls from code. Both
 * constructors replace its internal scroller through reflection so that every animated page change
 * takes 350 ms with a decelerating curve.
 */
package de.tormetix.android.views

import android.annotation.SuppressLint
import android.content.Context
import androidx.viewpager.widget.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller

class NonSwipeableViewPager : ViewPager {

    constructor(context: Context) : super(context) {
        setMyScroller()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setMyScroller()
    }

    private fun setMyScroller() {
        try {
            val viewpager = ViewPager::class.java
            // This reads ViewPager's private "mScroller" field. If the field is missing or cannot
            // be set, the exception is printed and the default scroller stays in place.
            val scroller = viewpager.getDeclaredField("mScroller")
            scroller.isAccessible = true
            scroller.set(this, MyScroller(context))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Never intercepting lets child views receive their touches while the pager itself never
     * starts a drag.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    inner class MyScroller(context: Context) : Scroller(context, DecelerateInterpolator()) {

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // The requested duration is dropped, so a call such as setCurrentItem(1, true) always
            // animates over 350 ms.
            super.startScroll(startX, startY, dx, dy, 350)
        }
    }
}
