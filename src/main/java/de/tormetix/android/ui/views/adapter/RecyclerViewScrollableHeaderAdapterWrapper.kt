/*
 * Adapts another RecyclerView adapter so that an optional header view comes before its items and
 * an optional footer view comes after them. Positions are shifted by the header count before they
 * reach the wrapped adapter. View types decide whether onCreateViewHolder builds a header, footer
 * or wrapped holder.
 */
package de.tormetix.android.ui.views.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * Wraps an adapter and adds an optional header and footer item that scroll with the list.
 */
class RecyclerViewScrollableHeaderAdapterWrapper(
    private val wrappedAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?,
    private val header: ViewCreator?,
    private val headerViewType: Int,
    private val footer: ViewCreator?,
    private val footerViewType: Int
) : RecyclerView.Adapter<RecyclerViewScrollableHeaderAdapterWrapper.WrapperViewHolder>() {
  /**
   * Each count is 1 when its creator was given and 0 otherwise.
   */
  private var footerCount = if (footer != null) 1 else 0
  private val headerCount = if (header != null) 1 else 0

  constructor(wrappedAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?, header: ViewCreator?,
              footer: ViewCreator?
  ) : this(wrappedAdapter, header, HEADER_VIEW_TYPE, footer,
      FOOTER_VIEW_TYPE)

  class WrapperViewHolder : RecyclerView.ViewHolder {

    val wrappedViewHolder: RecyclerView.ViewHolder?

    constructor(itemView: View?) : super(itemView!!) {
      wrappedViewHolder = null
    }

    constructor(wrappedViewHolder: RecyclerView.ViewHolder?) : super(wrappedViewHolder!!.itemView) {
      this.wrappedViewHolder = wrappedViewHolder
    }
  }

  interface ViewCreator {
    fun create(parent: ViewGroup?): View
  }

  override fun getItemCount(): Int {
    return wrappedAdapter!!.itemCount + headerCount + footerCount
  }

  /**
   * Example with a header, a footer and three wrapped items: the count is 5, position 0 is the
   * header, positions 1 to 3 map to wrapped 0 to 2, and position 4 is the footer.
   */
  override fun getItemViewType(position: Int): Int {
    return when {
      position < headerCount -> {
        headerViewType
      }
      position - headerCount < wrappedAdapter!!.itemCount -> {
        wrappedAdapter.getItemViewType(position - headerCount)
      }
      else -> {
        footerViewType
      }
    }
  }

  override fun onBindViewHolder(holder: WrapperViewHolder, position: Int) {
    // Header and footer holders carry no wrapped holder, so they are never bound after creation.
    if (holder.wrappedViewHolder != null) {
      wrappedAdapter!!.onBindViewHolder(holder.wrappedViewHolder, position - headerCount)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WrapperViewHolder {
    return when {
      // A wrapped adapter that uses the same view type number as the header or footer gets the
      // header or footer view here instead of its own.
      viewType == headerViewType && header != null -> {
        val view = header.create(parent)
        WrapperViewHolder(view)
      }
      viewType == footerViewType && footer != null -> {
        val view = footer.create(parent)
        WrapperViewHolder(view)
      }
      else -> {
        val holder = wrappedAdapter!!.onCreateViewHolder(parent, viewType)
        WrapperViewHolder(holder)
      }
    }
  }

  companion object {
    private const val HEADER_VIEW_TYPE = -1
    private const val FOOTER_VIEW_TYPE = -2
  }
}
