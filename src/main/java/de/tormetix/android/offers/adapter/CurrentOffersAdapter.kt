/*
 * Adapts a fixed list of Listing items to a RecyclerView. It inflates the offer item layout,
 * leaves filling to CurrentOffersViewHolder.setContent, and makes each item track an action and
 * open its clickURL in a Chrome custom tab.
 */
package de.tormetix.android.offers.adapter

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import de.tormetix.android.R
import de.tormetix.android.adserver.models.liw.Listing
import de.tormetix.android.utils.ChromeCustomTabHelper
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper

class CurrentOffersAdapter(val items: List<Listing>,
                           val activity: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_map_current_offer,
                parent, false)
        return CurrentOffersViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as CurrentOffersViewHolder).setContent(item, activity)
        // The lambda captures the position from bind time. It reads the list at that position when
        // clicked.
        holder.itemView?.setOnClickListener {
            TrackerWrapper.trackAction("Aktuelle Angebote: Detailansicht")
            ChromeCustomTabHelper.openUrlChromeCustomTab(items[position].clickURL, activity)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
