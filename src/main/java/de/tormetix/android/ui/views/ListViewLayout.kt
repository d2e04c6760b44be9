/*
 * Vertical LinearLayout that creates every adapter row at once and adds it as a child, with no
 * recycling. It keeps optional gaps between rows and reports clicks by position to an
 * AdapterView-style listener.
 */
package de.tormetix.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.LinearLayout

import de.tormetix.android.tools.DeviceInfo

/**
 * Ersatz für <ListView/>
 */
class ListViewLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    var mListener: AdapterView.OnItemClickListener? = null
    private var dividerHeight: Int = 0

    init {
        init()
    }

    fun init() {
        orientation = LinearLayout.VERTICAL
        setPadding(0, 0, 0, 0)
        isMotionEventSplittingEnabled = false
    }

    /**
     * Fügt die Views aus dem {@link BaseAdapter} hinzu.
     *
     * @param adapter - mit den Listviews
     * @param fillParent - als true, wenn die Views das ListView komplett ausfüllen sollen,
     *                     ansonsten als false
     */
    fun setAdapter(adapter: BaseAdapter?, fillParent: Boolean) {
        removeAllViews()
        if (adapter != null) {
            val count = adapter.count
            for (i in 0 until count) {
                // convertView is always null, so every row is newly created and old rows are
                // dropped by removeAllViews.
                val view = adapter.getView(i, null, this)
                view?.setOnClickListener(ItemClickListener(i))
                // The stored height is multiplied by display density; the last row gets no bottom
                // margin, so gaps appear only between rows. Example: 8 at density 2.0 gives 16 px.
                var dividerHeight = (this.dividerHeight * DeviceInfo.displayDensity).toInt()
                if (i == count-1) {
                    dividerHeight = 0
                }

                // Both variants have weight 1, so rows share any extra height; fillParent only
                // changes the width.
                val params: LayoutParams = if (fillParent) {
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f)
                } else {
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f)
                }
                params.topMargin = 0
                params.bottomMargin = dividerHeight
                addView(view, params)
            }
        }
    }

    fun setDividerHeight(dividerHeight: Int) {
        this.dividerHeight = dividerHeight
    }

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener?) {
        mListener = listener
    }

    inner class ItemClickListener(val mIndex: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The listener gets a null parent and id 0; only the view and position carry data.
            mListener?.onItemClick(null, v, mIndex, 0)
        }
    }
}
