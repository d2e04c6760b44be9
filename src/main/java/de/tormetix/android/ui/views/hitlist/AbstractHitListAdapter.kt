/*
 * Shows the loaded subset of a HitListBase in a RecyclerView and adds one trailing "next hits"
 * button row while the total hit count is larger than the loaded subset. Subclasses supply the
 * item rows through bindCustomViewHolder and may add view types of their own. Binding always
 * attaches the click listener first and then asks the subclass to fill only content rows. Setting
 * hitList only calls onHitlistChanged, so the caller still has to send the notify calls itself.
 */
package de.tormetix.android.ui.views.hitlist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import de.tormetix.android.R
import de.tormetix.android.data.GlobalConstants
import de.tormetix.android.data.hititems.HitListBase

import kotlin.math.min

/**
 * Custom Adapter with basic support for:
 * - List item layout
 * - ItemClickListener that returns a result
 * - Load button for next HitItems
 *
 * Intended Usage:
 * - Implement bindCustomViewHolder
 * - Call (notify...) after setHitList(nonNullHitList)
 */
abstract class AbstractHitListAdapter(list: HitListBase?) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Assigning a new list calls onHitlistChanged but never notifies RecyclerView.
     */
    open var hitList: HitListBase? = list
        set(value) {
            field = value
            onHitlistChanged()
        }
    /**
     * Read by subclasses and their view holders while binding, so rows show a changed value only
     * after they are bound again.
     */
    var editMode = false // edit mode toggled
    private var itemClickListener: ItemClickListener? = null
    var suppressDividers = false

    companion object

    interface ItemClickListener { // Creates the Click Listener interface
        fun onReturnData(position: Int) // Returns data
    }

    // Called after setHitList to adjust your view holder.
    open fun onHitlistChanged() {}

    abstract fun bindCustomViewHolder(holder: ViewHolder?, position: Int)

    open fun bindViewHolderClickListener(holder: ViewHolder?, position: Int) {
        (holder as? BaseViewHolder)?.bindClickListener(position, itemClickListener)
    }

    fun setItemClickListener(itemClickListener: ItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    override fun getItemCount(): Int {
        val list = hitList ?: return 0
        // The extra position is the button row, for example 45 hits in total with 20 loaded gives
        // 21 items, and position 20 is the button.
        return if (list.getTotalHitCount() > list.subsetSize()) list.subsetSize() + 1 else list.subsetSize()
    }

    override fun getItemViewType(position: Int): Int {
        // hitList must be non-null here; while it is null the item count is 0, so RecyclerView
        // asks for no view types.
        return if (position == hitList!!.subsetSize()) {
            1 // Bottom Button Layout
        } else {
            0 // List Row Layout
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindViewHolderClickListener(holder, position)
        // Button and add-entry rows (types 1, 5 and 2) only get the click listener and have no
        // item to bind.
        if (holder.itemViewType != 1 && holder.itemViewType != 5 && holder.itemViewType != 2) {
            bindCustomViewHolder(holder, position)
        }
    }

    fun getItemViewTypeAbsolute(position: Int): Int {
        // Turns an absolute hit index into a subset position, for example index 40 with
        // subsetStart 20 gives position 20.
        return getItemViewType(position - hitList!!.subsetStart)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View
        when (viewType) {
            2 -> {
                itemView = View.inflate(parent.context, R.layout.layout_hitlist_add_entry, null)
                return BaseViewHolder(itemView)
            }
            5,
            1 -> {
                itemView = View.inflate(parent.context, R.layout.view_hitlist_next_hits, null)
                val header: TextView = itemView.findViewById(R.id.further_hits)
                // The label names at most HITLIST_DEFAULT_COUNT further hits, and fewer when fewer
                // hits remain than that.
                val hitCountMore = min(
                    hitList!!.getTotalHitCount() - hitList!!.subsetSize(),
                    GlobalConstants.AppSettings.HITLIST_DEFAULT_COUNT
                )
                header.text =
                    parent.context.getString(R.string.hitlist_further_hits, hitCountMore)
                // The header is made non-clickable so that a tap reaches the row's own click
                // listener.
                header.isClickable = false
                header.isFocusable = false
                return BaseViewHolder(itemView)
            }
            0 -> {
                // Content rows get an empty placeholder here, so subclasses are expected to
                // override this for type 0.
                itemView = View(parent.context)
                return BaseViewHolder(itemView)
            }
        }
        itemView = View(parent.context)
        return BaseViewHolder(itemView)
    }

}
