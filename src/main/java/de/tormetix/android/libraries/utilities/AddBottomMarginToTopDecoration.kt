/*
 * Fills the space above the first list item with a solid color. For the item at layout position 0,
 * getItemOffsets searches for a view with a vertical margin, stores its bottom margin in offset
 * and pushes the item down by that amount. onDraw paints from the canvas top down to that item's
 * decorated top plus translation plus offset. offset is shared between both calls and is reset to
 * 0 when the first item has no such margin.
 */
package de.tormetix.android.libraries.utilities

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class AddBottomMarginToTopDecoration(color: Int) : RecyclerView.ItemDecoration() {
    private val background: Paint
    private var offset = 0
    private val tmpBounds = Rect()
    /**
     * Returns null for items not at position 0. Otherwise it checks the view, then its first
     * child, then that child's first child. A candidate qualifies when top plus bottom margin is
     * positive.
     */
    private fun findDescendantWithMarginIfFirst(view: View): View? {
        if (view.layoutParams is RecyclerView.LayoutParams) {
            val lp =
                view.layoutParams as RecyclerView.LayoutParams
            if (lp.viewLayoutPosition != 0) {
                return null
            } else {
                var candidate = view
                var maxDepth = 3
                while (maxDepth > 0) {
                    val lp = candidate.layoutParams as? ViewGroup.MarginLayoutParams
                    if (lp != null) {
                        if (lp.topMargin + lp.bottomMargin > 0) {
                            return candidate
                        }
                    }
                    if (candidate is ViewGroup) {
                        candidate = candidate.getChildAt(0) ?: return null
                    } else {
                        break
                    }
                    maxDepth--
                }
                return null
            }
        } else {
            return null
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Items other than the first get no top offset.
        outRect.top = 0
        // Am oberen Rand hat die View, ohne Margin-Entdeckung, eine Position von 0 - sonst nicht
        val childWithMargin = findDescendantWithMarginIfFirst(view)
        if (childWithMargin == null &&
            (view.layoutParams as? RecyclerView.LayoutParams)?.viewLayoutPosition == 0
        ) {
            offset = 0
        }
        childWithMargin?.also {
            val lp: ViewGroup.MarginLayoutParams = it.layoutParams as ViewGroup.MarginLayoutParams

            offset = lp.bottomMargin
            outRect.top = offset
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        if (offset > 0 && parent.childCount > 0) {
            val firstChild = parent.getChildAt(0)
            val lp = firstChild.layoutParams
            if (lp is RecyclerView.LayoutParams) {
                if (lp.viewLayoutPosition == 0) {
                    parent.getDecoratedBoundsWithMargins(firstChild, tmpBounds)
                    // Clamped at 0, so a first item moved above the top draws nothing. For
                    // example, bounds top −20 with translation 0 and offset 12 gives −8, which is
                    // clamped to 0, and no rect is drawn.
                    val top = Math.max(
                        0f,
                        tmpBounds.top + firstChild.translationY + offset
                    )
                    if (top > 0f + 0) {
                        c.drawRect(0f, 0f, c.width.toFloat(), top, background)
                    }
                }
            }
        }
    }

    /**
     * The paint is built once with the given color and reused on every draw.
     */
    init {
        val p = Paint()
        p.color = color
        background = p
    }
}
