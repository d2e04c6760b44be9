/*
 * Shows MinimalStartElement entries either as circles or as list rows, chosen for every row by the
 * circles flag. Items arrive from callers through addItem or from fetchMetaTopicsFromSharedPref.
 * That method parses the meta topics stored as JSON in preferences, converts each one into an
 * element with its icon, and appends a suggestion entry. A tap wraps the element in a StartTile
 * and passes it to StartTileClickHandler, marked as a theme group by isThemeGroup.
 */
package de.tormetix.android.main

import android.app.Activity
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import de.tormetix.android.R
import de.tormetix.android.activities.BaseActivity
import de.tormetix.android.models.idn.IdnMetathema
import de.tormetix.android.utils.helpers.PreferencesHelper

class IdnStartElementAdapter(val items : MutableList<MinimalStartElement>, val activity : BaseActivity, val circles : Boolean) : RecyclerView.Adapter<IdnStartElementAdapter.IdnStartElementViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IdnStartElementViewHolder {
        val view = if (circles) {
            LayoutInflater.from(parent?.context).inflate(R.layout.idn_start_circle, parent, false)
        } else {
            LayoutInflater.from(parent?.context).inflate(R.layout.idn_start_list_entry ,parent, false)
        }
        return IdnStartElementViewHolder(view)
    }

    override fun onBindViewHolder(holder: IdnStartElementViewHolder, position: Int) {
        holder?.setContent(items[position], position, activity)
        holder?.itemView?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // The StartTile carries the element's title, icon, targetUrl and key with an empty
                // subtitle, and the theme-group flag is worked out at tap time from the position.
                StartTileClickHandler.handleItemClick(activity, StartTile(items[position].title, "", items[position].icon, null, false, isThemeGroup(position), targetUrl = items[position].targetUrl, key = items[position].key))
            }
        })
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun addItem(minimalStartElement: MinimalStartElement) {
        // Inserting at index items.size appends, so new elements always go to the end.
        items.add(items.size, minimalStartElement)
        notifyDataSetChanged()
    }

    fun fetchMetaTopicsFromSharedPref() {
        val metaTopicAsJsonString = PreferencesHelper.readString(activity.getString(R.string.IDN_META_THEMES), activity)
        // Gson returns null for a missing or empty stored string, and the safe call then skips
        // conversion, so only the suggestion entry is added.
        Gson().fromJson<List<IdnMetathema>>(metaTopicAsJsonString, object : TypeToken<List<IdnMetathema>>() {}.type)?.forEach {
            convertToMinimalStartElement(it)
        }
        // Added after the topics, so the suggestion entry comes last; items is not cleared first,
        // so existing entries stay ahead of them.
        items.add(MinimalStartElement("Vorschlag machen", ContextCompat.getDrawable(activity, R.drawable.ic_add_black)!!, key = activity.getString(R.string.THEME_SUGGESTION)))
        notifyDataSetChanged()
    }

    private fun isThemeGroup(position: Int) : Boolean {
        // Only circle mode yields theme groups, and then for every key except the cash point,
        // surroundings and suggestion keys; in list mode this is always false.
        return circles && items[position].key != activity.getString(R.string.CASHPOINT) && items[position].key != activity.getString(R.string.SURROUNDINGS) && items[position].key != activity.getString(R.string.THEME_SUGGESTION)
    }

    // Falls back to the surroundings icon when the named drawable does not exist
    private fun convertToMinimalStartElement(idnMetaThema: IdnMetathema) {
        var icon: Drawable?
        try {
            // getIdentifier returns 0 for an unknown name, and ContextCompat.getDrawable then
            // throws Resources.NotFoundException, which is caught below.
            icon = ContextCompat.getDrawable(activity, activity.getResources().getIdentifier(idnMetaThema.icon!!, "drawable", activity.getPackageName()))
        } catch (e: Resources.NotFoundException) {
            icon = ContextCompat.getDrawable(activity, R.drawable.ic_idn_meta_surroundings)
        }

        // The stored JSON must provide name, ids and key; a missing one throws
        // NullPointerException, which fetchMetaTopicsFromSharedPref does not catch.
        items.add(MinimalStartElement(idnMetaThema.name!!, icon!!, idnMetaThema.ids!!, idnMetaThema.key!!))
    }

    open class IdnStartElementViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

        open fun setContent(minimalStartElement: MinimalStartElement, position: Int, activity: Activity) {
            itemView.findViewById<ImageView>(R.id.idnStartElementIcon).setImageDrawable(minimalStartElement.icon)
            itemView.findViewById<TextView>(R.id.idnStartElementTitle).setText(minimalStartElement.title)
        }
    }
}
