/*
 * A RelativeLayout that shows a hit list in a RecyclerView inside a SwipeRefreshLayout, picks an
 * adapter from HitListAdapterFactory and tries to keep the reader's scroll position when a new
 * subset of a list arrives. The init block inflates the layout and registers a scroll listener, so
 * checkScroll runs on every scroll event and calls scrolledToBottomListener once the last row is
 * on screen. updateHitList either reuses the current adapter (same list class) or builds a new
 * one, and it stores the subset start in startIndexWhenSetting for the next call.
 * setHitTypeTextView must be called before updateHitList or any scroll, because both use the label
 * with !!.
 */
package de.tormetix.android.ui.views.hitlist

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import de.tormetix.android.R
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.data.hitlists.AtmHitList
import de.tormetix.android.data.hitlists.CinemaHitList
import de.tormetix.android.data.hitlists.SubscriberHitList
import de.cyrilin.app.commons.interfaces.SimpleListener
import de.cyrilin.localtops.client.model.Conspicuity

class HitListView<L : HitListBase?, I : HitItemBase?, C>(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    /**
     * Supplied from outside through setHitTypeTextView. It stays null until then.
     */
    private var hitTypeLabel: TextView? = null
    private var adapter: AbstractHitListAdapter? = null
    private val recyclerView: RecyclerView
    private val swipeLayout: SwipeRefreshLayout
    private var scrolledToBottomListener: SimpleListener? = null
    /**
     * checkScroll calls this listener with onReturnData(true) when the list is scrolled to its
     * end.
     */
    fun setScrolledToBottomListener(overScrollListener: SimpleListener) {
        scrolledToBottomListener = overScrollListener
    }

    fun scrollToIndex(index: Int) {
        recyclerView.scrollToPosition(index)
    }

    fun forceReload() {
        // Does nothing until updateHitList has created an adapter.
        if (adapter != null) adapter!!.notifyDataSetChanged()
    }

    fun setOnRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener?) {
        // Passing null also disables the pull gesture, so pull-to-refresh can be turned off this
        // way.
        swipeLayout.isEnabled = listener != null
        swipeLayout.setOnRefreshListener(listener)
    }

    fun stopRefresh() {
        swipeLayout.isRefreshing = false
    }

    /**
     * The bottom test adds the first visible position to the number of attached children. For
     * example, first 17 plus 3 children against 20 items gives 20 >= 20, so the listener fires. It
     * fires again on every further scroll event while the end stays visible.
     */
    fun checkScroll() {
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
        val first = linearLayoutManager!!.findFirstVisibleItemPosition()
        if (first != adjustedItemIndex) {
            adjustedItemIndex = first
        }
        val visibleItemCount = linearLayoutManager.childCount
        val totalItemCount = linearLayoutManager.itemCount
        hitTypeLabel!!.setText(R.string.standard_hits)
        if (scrolledToBottomListener != null && visibleItemCount + first >= totalItemCount) {
            scrolledToBottomListener!!.onReturnData(true)
        }
    }

    /**
     * The subsetStart of the list passed to the previous updateHitList call. The next call
     * compares it with the new start to shift the view.
     */
    private var startIndexWhenSetting = 0
    var adjustedItemIndex = 0
    fun updateHitList(list: HitListBase?, toTop: Boolean) {
        if (list == null) return
        hitTypeLabel!!.visibility = VISIBLE
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
        val startIndex = list.subsetStart
        var firstVisible: Int
        // Reuse path: an adapter exists and holds a list of the same class, so the current scroll
        // position can be carried over.
        if (adapter != null && adapter!!.hitList!!.javaClass == list.javaClass) {
            if (adapter!!.hitList === list) {
                firstVisible = linearLayoutManager!!.findFirstVisibleItemPosition()
                // -1 means no row is laid out. It is clamped to 0 only when the view is not about
                // to jump to the top anyway.
                if (!toTop && firstVisible == -1) firstVisible = 0
                val startFirstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
                val v = linearLayoutManager.findViewByPosition(firstVisible)
                // Pixel distance of the first row's top below the padding, so scrolling back with
                // this offset restores a partly hidden row.
                val topOff = if (v == null) 0 else v.top - recyclerView.paddingTop
                // A CinemaHitList gets a fresh adapter even when the same list instance is passed
                // again.
                if (list is CinemaHitList) {
                    adapter = HitListAdapterFactory.getAdapter(
                        list,
                        Conspicuity.ContextEnum.TREFFERLISTE
                    ) as AbstractHitListAdapter
                    if (adapter != null) adapter!!.setItemClickListener(itemClickListener)
                    recyclerView.adapter = adapter
                }
                linearLayoutManager.scrollToPositionWithOffset(startFirstVisibleItem, topOff)
                // the previous subset started further down, so move down by the difference
                if (startIndexWhenSetting - startIndex > 0) {
                    val headerCount = if (startIndex > 0) 1 else 0
                    linearLayoutManager.scrollToPositionWithOffset(
                        startIndexWhenSetting - startIndex + firstVisible + headerCount,
                        topOff
                    )
                }
            } else {
                // A different instance of the same class keeps the scroll position, but the label
                // is computed as if row 0 were first.
                firstVisible = 0
            }

            // set adapter data
            if (adapter != null) adapter!!.hitList = list
            if (adapter != null) adapter!!.notifyDataSetChanged()

            // set Positions
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            adjustedItemIndex =
                layoutManager!!.findFirstVisibleItemPosition() + (list.subsetStart - startIndex)
            layoutManager.scrollToPosition(adjustedItemIndex)
        } else {
            adapter = HitListAdapterFactory.getAdapter(
                list,
                Conspicuity.ContextEnum.TREFFERLISTE
            )
            // When the factory has no adapter for this list, a MovieAdapter with no list is used,
            // limited to the list's subset size.
            if (adapter == null) {
                adapter = MovieAdapter(null, context)
                (adapter as MovieAdapter).setDisplayCount(list.subsetSize())
            }
            if (adapter != null) adapter!!.setItemClickListener(itemClickListener)
            recyclerView.adapter = adapter
            if (adapter != null) adapter!!.notifyDataSetChanged()
            // If it's a new list but not the first part of the list, scroll to the start item
            if (startIndex > 0) {
                val headerOffset = 1
                linearLayoutManager?.scrollToPositionWithOffset(headerOffset, 0)
            }
            firstVisible = 0
        }
        // Saved only after all positioning, so the shift above compares against the previous
        // call's start.
        startIndexWhenSetting = startIndex
        // toTop overrides every position set above.
        if (toTop && linearLayoutManager != null) {
            linearLayoutManager.scrollToPositionWithOffset(0, 0)
        }

        //HIT LABEL
        setHitTypeLabel(list, firstVisible)
    }

    /**
     * A SubscriberHitList is shown and gets the standard text only when its subset has more items
     * than firstVisible. An AtmHitList is shown with its text unchanged. Any other list, including
     * null, hides the label.
     */
    fun setHitTypeLabel(hitList: HitListBase?, firstVisible: Int) {
        if (hitList is SubscriberHitList) {
            if (hitList.subsetSize() > firstVisible) {
                hitTypeLabel!!.text = resources.getString(R.string.standard_hits)
            }
        } else if (hitList !is AtmHitList) {
            hitTypeLabel!!.visibility = GONE
            return
        }
        hitTypeLabel!!.visibility = VISIBLE
    }

    fun setHitTypeTextView(hitTypeLabel: TextView?) {
        this.hitTypeLabel = hitTypeLabel
    }

    /**
     * Each call adds another listener, so calling it again beyond the call in init makes
     * checkScroll run more than once per event.
     */
    fun setOnScroll() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                this@HitListView.checkScroll()
            }
        })
    }

    /**
     * Handed to an adapter only when updateHitList creates it. Changing it later does not reach
     * the adapter already in use.
     */
    var itemClickListener: AbstractHitListAdapter.ItemClickListener? = null

    /**
     * The vals recyclerView and swipeLayout are assigned here. Inflation must come first so that
     * findViewById can find them.
     */
    init {
        inflate(context, R.layout.view_hitlist, this)
        recyclerView = findViewById(R.id.view_hitlist_recycler_view)
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        setOnScroll()
        swipeLayout = findViewById(R.id.swipe_container)
        swipeLayout.setColorSchemeResources(R.color.gs_yellow)
    }
}
