/*
 * One filter choice shown as a list row, holding its subscriber attribute, display name, checked
 * flag and divider visibility. The setters return this so calls can be chained, and valueToResId
 * turns the state into two view updates: label and check state for the checkbox, and visibility
 * for the line.
 */
package de.tormetix.android.data

import android.content.Context
import de.tormetix.android.R
import de.cyrilin.app.guihelper.views.RecyclerViewComplete.LayoutConverter
import de.cyrilin.app.guihelper.views.RecyclerViewComplete.ValueLayoutId
import de.cyrilin.app.guihelper.views.RecyclerViewComplete.ValueUpdater
import java.io.Serializable

class FilterOption(var filterAttribute: SubscriberAttribute, var name: String) : LayoutConverter, Serializable {

    companion object

    @JvmField
    var isChecked = false
    private var isOpenNow = false
    private var showBottomLine = false

    fun isChecked(): Boolean { return this.isChecked }
    fun isOpenNow(): Boolean { return this.isOpenNow }

    fun setChecked(isChecked: Boolean): FilterOption {
        this.isChecked = isChecked
        return this
    }
    fun showBottomLine(show: Boolean): FilterOption {
        showBottomLine = show
        return this
    }

    override fun getListitemLayoutId(): Int { return -1 }

    override fun valueToResId(context: Context): List<ValueUpdater> {
        val retVal: MutableList<ValueUpdater> = ArrayList()
        retVal.add(ValueLayoutId(name, R.id.checkbox).isChecked(isChecked))
        retVal.add(ValueLayoutId("", R.id.line).isVisible(showBottomLine))
        return retVal
    }
}
