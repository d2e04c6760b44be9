/*
 * Lets the user reorder rows by dragging a handle. While a DropListener is set,
 * onInterceptTouchEvent catches a touch down on the handle of a row, copies the row's drawing into
 * a bitmap and shows it in a separate window through WindowManager. onTouchEvent then moves that
 * window with the finger, computes the target index with calcDropPos, scrolls the list near the
 * top and bottom, and on release removes the window and reports the start and target positions to
 * the DropListener.
 */
package de.tormetix.android.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import kotlin.math.max
import kotlin.math.min

class SortableListView(context: Context?, attrs: AttributeSet?) : ListView(context, attrs) {
    private var dragView: ImageView? = null
    private var windowManager: WindowManager? = null
    private val windowParams = WindowManager.LayoutParams()

    /* positions */
    private var dragPosStart = 0
    private var dragPos = 0
    private var dragPointY = 0 /* at what offset inside the item did the user grab it */
    /**
     * Difference between raw screen y and view y at touch down, added so the floating drag window
     * lines up with the touched row.
     */
    private var coordOffsetY = 0

    /* the drag bitmap and dragging bitmap */
    private var dragBitmap: Bitmap? = null
    private var lastGoodDropPos = -1 /* last valid drop position */
    private var lastGoodHoverPos = -1 /* last valid position where the dragmarker was hovering */

    /* the height of the ListView */
    private var listHeight = 0

    /* bounds beyond which the list starts scrolling */
    private var lowerBound = 0
    private var upperBound = 0
    private var heightParam = Int.MIN_VALUE
    private var posView: PositionToView? = null

    private val tmpRect = Rect()

    /* Resources id which should be use as drag view */
    var dragViewId = -1

    /* Listener classes */
    private var mDropListener: DropListener? = null
    private val touchSlop: Int

    /**
     * Adjust the top and the bottom bounds for the scrolling
     *
     * @param y
     */
    private fun adjustScrollBounds(y: Int) {
        // The bounds start tight around the touch point, so a drag begun near an edge does not
        // scroll at once, and widen to the outer thirds once the finger reaches them. Example:
        // listHeight 900, touch at 100 and touchSlop 16 give upperBound 84; moving to 300 sets it
        // to 300.
        if (y >= listHeight / 3) {
            upperBound = listHeight / 3
        }
        if (y <= listHeight * 2 / 3) {
            lowerBound = listHeight * 2 / 3
        }
    }

    /** Update the Drag position
     *
     * @param y
     * @return
     */
    private fun calcDropPos(y: Int): Int {
        if (dragView != null) {
            // Works on the centre of the floating image. If that centre is below the middle of the
            // hovered row the target moves one down, then one up again when the drag began above
            // it, because removing the dragged row shifts the rows below. Example: start 2, hover
            // 5, centre below middle gives 6, then 5; start 4, hover 1, centre above middle gives
            // 1.
            val newDragY = y - dragPointY /* find new position */
            val dragCenter = newDragY + dragView!!.measuredHeight / 2
            /* check if dragview is hovering over another listitem	 */
            val p = pointToPositionView(CNT_CONTAINER_X, dragCenter)
            // pointToPositionView never returns null, but on a miss its view and pos still hold
            // the last hit, which the checks below then use.
            val item = p!!.view
            val itemPos = p.pos
            if (itemPos != -1) {
                lastGoodHoverPos = itemPos
            }
            val itemCount = adapter!!.count
            if (lastGoodHoverPos >= 0 && lastGoodHoverPos < itemCount && item != null) {
                val rel_y = item.top + item.measuredHeight / 2
                var dropPos = lastGoodHoverPos
                val after: Boolean = rel_y < dragCenter
                val after_offset = if (after) 1 else 0
                dropPos += after_offset
                val before_offset = if (dragPosStart < dropPos) 1 else 0
                dropPos -= before_offset
                if (dropPos > -1) {
                    lastGoodDropPos = dropPos
                }
             }
            // When nothing valid lies under the centre the previous target is returned, or -1
            // before any was found.
            return lastGoodDropPos
        }
        return -1
     }

