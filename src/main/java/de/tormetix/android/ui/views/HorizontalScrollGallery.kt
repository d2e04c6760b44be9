/*
 * Shows a row of caller-supplied views inside a horizontal scroll view, with an optional row of
 * indicator dots and callbacks that report item positions for clicks and shown items. Every move
 * goes through scrollToIndex, which stores the current index, refreshes the dots and posts a
 * short-delayed smooth scroll to the item's left edge. Auto-scroll is a ScrollRunnable that
 * reposts itself on the main-thread handler every interval and bounces between the ends. Flings
 * step one item and pause auto-scroll, which restarts 20 seconds later. An initial index set
 * before the first layout is applied once that layout has run, because item offsets are only known
 * then.
 */
package de.tormetix.android.ui.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import de.tormetix.android.R
import de.tormetix.android.tools.DeviceInfo
import de.cyrilin.app.commons.interfaces.SimpleListener

class HorizontalScrollGallery(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    companion object {
        /**
         * Delay between automatic steps, in milliseconds.
         */
        const val AUTO_SCROLL_INTERVAL_MS = 3000
    }

    private val galleryData = GalleryData()
    private val scrollView: CustomHorizontalScrollView
    private val linearLayout: LinearLayout
    private val areaCircles: LinearLayout?

    var goForward = true

    /**
     * Both handlers run on the main looper, so their runnables touch views on the UI thread.
     * handler carries auto-scroll and its delayed restart, and scrollToIndexHandler carries the
     * pending smooth scroll.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val scrollToIndexHandler: Handler = Handler(Looper.getMainLooper())
    private var runnable: ScrollRunnable? = null
    private var scrollToIndexRunnable: ScrollToIndexRunnable? = null
    private val interval = AUTO_SCROLL_INTERVAL_MS.toLong()
    /**
     * True between startScrolling and stopScrolling; resumeScrolling checks it so a second chain
     * is not started.
     */
    private var isScrolling: Boolean = false
    private var onItemShownListener: SimpleListener? = null
    private var onItemClickListener: SimpleListener? = null
    private var isSingleJump = false
    /**
     * -1 means no initial index; it is read only once, in the first global layout callback.
     */
    private var idxInitialView = -1
    private val startScrollingRunnable = Runnable { startScrolling() }

    init {
        inflate(context, R.layout.view_gs_horizontal_gallery, this)
        scrollView = findViewById(R.id.gallery_scrollview)
        linearLayout = findViewById(R.id.gallery_linearLayout)
        areaCircles = findViewById(R.id.area_circles)

        // Scroll to the initial view once the first layout has been done
        scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val obs = scrollView.viewTreeObserver
                // Removed at once so the initial jump happens after the first layout only, not on
                // every later relayout.
                obs.removeOnGlobalLayoutListener(this)
                if (idxInitialView >= 0) {
                    scrollToIndex(idxInitialView)
                }
            }
        })
    }

    /**
     * Picks the next auto-scroll index and reverses at either end. With 3 items going forward it
     * gives 1, then 2; at 2 goForward flips and it returns 1, then 0; at 0 it flips again and
     * returns 1. A single item always yields 0.
     */
    private fun getNextIndex(): Int {
        val count = galleryData.list.count()
        if (count == 1) {
            return 0
        }

        if (goForward) {
            if (galleryData.currentIndex == count - 1) {
                goForward = false
            } else {
                return galleryData.currentIndex + 1
            }
        } else {
            if (galleryData.currentIndex == 0) {
                goForward = true
                return galleryData.currentIndex + 1
            }
        }
        return galleryData.currentIndex - 1
    }

    /**
     * Like getNextIndex, but at the last item going forward, or the first going backward, it
     * returns the current index instead of reversing.
     */
    private fun getNextIndexForSingleJump(): Int {
        val count = galleryData.list.count()
        if (count == 1) {
            return 0
        }

        return if (goForward) {
            if (galleryData.currentIndex == count - 1) {
                galleryData.currentIndex
            } else {
                galleryData.currentIndex + 1
            }
        } else {
            if (galleryData.currentIndex == 0) {
                galleryData.currentIndex
            } else {
                galleryData.currentIndex - 1
            }
        }
    }

    @Synchronized
    fun addToList(view: View, width: Int, rightMargin: Int): Int {
        val clickableView = ClickableView(context, view)
        galleryData.list.add(clickableView)
        galleryData.widths.add(width + rightMargin)
        val index = galleryData.list.count() - 1
        val layoutParams = LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT)
        layoutParams.rightMargin = rightMargin
        linearLayout.setPadding(0, 0, 0, 0)
        linearLayout.addView(clickableView, layoutParams)
        clickableView.setOnClickListener {
            val ocl = onItemClickListener
            if (ocl != null) {
                ocl.onReturnData(galleryData.list.indexOf(clickableView))
            }
        }
        return index
    }

    @Synchronized
    fun clearList() {
        galleryData.list.clear()
        galleryData.currentIndex = 0
        linearLayout.removeAllViews()
    }

    @Synchronized
    fun count(): Int {
        return galleryData.list.count()
    }

    /**
     * A fling left moves one item forward and a fling right one item back. At an end the index
     * stays and goForward is turned toward the other end, so auto-scroll continues that way after
     * the pause.
     */
    fun enableScroll() {
        scrollView.setScrollViewListener(object : CustomHorizontalScrollView.ScrollViewListener {
            override fun onFlingToLeft() {
                var newIndex = galleryData.currentIndex
                if (newIndex < galleryData.list.count() - 1) {
                    newIndex++
                    goForward = true
                } else {
                    goForward = false
                }
                scrollToIndex(newIndex)
                pauseAutoScroll()
            }

            override fun onFlingToRight() {
                var newIndex = galleryData.currentIndex
                if (newIndex > 0) {
                    newIndex--
                    goForward = false
                } else {
                    goForward = true
                }
                scrollToIndex(newIndex)
                pauseAutoScroll()
            }

            override fun onScrollStart() {
            }
        })
    }

    /**
     * Adds up left offsets along the parent chain until it reaches a direct child of rootView,
     * giving myView's x position inside rootView's content. rootView must be an ancestor of
     * myView. Example: an item at left 300 inside a layout at left 0 gives 300.
     */
    fun getRelativeLeft(myView: View, rootView: View): Int {
        if (myView.parent === rootView) return myView.left else return myView.left + getRelativeLeft(myView.parent as View, rootView)
    }

    /**
     * Removing the pending restart first means each fling pushes the restart back instead of
     * queuing several.
     */
    fun pauseAutoScroll() {
        if (runnable != null) {
            runnable!!.cancel()
        }

        handler.removeCallbacks(startScrollingRunnable)
        handler.postDelayed(startScrollingRunnable, 20000)
    }

    @Synchronized
    fun removeItem(index: Int) {
        // List and layout must lose the same position, because scrollToIndex looks up the view by
        // its list position.
        galleryData.list.removeAt(index)
        linearLayout.removeViewAt(index)
    }

    fun resumeScrolling() {
        if (!isScrolling) {
            startScrolling()
        }
    }

    /**
     * Notifies the shown listener and replaces any pending smooth scroll with one posted 10 ms
     * later. It then stores the index and redraws the dots. An index at or beyond the item count
     * is ignored.
     */
    @Synchronized
    fun scrollToIndex(index: Int) {
        if (galleryData.list.count() > index) {
            if (onItemShownListener != null) {
                onItemShownListener!!.onReturnData(index)
            }
            if (scrollToIndexRunnable != null) {
                scrollToIndexRunnable!!.cancel()
                scrollToIndexHandler.removeCallbacks(scrollToIndexRunnable)
            }
            val realLeft = getRelativeLeft(galleryData.list[index], scrollView)
            scrollToIndexRunnable = ScrollToIndexRunnable(realLeft)
            scrollToIndexHandler.postDelayed(scrollToIndexRunnable!!, 10)

            galleryData.currentIndex = index
            updateCircles()
        }
    }

    fun setInitialViewIndex(idx: Int) {
        idxInitialView = idx
    }

    /**
     * Cancels the previous ScrollRunnable so that its next run returns without reposting, which
     * leaves only one chain. The first step comes one interval after this call.
     */
    fun startScrolling() {
        if (runnable != null) {
            runnable!!.cancel()
        }
        runnable = ScrollRunnable()
        handler.postDelayed(runnable!!, interval)
        isScrolling = true
    }

    fun stopScrolling(resetIndex: Boolean) {
        if (runnable != null) {
            runnable!!.cancel()
            handler.removeCallbacks(runnable)
        }
        if (scrollToIndexRunnable != null) {
            scrollToIndexRunnable!!.cancel()
            handler.removeCallbacks(scrollToIndexRunnable)
        }
        handler.removeCallbacks(startScrollingRunnable)

        // Resetting jumps to the start without animation, and the dots then mark the first item.
        if (resetIndex) {
            galleryData.currentIndex = 0
            scrollView.scrollTo(0, 0)
        }
        updateCircles()
        isScrolling = false
    }

    /**
     * Does nothing without an indicator area and shows no dots for a single item. When the dot
     * count differs from the item count, all dots are rebuilt, each 10 dp wide with a 5 dp spacer
     * after it. Otherwise only the selected image moves. Example: 3 items at index 1 give normal,
     * selected, normal.
     */
    fun updateCircles() {
        areaCircles ?: return

        if (galleryData.list.count() == 1) {
            areaCircles.removeAllViews()
            galleryData.listCircleViews.clear()
            return
        }

        if (galleryData.listCircleViews.count() != galleryData.list.count()) {
            areaCircles.removeAllViews()
            galleryData.listCircleViews.clear()
            for (i in 0 until galleryData.list.count()) {
                val imageView = ImageView(context)
                if (i == galleryData.currentIndex) {
                    imageView.setImageResource(R.drawable.gs_circle_selected)
                } else {
                    imageView.setImageResource(R.drawable.gs_circle_normal)
                }

                val size = DeviceInfo.dpToPx(context, 10)
                val layoutParams = RelativeLayout.LayoutParams(size, size)
                imageView.layoutParams = layoutParams
                areaCircles.addView(imageView)
                galleryData.listCircleViews.add(imageView)

                val space = View(context)
                val spaceLayoutParams = RelativeLayout.LayoutParams(size / 2, size / 2)
                space.layoutParams = spaceLayoutParams
                areaCircles.addView(space)
            }
        } else {
            for (i in 0 until galleryData.listCircleViews.count()) {
                val imageView = galleryData.listCircleViews[i]
                if (i == galleryData.currentIndex) {
                    imageView.setImageResource(R.drawable.gs_circle_selected)
                } else {
                    imageView.setImageResource(R.drawable.gs_circle_normal)
                }
            }
        }

        invalidate()
    }

    /**
     * Places the given view under a transparent overlay of the same size. The overlay is added
     * last, so it lies on top and receives touches, and listeners set on the wrapper go to it.
     */
    inner class ClickableView internal constructor(context: Context, view: View) : RelativeLayout(context) {
        private val clickView: View

        init {
            val layoutParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            addView(view, layoutParams)
            clickView = View(context)
            addView(clickView, layoutParams)
        }

        override fun setOnClickListener(l: OnClickListener?) {
            // May be called from the super constructor before clickView is set
            clickView?.setOnClickListener(l)
        }
    }

    fun setOnItemClickListener(onItemClickListener: SimpleListener?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnItemShownListener(onItemShownListener: SimpleListener?) {
        this.onItemShownListener = onItemShownListener
    }

    /**
     * list, widths and listCircleViews are indexed by item position; currentIndex is the item last
     * passed to scrollToIndex.
     */
    inner class GalleryData {
        val list: MutableList<ClickableView> = mutableListOf()
        val widths: MutableList<Int> = mutableListOf()
        val listCircleViews: MutableList<ImageView> = mutableListOf()

        var currentIndex: Int = 0
    }

    /**
     * Each run takes one step and posts itself again after interval, so the chain runs until
     * cancel() is called. An empty gallery ends the chain.
     */
    inner class ScrollRunnable : Runnable {
        private var canceled: Boolean = false

        fun cancel() {
            canceled = true
        }

        override fun run() {
            if (canceled) {
                return
            }
            if (galleryData.list.count() == 0) {
                return
            }

            val nextIndex = if (isSingleJump) getNextIndexForSingleJump() else getNextIndex()
            scrollToIndex(nextIndex)

            handler.postDelayed(this, interval)
        }
    }


    /**
     * width is the x offset to scroll to. cancel() makes a run that is still pending return
     * without scrolling.
     */
    inner class ScrollToIndexRunnable internal constructor(private val width: Int) : Runnable {
        private var canceled: Boolean = false

        fun cancel() {
            canceled = true
        }

        override fun run() {
            if (canceled) {
                return
            }
            scrollView.smoothScrollTo(width, 0)
        }
    }
}
