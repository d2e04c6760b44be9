/*
 * Supplies the rows of a home-screen collection widget, one per metatheme stored in shared
 * preferences. initData reloads the list on creation and on every data-set change, and getCount,
 * getViewAt and getBundle all index that same list by position. Each row shows a drawable found by
 * the theme's icon name, with the theme's name as title. It also carries a fill-in intent with the
 * search action and title, key, ids and icon extras, which the host merges into the widget's click
 * template.
 */
package de.tormetix.android.widgets.idn

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService.RemoteViewsFactory
import de.tormetix.android.R
import de.tormetix.android.main.IdnDataModel
import de.tormetix.android.models.idn.IdnMetathema

class WidgetDataProviderIDN(private val mContext: Context) : RemoteViewsFactory {

    /**
     * Replaced, not refilled, by initData; positions given to the getters must stay below its
     * size.
     */
    private var idnSearches = mutableListOf<IdnMetathema>()

    override fun onCreate() {
        initData()
    }

    override fun onDataSetChanged() {
        initData()
    }

    private fun initData() {

        idnSearches.clear()
        idnSearches = IdnDataModel.getMetaThemesFromSharedPref(mContext).toMutableList()
    }

    override fun onDestroy() {
    }

    override fun getCount(): Int {
        return idnSearches.size
    }

    override fun getViewAt(position: Int): RemoteViews {
        val mView = RemoteViews(mContext.packageName, R.layout.item_list_discover_widget)
        setImage(position, mView)
        setTitle(position, mView)

        // Only this fill-in part is set per row; the host combines it with the pending intent
        // template set on the collection view.
        mView.setOnClickFillInIntent(R.id.discover_item_for_widget, getIntent(position))

        return mView
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    private fun getIntent(position: Int): Intent {
        val extras = getBundle(position)
        val myIntent = Intent()

        myIntent.action = "de.tormetix.android.widgets.ACTION_SEARCH"
        myIntent.putExtras(extras)

        return myIntent
    }

    private fun getBundle(position: Int): Bundle {

        val returnBundle = Bundle()

        // A null name, key, ids or icon throws here, so one incomplete theme breaks its row.
        returnBundle.putString("de.tormetix.android.widgets.TITLE", idnSearches[position].name!!)

        returnBundle.putString("de.tormetix.android.widgets.KEY", idnSearches[position].key!!)

        returnBundle.putString("de.tormetix.android.widgets.IDS", idnSearches[position].ids!!)

        returnBundle.putString("de.tormetix.android.widgets.ICON", idnSearches[position].icon!!)

        return returnBundle
    }

    private fun setImage(position: Int, mView: RemoteViews) {

        val resources = mContext.resources
        // getIdentifier yields 0 when no drawable has that name.
        val iconResource =
            resources.getIdentifier(idnSearches[position].icon!!, "drawable", mContext.packageName)
        mView.setImageViewResource(R.id.discover_list_item_icon, iconResource)
    }

    private fun setTitle(position: Int, mView: RemoteViews): String {
        val title = idnSearches[position].name!!
        mView.setTextViewText(R.id.discover_list_item_title, title)
        return title
    }
}