    private fun dragView(x: Int, y: Int) {
        // Only y follows the finger; x stays 0 from startDragging, so the image slides vertically.
        windowParams.y = y - dragPointY + coordOffsetY
        windowManager!!.updateViewLayout(dragView, windowParams)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (mDropListener != null) {
            if (event!!.action == MotionEvent.ACTION_DOWN) {
                val x = event.x.toInt()
                val y = event.y.toInt()
                val itemnum = pointToPosition(x, y)
                if (itemnum == AdapterView.INVALID_POSITION) {
                    return super.onInterceptTouchEvent(event)
                }
                val item = getChildAt(itemnum - firstVisiblePosition)
                if (heightParam == Int.MIN_VALUE) {
                    if (item.layoutParams.height <= 0) {
                        heightParam = item.layoutParams.height
                    }
                }
                // Offset of the finger inside the row, kept so the image does not jump to put its
                // top at the finger.
                dragPointY = y - item.top
                coordOffsetY = event.rawY.toInt() - y
                val dragHandle = item.findViewById<View>(dragViewId)
                if (dragHandle == null) {
                    throw RuntimeException("The ID of the dragView <$dragViewId> could not be found!")
                }
                // Handle bounds are moved into list coordinates by adding the row's position; the
                // strict comparisons leave the edges outside.
                val dragHitLeft = dragHandle.left + item.left
                val dragHitRight = dragHandle.right + item.left
                val dragHitTop = dragHandle.top + item.top
                val dragHitBottom = dragHandle.bottom + item.top
                if (x < dragHitRight && x > dragHitLeft && y < dragHitBottom && y > dragHitTop) {
                    item.isDrawingCacheEnabled = true
                    /* Create a copy of the drawing cache */
                    val bitmap = Bitmap.createBitmap(item.drawingCache)
                    startDragging(bitmap, y)
                    dragPos = itemnum
                    dragPosStart = itemnum
                    listHeight = height
                    upperBound = min(y - touchSlop, listHeight / 3)
                    lowerBound = max(y + touchSlop, listHeight * 2 / 3)
                    return false
                }
             }
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (mDropListener != null && dragView != null) {
            when (event!!.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    val x = event.x.toInt()
                    val y = event.y.toInt()
                    dragView(x, y)
                    val pos = calcDropPos(y)
                    if (pos >= 0) {
                        if (event.action == MotionEvent.ACTION_DOWN || pos != dragPos) {
                            dragPos = pos
                        }
                        adjustScrollBounds(y)
                        var scrollDelta = 0
                        // Example with listHeight 900 and lowerBound 600: y 700 is above the
                        // midpoint 750 and scrolls 4 pixels, y 800 scrolls 16; at the top, a y
                        // below half of upperBound scrolls fast.
                        if (y > lowerBound) {
                            /* scroll the list up a bit	 */
                            scrollDelta = if (y > (lowerBound + listHeight) / 2) SCROLL_SPEED_FAST else SCROLL_SPEED_SLOW
                        } else if (y < upperBound) {
                            /* scroll the list down a bit	 */
                            scrollDelta = if (y < upperBound / 2) -SCROLL_SPEED_FAST else -SCROLL_SPEED_SLOW
                         }
                        if (scrollDelta != 0) {
                            // Scrolls by placing the row at mid-height scrollDelta pixels higher
                            // than it is now.
                            var itemPosition = pointToPosition(CNT_CONTAINER_X, listHeight / 2)
                            if (itemPosition == AdapterView.INVALID_POSITION) { /* we hit a divider or an invisible view, check somewhere else	 */
                                itemPosition = pointToPosition(0, listHeight / 2 + dividerHeight + 64)
                            }
                            val item = getChildAt(itemPosition - firstVisiblePosition)
                            if (item != null) {
                                val newTop = item.top - scrollDelta
                                setSelectionFromTop(itemPosition, newTop)
                            }
                        }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val r = tmpRect
                    dragView!!.getDrawingRect(r)
                    stopDragging()
                    // Reports a drop only for a target inside the list that differs from the
                    // start, so releasing on the original slot calls nothing.
                    if (mDropListener != null && dragPos >= 0 && dragPos < count) {
                        if (dragPos != -1 && dragPosStart != dragPos) {
                            mDropListener!!.drop(dragPosStart, dragPos)
                        }
                    }
                }
            }
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * Children are checked from last to first and one shared PositionToView is reused, so callers
     * must read it before the next call.
     */
    private fun pointToPositionView(x: Int, y: Int): PositionToView? {
        if (posView == null) {
            posView = PositionToView()
        }
        val rect = tmpRect
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            child.getHitRect(rect)
            if (rect.contains(x, y)) {
                posView!!.pos = firstVisiblePosition + i
                posView!!.view = child
                return posView
            }
        }
        return posView
    }

    private fun startDragging(bm: Bitmap, y: Int) {
        // Top-left gravity makes x and y absolute offsets; the not-focusable and not-touchable
        // flags keep touch events going to the list under the image.
        windowParams.gravity = Gravity.TOP or Gravity.LEFT
        windowParams.x = 0
        windowParams.y = y - dragPointY + coordOffsetY
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        windowParams.format = PixelFormat.TRANSLUCENT
        windowParams.windowAnimations = 0
        if (dragView == null) {
            dragView = ImageView(context)
         }
        dragView!!.setImageBitmap(bm)
        // Alpha 170 of 255 makes the copy partly see-through.
        dragView!!.imageAlpha = 170
        dragBitmap = bm
        windowManager!!.addView(dragView, windowParams)
    }

    private fun stopDragging() {
        if (windowManager == null) {
            windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        windowManager!!.removeView(dragView)
        dragView = null
        if (dragBitmap != null) {
            dragBitmap = null
        }
    }

    fun setDragListener(l: DragListener?) {}

    fun setDropListener(mDropListener: DropListener?) {
        this.mDropListener = mDropListener
    }

    /**
     * This simple interface provide a callback method when a drop event has occurred.
     * It means that an item was sorted by the user.
     * This interface must be implemented when using this Sortable ListView
     */
    interface DropListener {
        /** Drop event happened
         * @param from - position the item came from
         * @param to   - position the item should be placed in
         */
        fun drop(from: Int, to: Int)
    }

    interface DragListener

    private inner class PositionToView {
        var pos = 0
        var view: View? = null
    }

    companion object {
        private const val SCROLL_SPEED_FAST = 16
        private const val SCROLL_SPEED_SLOW = 4

        /* x position used to find the item under the drag view */
        private const val CNT_CONTAINER_X = 50
    }

    init {
        // touchSlop is the platform's distance before movement counts as a drag; it pads the
        // initial scroll bounds.
        touchSlop = ViewConfiguration.get(context!!).scaledTouchSlop
        windowManager = this.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
}
