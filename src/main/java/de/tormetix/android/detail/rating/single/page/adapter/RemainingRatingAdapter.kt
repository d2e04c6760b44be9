/*
 * Shows rating partners as rows built from one layout, each filled by the view holder's
 * setContent. Tapping a row records a tracking action with the partner and opens that entry's url
 * in a Chrome custom tab.
 */
package de.tormetix.android.detail.rating.single.page.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import de.tormetix.android.R
import de.tormetix.android.detail.rating.single.page.viewholder.RatingRemainingViewHolder
import de.tormetix.android.utils.ChromeCustomTabHelper
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper
import de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO

/**
 * The adapter to show all review partner without text
 */
class RemainingRatingAdapter(val context: Context, val remainingRatings: List<BewertungsPartnerDTO>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each row is inflated into the parent without being attached, so the RecyclerView can add
        // it itself.
        val v = LayoutInflater.from(parent!!.context).inflate(R.layout.detail_single_rating_remaining, parent, false)
        return RatingRemainingViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RatingRemainingViewHolder).setContent(context, remainingRatings[position])
        // The listener reads the entry at the position captured during this bind, so a tap tracks
        // and opens the entry shown in that row.
        holder.itemView.setOnClickListener {
            TrackerWrapper.trackAction("Detailseite Bewertung \u00f6ffnen: " + remainingRatings[position].partner)
            ChromeCustomTabHelper.openUrlChromeCustomTab(remainingRatings[position].url, context)
        }
    }

    /**
     * The row count is the list size, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = remainingRatings.size
}
