/*
 * Fills one rating overview row from a BewertungsPartnerDTO with the partner name, the average as
 * text, a rating bar value and a pluralized review count. It also switches the partner name
 * between bold and normal weight.
 */
package de.tormetix.android.detail.rating.horizontal.overview

import android.content.Context
import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView

import de.tormetix.android.R
import de.tormetix.android.views.GSRatingBar
import de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO

import kotlin.math.roundToInt

class HorizontalRatingOverviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun setContent(context: Context, bewertungsPartnerDTO: BewertungsPartnerDTO) {
        itemView.findViewById<GSRatingBar>(R.id.detailReviewRatingBar).setIndicator(true)
        itemView.findViewById<TextView>(R.id.detailReviewSource).text = bewertungsPartnerDTO.partner
        itemView.findViewById<TextView>(R.id.detailReviewAvgRating).text = bewertungsPartnerDTO.bewertung.toString()
        // The average is rounded to the nearest integer and then lowered by one, so 4.4 becomes 4
        // and calls setRating(3).
        itemView.findViewById<GSRatingBar>(R.id.detailReviewRatingBar).setRating(bewertungsPartnerDTO.bewertung.roundToInt() - 1)
        // anzahl serves both as the plural quantity and as the format argument.
        itemView.findViewById<TextView>(R.id.detailReviewRatingCount).text = context.resources.getQuantityString(R.plurals.x_reviews, bewertungsPartnerDTO.anzahl, bewertungsPartnerDTO.anzahl)
    }

    fun setTextBold() {
        itemView.findViewById<TextView>(R.id.detailReviewSource).setTypeface(null, Typeface.BOLD)
    }

    fun setTextNormal() {
        itemView.findViewById<TextView>(R.id.detailReviewSource).setTypeface(null, Typeface.NORMAL)
    }
}
