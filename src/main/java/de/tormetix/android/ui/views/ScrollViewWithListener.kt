/*
 * Reports scroll start, progress and end to one listener set through setOnScrollListener. Touch
 * events report progress directly, and lifting the finger starts a polling loop on the main looper
 * so that movement continuing after release still yields onScroll calls.
 */
package de.tormetix.android.ui.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

abstract class ScrollViewWithListener(context: Context?, attrs: AttributeSet?) : ScrollView(context, attrs) {

    private var listener: ScrollViewListener? = null
    private var lastScrollY = 0
    /**
     * Each message re-arms itself 5 ms later while scrollY still changes, and reports onScroll on
     * every pass, including the final one where the position has stopped.
     */
    private val handlerCallback = Handler.Callback {
        /* keep polling until the scroll position stops changing */
        if (lastScrollY != scrollY) {
            lastScrollY = scrollY
            handlerLocal.sendMessageDelayed(handlerLocal.obtainMessage(), 5)
        }
        listener?.onScroll(scrollY)
        false
    }

    var handlerLocal: Handler = Handler(Looper.getMainLooper(), handlerCallback)

    /**
     * Every scroll change, including frames after the finger has lifted, is reported as
     * onScrollEnd.
     */
    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
        if (listener != null) {
            listener!!.onScrollEnd(scrollX, scrollY)
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (listener != null) {
            lastScrollY = scrollY
            listener!!.onScroll(lastScrollY)
        }
        if (ev!!.action == MotionEvent.ACTION_MOVE) {
            if (listener != null) {
                listener!!.onScrollStart(scrollX, scrollY)
            }
        }
        if (ev.action == MotionEvent.ACTION_UP) {
            if (listener != null) {
                listener!!.onScrollEnd(scrollX, scrollY)
            }
            // The first poll runs 20 ms after release.
            handlerLocal.sendMessageDelayed(handlerLocal.obtainMessage(), 20)
        }
        return super.onTouchEvent(ev)
    }


    fun setOnScrollListener(listener: ScrollViewListener?) {
        this.listener = listener
    }

    interface ScrollViewListener {
        fun onScrollStart(scrollX: Int, scrollY: Int)
        fun onScrollEnd(scrollX: Int, scrollY: Int)
        fun onScroll(scrollY: Int)
    }
}
