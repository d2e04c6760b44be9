/*
 * Pins a view while scrolling by moving it out of a layout inside the scrolled content into an
 * outside container once the scroll passes that layout's top, and back again when the scroll
 * returns. setFixedView must run first: it stores the views and installs a base-class listener
 * whose onScroll feeds scrollChanged, which picks the direction for moveFixedView. Start and end
 * events pass through to the listener set by setScrollViewListener.
 */
package de.tormetix.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class ScrollViewWithFixedPart(context: Context?, attrs: AttributeSet?) : ScrollViewWithListener(context, attrs) {

    private var fixedView: View? = null
    private var scrollViewParentLayout: ViewGroup? = null
    private var fixedViewParent: ViewGroup? = null
    private var fixedPartListener: ScrollViewListener? = null

    /**
     * Once cleared by the zero-top case it is never set again here, so later scrolls neither move
     * the view nor reach the onScroll of fixedPartListener.
     */
    private var enableMove = true

    private fun moveFixedView(moveFixedPartUp: Boolean) {
        val fixedViewParent = fixedView!!.parent
        if (moveFixedPartUp) {
            if (fixedViewParent == scrollViewParentLayout) {
                scrollViewParentLayout!!.removeAllViews()
                // The height is read after removal but still holds the last laid-out value;
                // keeping it as minimum height stops the content below from jumping up by the
                // height of the moved view.
                val summaryHeight = scrollViewParentLayout!!.height
                this.fixedViewParent!!.addView(fixedView)
                scrollViewParentLayout!!.minimumHeight = summaryHeight
                this.fixedViewParent!!.visibility = View.VISIBLE
                return
            }
        }
        if (moveFixedPartUp) {
            return
        }
        // Moving back happens only when the view currently sits in the outside container; in any
        // other position nothing changes.
        if (fixedViewParent == this.fixedViewParent) {
            this.fixedViewParent!!.removeAllViews()
            scrollViewParentLayout!!.addView(fixedView)
            this.fixedViewParent!!.visibility = View.GONE
            return
        }
    }

    fun resetFixedView() {
        scrollTo(0, 0)
        scrollChanged(0)
        moveFixedView(false)
    }

    private fun scrollChanged(scrollY: Int) {
        if (!enableMove) {
            return
        }
        val parentTop = scrollViewParentLayout!!.top
        if (parentTop == 0) {
            /**Its the first offset that needs adjustement */
            moveFixedView(true)
            enableMove = false
            return
        }
        // Example: with the layout's top at 300, scrollY 350 pins the view and scrollY 200 puts it
        // back.
        moveFixedView(scrollY > parentTop)
        fixedPartListener?.onScroll(scrollY)
    }

    fun setFixedView(fixedViewId: Int, scrollViewParentLayout: Int, fixedViewParent: ViewGroup?) {
        val view = findViewById<View>(fixedViewId)
        if (view == null) {
            return
        }
        fixedView = view
        this.scrollViewParentLayout = findViewById(scrollViewParentLayout)
        this.fixedViewParent = fixedViewParent
        setOnScrollListener(object : ScrollViewListener {
            override fun onScroll(scrollY: Int) {
                scrollChanged(scrollY)
            }

            override fun onScrollEnd(leftPos: Int, yPos: Int) {
                if (fixedPartListener != null) {
                    fixedPartListener!!.onScrollEnd(leftPos, yPos)
                }
            }

            override fun onScrollStart(leftPos: Int, yPos: Int) {
                if (fixedPartListener != null) {
                    fixedPartListener!!.onScrollStart(leftPos, yPos)
                }
            }
        })
    }

    fun setScrollViewListener(listener: ScrollViewListener?) {
        fixedPartListener = listener
    }
}
