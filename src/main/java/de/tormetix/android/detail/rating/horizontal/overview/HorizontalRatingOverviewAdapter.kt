/*
 * Shows one row per rating partner in a RecyclerView, and each row is filled by
 * HorizontalRatingOverviewViewHolder with the partner's name, average, count and rating bar. The
 * first row's source text is bold and the others are normal. Tapping a row tracks the action and
 * hands the partner name to the listener given through setOverviewClickListener.
 */
package de.tormetix.android.detail.rating.horizontal.overview

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import de.tormetix.android.R
import de.tormetix.android.detail.rating.RatingHelper
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper
import de.tormetix.android.views.GSRatingBar
import de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO

class HorizontalRatingOverviewAdapter(val context: Context, val ratingPartners: List<BewertungsPartnerDTO>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This listener is read in each row's click handler, so it must be set before any row is
     * tapped; otherwise the lateinit access throws.
     */
    private lateinit var ratingOverviewClickListener: RatingOverviewClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.detail_single_rating_overview, parent, false)
        return HorizontalRatingOverviewViewHolder(view)
    }

    override fun getItemCount(): Int {
        return ratingPartners.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as HorizontalRatingOverviewViewHolder
        RatingHelper.setProgressBarDrawable(viewHolder.itemView.findViewById<GSRatingBar>(R.id.detailReviewRatingBar), ratingPartners[position].partner, ratingPartners[position].bewertung)
        viewHolder.setContent(context, ratingPartners[position])

        // Both branches set the typeface because a recycled holder keeps the style of the row it
        // showed before.
        when {
            position == 0 -> viewHolder.setTextBold()
            else -> viewHolder.setTextNormal()
        }

        // The click handler uses the position captured at bind time, so it reports the partner
        // that was bound then.
        viewHolder.itemView.setOnClickListener {
            TrackerWrapper.trackAction("Detailseite Bewertung: Uebersicht ${ratingPartners[position].partner}")
            ratingOverviewClickListener.onRatingOverviewClicked(ratingPartners[position].partner)
        }
    }

    fun setOverviewClickListener(ratingOverviewClickListener: RatingOverviewClickListener) {
        this.ratingOverviewClickListener = ratingOverviewClickListener
    }
}
