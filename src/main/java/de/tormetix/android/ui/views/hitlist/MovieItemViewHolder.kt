/*
 * Looks up the six child views of a movie row once, at construction, and exposes them as fields
 * together with the Context passed in.
 */
package de.tormetix.android.ui.views.hitlist

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import de.tormetix.android.R

class MovieItemViewHolder(itemView: View, val context: Context) : BaseViewHolder(itemView) {
    val picture: ImageView
    val newIcon: ImageView
    val fsk: ImageView
    val header: TextView
    val info: TextView
    val description: TextView

    init {

        // A missing ID or a view of another type makes these casts throw, so the layout must
        // contain all six IDs with matching view types.
        picture = itemView.findViewById<View>(R.id.iv_picture) as ImageView
        newIcon = itemView.findViewById<View>(R.id.iv_new) as ImageView
        fsk = itemView.findViewById<View>(R.id.iv_fsk) as ImageView
        header = itemView.findViewById<View>(R.id.tv_header) as TextView
        info = itemView.findViewById<View>(R.id.tv_info) as TextView
        description = itemView.findViewById<View>(R.id.tv_description) as TextView
    }
}
