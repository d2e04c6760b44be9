package de.tormetix.android.tools

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.tracking.Wipe
import de.tormetix.android.ui.RatingListAdapter
import java.util.ArrayList

class UserItemTracking (
    private val adapter: RatingListAdapter?,
    private val listLayout: ViewGroup?,
    parentView: View?
) {
    var startIndex = 0

    private val bottom: Int

    init {
        // The parent bottom is read once, so later scrolling or resizing of the parent is not
        // seen.
        bottom = getParentViewBottom(parentView)
    }

    fun track(): Boolean {
        if (adapter == null) {
            return false
        }

        // trackedIds is shared by all instances. Equal counts are reported as "all tracked" only
        // when every item id of this adapter is among them.
        if (trackedIds.size == adapter.itemCount && (0 until adapter.itemCount).all { hasTracked(adapter.getItemTrackId(it)) }) {
            return true
        }
        var i = startIndex
        val ii = adapter.itemCount
        while (i < ii) {
            val currentId = adapter.getItemTrackId(i)
            if (StringFormatTool.hasText(currentId) && !hasTracked(currentId)) {
                // A RecyclerView reuses its children, so it is asked for the view at position i;
                // in a plain layout child index i is adapter position i.
                val ratingView = if (listLayout is RecyclerView) listLayout.layoutManager?.findViewByPosition(i) else listLayout?.getChildAt(i)
                ratingView?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // The listener removes itself so it fires on one draw only. An item that
                        // is not visible then stays untracked until track() runs again.
                        ratingView.viewTreeObserver.removeOnPreDrawListener(this)
                        if (isViewVisible(ratingView, bottom)) {
                            val track = Wipe.UserTrackItem(currentId)
                            Wipe.detailPage("User Bewertung anzeigen", track, "ds_bewertung")
                            trackedIds.add(currentId)
                        }
                        // true lets the pending draw go ahead.
                        return true
                    }
                })
            }
            i++
        }
        return false
    }

    companion object {
        /**
         * Tracks the rows of [trackableAdapter] shown in [recyclerView] that are visible inside
         * [root].
         */
        fun create(trackableAdapter: RatingListAdapter?, recyclerView: ViewGroup?, root: View?): UserItemTracking {
            return UserItemTracking(trackableAdapter, recyclerView, root)
        }

        var trackedIds: MutableList<String> = ArrayList()

        fun getParentViewBottom(view: View?): Int {
            val viewRect = Rect()
            view?.getGlobalVisibleRect(viewRect)
            return viewRect.bottom
        }

        fun hasTracked(itemId: String?): Boolean {
            return trackedIds.contains(itemId)
        }

        fun isViewVisible(view: View?, parentBottom: Int): Boolean {
            val pos = IntArray(2)
            view?.getLocationOnScreen(pos)
            val viewTop = pos[1]
            val viewBottom = pos[1] + (view?.height ?: 0)
            // The top must be on screen and above the parent bottom. A view that crosses the
            // parent bottom still counts.
            return viewTop < parentBottom && viewBottom > 0 && viewTop >= 0
        }

        /**
         * Clears the shared ids so the next detail page tracks from scratch.
         */
        fun onDetailDestroy() {
            trackedIds.clear()
        }
    }
}
