/*
 * Fills a top-hit row with an item's name and the text from getPLZAndLocationName; both TextViews
 * are looked up once, when the holder is built.
 */
package de.tormetix.android.ui.views.hitlist

import android.view.View
import android.widget.TextView

import de.tormetix.android.R
import de.tormetix.android.data.hititems.HitItem

class TopHitViewHolder(view: View) : BaseViewHolder(view) {
    val nameView = view.findViewById<TextView>(R.id.tophit_name)
    val addressView = view.findViewById<TextView>(R.id.tophit_loc)

    fun bind(item: HitItem) {
        nameView.text = item.name()
        addressView.text = item.getPLZAndLocationName()
    }
}
