/*
 * Shows a list of LTTheme topics in a ListViewLayout inflated from view_topics. updateList()
 * copies the given list into topicsList and installs a new adapter that reads topicsList by
 * position. getByIndex() lets callers, such as the item click listener, turn a clicked position
 * back into its topic.
 */
package de.tormetix.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import de.tormetix.android.R
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.localtops.LTTheme
import de.tormetix.android.tools.TopicsHelper

class TopicsView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private var topicsList: ArrayList<LTTheme>? = null
    private var topicsAdapter: TopicListAdapter? = null
    /**
     * Result of findViewById, so it is null if the layout has no view_topic_list.
     */
    private val listView: ListViewLayout?

    init {
        inflate(context, R.layout.view_topics, this)
        listView = findViewById(R.id.view_topic_list)
    }

    fun setItemClickListener(listener: AdapterView.OnItemClickListener?) {
        // Throws if listView was not found, unlike updateList, which skips that case.
        listView!!.setOnItemClickListener(listener)
    }

    fun updateList(list: List<LTTheme>?) {
        // The ArrayList constructor copies the elements, so later changes to the caller's list do
        // not reach the adapter.
        topicsList = ArrayList(Nullsafe.iterable(list))
        val adapter = TopicListAdapter()
        topicsAdapter = adapter
        if (listView != null) {
            listView.setAdapter(adapter, true)
        }
    }

    fun getByIndex(index: Int): LTTheme? {
        // Bounds check; with three topics, index 3 or -1 returns null instead of throwing.
        return if (topicsList != null && index >= 0 && index < topicsList!!.size) {
            topicsList!![index]
        } else {
            null
        }
    }

    private inner class TopicListAdapter : BaseAdapter() {
        override fun getCount(): Int {
            // Reports zero rows until updateList() has been called.
            return if (topicsList == null) 0 else topicsList!!.size
        }

        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var view = convertView
            // Inflates a row only when the list has no recycled view to reuse.
            if (view == null) {
                view = inflate(context, R.layout.listitem_topic_view, null)
            }
            val textView = view!!.findViewById<TextView>(R.id.tv_topic)
            val imageView = view.findViewById<ImageView>(R.id.iv_topic)

            // Data
            val ltTheme = topicsList!![position]
            textView.text = Nullsafe.string(ltTheme.title)
            TopicsHelper.applyTopicIcon(context, imageView, ltTheme)

            // Divider handler
            val divider = view.findViewById<View>(R.id.divider)
            // Hides the divider on the first row only, so dividers appear between rows and not
            // above the first one.
            divider.visibility = if (position == 0) GONE else VISIBLE
            return view
        }
    }
}
