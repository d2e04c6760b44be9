/*
 * Shows the themes of one meta theme in a RecyclerView and starts a theme search when a row is
 * tapped. fetchThemesFromFirebase parses a JSON theme list stored in preferences. It appends the
 * themes whose metathema matches groupThemeName to the shared items list, which binding and the
 * item count both read. Each row's ThemeViewHolder finds its icon by drawable name. If that fails
 * it falls back to the meta theme's icon, then to a fixed default drawable.
 */
package de.tormetix.android.discover.SponsoredThemeGroups

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.VisibleForTesting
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
import de.tormetix.android.main.IdnDataModel
import de.tormetix.android.models.idn.IdnThema
import de.tormetix.android.searches.searchrequests.requests.idnsuchen.IdnThemesRequestBuilder
import de.tormetix.android.utils.helpers.PreferencesHelper
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper

class ThemeAdapter(val activity: Activity, val items: MutableList<IdnThema>,
                   val groupThemeName: String)
    : RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.gs_theme_view, parent, false)
        return ThemeViewHolder(view)
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        holder!!.setContent(items[position], activity)
        // The click handler reads items[position] at tap time. It tracks the view and the action,
        // then builds and starts the theme request with that item's id and name.
        holder.itemView!!.setOnClickListener {
            TrackerWrapper.trackViewInAgof("Trefferliste")
            TrackerWrapper.trackAction("IDN-Thema: " + items[position].name)
            IdnThemesRequestBuilder(items[position].id, items[position].name, activity)
                    .startThemenRequest(activity)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun fetchThemesFromFirebase() {
        val foundThemes = PreferencesHelper.readString(activity.getString(R.string.IDN_THEMES), activity)
        // A missing preference makes Gson return null, which becomes an empty list, so nothing is
        // added.
        val themes: List<IdnThema> = Gson().fromJson<List<IdnThema>>(foundThemes, object : TypeToken<List<IdnThema>>() {}.type) ?: emptyList()
        themes.forEach {
            // Matching is case-sensitive, and matches are appended without a check, so calling
            // this twice adds the same themes again.
            if (it.metathema.equals(groupThemeName, false)) {
                items.add(it)
                notifyDataSetChanged()
            }
        }
    }
    
    open class ThemeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        open fun setContent(theme: IdnThema, context: Context) {
            itemView.findViewById<ImageView>(R.id.theme_icon).setImageDrawable(getDrawable(context, theme))
            itemView.findViewById<TextView>(R.id.theme_title).text = theme.name
        }

        @VisibleForTesting
        protected fun getDrawable(context: Context, idnThema: IdnThema): Drawable {
            // getIdentifier returns 0 when no drawable has the theme's icon name; in that case the
            // meta theme's icon name is looked up instead.
            val drawableFromFirebase = getDrawableResourceId(context, idnThema.icon!!)
            return getSafeDrawable(context, if (drawableFromFirebase != 0) drawableFromFirebase
            else getDrawableResourceId(context, getMetaThemeDrawableName(idnThema, context)))
        }

        @VisibleForTesting
        protected open fun getMetaThemeDrawableName(theme: IdnThema, context: Context): String {
            val themes = IdnDataModel.getMetaThemesFromSharedPref(context)
            themes.forEach {
                if (it.name.equals(theme.metathema, false))
                    return it.icon!!
            }
            return "ic_idn_meta_surroundings"
        }

        /**
         * If the id is 0 or unknown, ContextCompat throws Resources.NotFoundException, and the
         * default meta icon is used instead, so the row still gets an image.
         */
        private fun getSafeDrawable(context: Context, resourceId: Int): Drawable {
            return try {
                ContextCompat.getDrawable(context, resourceId)!!
            } catch (e: Resources.NotFoundException) {
                ContextCompat.getDrawable(context, R.drawable.ic_idn_meta_surroundings)!!
            }
        }

        private fun getDrawableResourceId(context: Context, iconName: String): Int {
            return context.resources.getIdentifier(iconName, "drawable", context.packageName)
        }
    }
}
