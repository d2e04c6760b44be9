package de.tormetix.android.ui.views.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

/*
 * Lays out every item of a RecyclerView adapter as a plain child view, so the list
 * can be placed inside another scrolling container without nested scrolling.
 */
class LinearLayoutForRecyclerAdapter<out T : RecyclerView.ViewHolder> : LinearLayout {

  private var adapter: RecyclerView.Adapter<@UnsafeVariance T>? = null
  private var observer: RecyclerView.AdapterDataObserver? = null

  /**
   * Only this constructor forces vertical stacking; the XML constructor leaves orientation to the
   * layout attributes.
   */
  constructor(context: Context) : super(context) {
    this.orientation = VERTICAL
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  fun setRecyclerAdapter(adapter: RecyclerView.Adapter<@UnsafeVariance T>) {
    observer?.let { this.adapter?.unregisterAdapterDataObserver(it) }
    this.adapter = adapter
    // Only full-change notifications rebuild the children; item-range notifications reach the base
    // observer methods and change nothing here.
    this.observer = object : RecyclerView.AdapterDataObserver() {
      override fun onChanged() {
        super.onChanged()
        update()
      }
    }
    this.adapter!!.registerAdapterDataObserver(this.observer!!)
    update()
  }

  /**
   * Rebuilds every child from scratch with a fresh view holder per item, so nothing is recycled.
   * With no adapter or zero items the layout stays empty.
   */
  fun update() {
    //if there is a simpler way to do this, its very welcome: 
    this.removeAllViews()
    adapter?.let { adapter ->
      for (i in 0 until adapter.itemCount) {
        val itemViewParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        itemViewParams.bottomMargin = 0
        itemViewParams.topMargin = 0
        val itemView = adapter.onCreateViewHolder(this, adapter.getItemViewType(i))
        adapter.onBindViewHolder(itemView, i)
        this.addView(itemView.itemView, itemViewParams)
      }
    }
  }
}
