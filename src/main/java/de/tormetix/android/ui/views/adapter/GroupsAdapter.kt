/*
 * Drives a RecyclerView that shows fixed header views first, followed by one flat list mixing
 * group header wrappers and their entries. Positions below fixedHead.size map to header views, and
 * later positions map into cOrGroupWrapper shifted by that count. Each position's view type is -3
 * for a header view, -1 for a group wrapper and -2 for an entry. Clicking an expandable group
 * header splices its entries into the flat list or removes them again. replaceData() rebuilds the
 * list and keeps each expandable group's expanded state.
 */
package de.tormetix.android.ui.views.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import de.tormetix.android.R

@Suppress("SameParameterValue", "UNUSED", "UNUSED_PARAMETER", "MemberVisibilityCanBePrivate")
abstract class GroupsAdapter<G, E>(mapEntries: Iterable<Map.Entry<G, List<E>?>>, private val activity: FragmentActivity) :
    RecyclerView.Adapter<GroupsAdapter.BindingViewHolder<*>>() {
    abstract fun getFixedHeadViews(): List<View?>
    abstract fun alwaysOpen(group: G): Boolean
    abstract fun getGroupText(group: G): String
    abstract fun createEntryHolder(parent: ViewGroup?, activity: FragmentActivity): BindingViewHolder<E>
    /**
     * Display order after the fixed headers; each element is either a GroupWrapper or a plain
     * entry of type E.
     */
    val cOrGroupWrapper: MutableList<Any?> = ArrayList()
    /**
     * Evaluated during construction, before a subclass's own properties are initialised, so
     * implementations must not depend on them.
     */
    val fixedHead: List<View?> = getFixedHeadViews()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        // The view types come from getItemViewType: -2 is an entry, -1 is a group header, and
        // anything else is a fixed head view.
        when (viewType) {
            -2 -> return createEntryHolder(parent, activity)
            -1 -> return ViewGroupHolder(parent, activity, groupLayout)
            else -> return FixedViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        // Example: with two fixed heads, position 5 binds cOrGroupWrapper[3].
        val offset = fixedHead.size
        (holder as BindingViewHolder<Any?>).bind(if (position < offset) fixedHead[position] else cOrGroupWrapper[position - offset])
    }

    override fun getItemCount(): Int {
        return fixedHead.size + cOrGroupWrapper.size
    }

    override fun getItemViewType(position: Int): Int {
        if (position < fixedHead.size) {
            return -3
        }
        // Example: with one fixed head and the list [group, a], position 1 gives -1 and position 2
        // gives -2.
        return if (cOrGroupWrapper[position - fixedHead.size] is GroupWrapper<*, *>) {
            -1
        } else {
            -2
        }
    }

    /**
     * orderNumber counts entries only, so group wrappers are skipped. For [G, a, b] with
     * orderNumber 1, the item is placed at index 2, between a and b. Nothing is inserted if the
     * count never reaches orderNumber inside the loop, for example on an empty list.
     */
    fun insert(item: Any?, orderNumber: Int) {
        val size = this.cOrGroupWrapper.size
        var c = 0
        for (i in 0 until size) {
            if (c == orderNumber) {
                cOrGroupWrapper.add(i, item)
                notifyItemInserted(fixedHead.size + i)
            }
            if (cOrGroupWrapper[i] !is GroupWrapper<*, *>) {
                c++
            }
        }
    }

    fun remove(item: Any?) {
        // indexOf uses equals, so only the first equal element is removed.
        val index = cOrGroupWrapper.indexOf(item)
        if (index >= 0) {
            cOrGroupWrapper.removeAt(index)
            notifyItemRemoved(index + fixedHead.size)
        }
    }

    fun replaceData(mapEntries: Iterable<Map.Entry<G, List<E>?>>) {
        // Remembers the old expandable wrappers by their group key, so the new wrappers can keep
        // their expanded state.
        val expandables: MutableMap<Any?, GroupWrapper<G, E>?> = HashMap()
        for (item in this.cOrGroupWrapper) {
            if (item is GroupWrapper<*, *>) {
                val group = item as GroupWrapper<G, E>
                if (group.expandable) {
                    expandables[group.group] = group
                }
            }
        }
        cOrGroupWrapper.clear()
        for ((group, list) in mapEntries) {
            // Always-open groups get a non-expandable header with an empty entry list, and their
            // entries always follow it; list must be non-null here.
            if (alwaysOpen(group)) {
                cOrGroupWrapper.add(GroupWrapper<G, E>(group, ArrayList(), false))
                cOrGroupWrapper.addAll(list!!)
            } else {
                // A group that is new or was collapsed starts collapsed, so only its header is
                // added.
                val previous = expandables[group]
                val expanded = previous != null && previous.expanded
                cOrGroupWrapper.add(GroupWrapper(group, list, true, expanded))
                if (expanded) {
                    cOrGroupWrapper.addAll(list!!)
                }
            }
        }
        notifyDataSetChanged()
    }

    val groupLayout: Int
        get() = R.layout.listitem_followup_collapsetitle

    abstract class BindingViewHolder<T>(view: View?) : RecyclerView.ViewHolder(view!!) {
        abstract fun bind(`object`: T)
    }

    /**
     * By default a non-expandable group counts as expanded and an expandable one as collapsed.
     */
    class GroupWrapper<G, E>(val group: G, val entries: List<E>?, val expandable: Boolean, var expanded: Boolean = !expandable) {
    }

    /**
     * Each header view is wrapped in a fresh FrameLayout, and bind() moves the header view into
     * it.
     */
    private inner class FixedViewHolder(group: ViewGroup) : BindingViewHolder<Any?>((FrameLayout(activity))), View.OnClickListener {
        private val frame: FrameLayout
        override fun onClick(v: View) {}
        fun bind(data: View) {
            // An Android View can have only one parent, so the view is detached from any previous
            // frame before it is added again.
            if (data.parent is ViewGroup) {
                (data.parent as ViewGroup).removeView(data)
            }
            frame.removeAllViews()
            frame.addView(data)
        }

        override fun bind(data: Any?) {
            bind(data as View)
        }

        init {
            frame = itemView as FrameLayout
        }
    }

    private inner class ViewGroupHolder(group: ViewGroup, activity: FragmentActivity, layout: Int) :
        BindingViewHolder<Any?>(activity.layoutInflater.inflate(layout, group, false)) {
        private var data: GroupWrapper<G, E>? = null
        private val text: TextView
        private val arrows: FrameLayout
        private val downArrow: View
        private val upArrow: View
        fun bind(data: GroupWrapper<G, E>) {
            this.data = data
            text.text = getGroupText(data.group)
            // Arrows appear only for expandable groups that have entries; the up arrow means the
            // group is expanded.
            if (data.expandable && !data.entries.isNullOrEmpty()) {
                arrows.visibility = View.VISIBLE
                if (data.expanded) {
                    displayUpArrow()
                } else {
                    displayDownArrow()
                }
            } else {
                arrows.visibility = View.GONE
            }
        }

        override fun bind(data: Any?) {
            bind(data as GroupWrapper<G, E>)
        }

        fun displayDownArrow() {
            downArrow.visibility = View.VISIBLE
            upArrow.visibility = View.INVISIBLE
        }

        fun displayUpArrow() {
            upArrow.visibility = View.VISIBLE
            downArrow.visibility = View.INVISIBLE
        }

        init {
            arrows = itemView.findViewById(R.id.log_arrows)
            text = itemView.findViewById(R.id.log_top_headline)
            downArrow = arrows.findViewById(R.id.log_down_arrow)
            upArrow = arrows.findViewById(R.id.log_up_arrow)
            // The click handler toggles the group, keeping cOrGroupWrapper and the adapter
            // notifications in step.
            itemView.setOnClickListener {
                val wrapper = this.data
                if (wrapper == null || !wrapper.expandable) {
                    return@setOnClickListener
                }
                val entries = wrapper.entries
                if (entries.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                // Example: with one fixed head and the wrapper at list index 2, the header is at
                // position 3 and its three entries occupy positions 4 to 6.
                val groupIndex = fixedHead.size + cOrGroupWrapper.indexOf(wrapper)
                val entryIndex = groupIndex + 1
                if (wrapper.expanded) {
                    wrapper.expanded = false
                    // Removes the group's entries from the flat list and then reports the range
                    // that directly followed the header.
                    cOrGroupWrapper.removeAll(entries)
                    notifyItemRangeRemoved(entryIndex, entries.size)
                    this.displayDownArrow()
                } else {
                    wrapper.expanded = true
                    // Inserts the entries directly after the wrapper, matching the range reported
                    // next.
                    cOrGroupWrapper.addAll(cOrGroupWrapper.indexOf(wrapper) + 1, entries)
                    notifyItemRangeInserted(entryIndex, entries.size)
                    this.displayUpArrow()
                }
            }
        }
    }

    init {
        // Runs after the property initialisers above, so cOrGroupWrapper and fixedHead already
        // exist when the list is first filled.
        replaceData(mapEntries)
    }
}
