/*
 * Shows LTTheme titles in a list, inflating rows from the layout id given to the constructor and
 * writing each item's title into the row's topiclist_item_textview.
 */
package de.tormetix.android.ui.views.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import de.tormetix.android.R
import de.tormetix.android.localtops.LTTheme

class TopicListAdapter(context: Context?,
    private val itemsIterable: List<LTTheme>, private val layoutId:Int)
  : ArrayAdapter<LTTheme>(context!!, 0, itemsIterable) {

  private val inflater: LayoutInflater
  private var cachedDelimiterView: View? = null

  /**
   * Returns the same list object that was passed to the constructor.
   */
  fun ordering(): Iterable<LTTheme> {
    return itemsIterable
  }

  init {
    this.inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
  }

  override fun getView(index: Int, convertView: View?, parent: ViewGroup): View {
    val topiclistItem = getItem(index)
    var textView: TextView? = null
    val delimiterView = cachedDelimiterView
    // The passed view is only searched for the text view when it exists, a cached delimiter view
    // is set and it is not that delimiter; otherwise a fresh row is inflated below.
    if (!(convertView == null || delimiterView == null ||
            convertView === delimiterView)) {
      textView = convertView.findViewById(R.id.topiclist_item_textview) as TextView?
    }
    var viewToPopulate = convertView
    if (textView == null) {
      viewToPopulate = inflater.inflate(layoutId, null)
      textView = viewToPopulate.findViewById(R.id.topiclist_item_textview) as TextView?
    }
    if (textView != null) {
      textView.text = topiclistItem!!.title
    }
    return viewToPopulate!!
  }
}
