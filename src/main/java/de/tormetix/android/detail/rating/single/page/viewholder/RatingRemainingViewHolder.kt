/*
 * Fills one row of a rating list from a BewertungsPartnerDTO: the partner name, its rating set
 * against its maximum through a format string, and a review count in the right plural form.
 */
package de.tormetix.android.detail.rating.single.page.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView

import de.tormetix.android.R
import de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO

class RatingRemainingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun setContent(context: Context, bewertungsPartnerDTO: BewertungsPartnerDTO) {
        itemView.findViewById<TextView>(R.id.remainingRatingValue).text = context.getString(R.string.rating_remaining_value,
                bewertungsPartnerDTO.bewertung, bewertungsPartnerDTO.maxBewertung)
        itemView.findViewById<TextView>(R.id.remainingRatingTitle).text = bewertungsPartnerDTO.partner
        // anzahl is passed twice, once to pick the plural form and once as the format argument, so
        // 1 gives the singular text.
        itemView.findViewById<TextView>(R.id.remainingRatingCount).text = context.resources.getQuantityString(R.plurals.x_reviews,
                bewertungsPartnerDTO.anzahl, bewertungsPartnerDTO.anzahl)
    }
}
