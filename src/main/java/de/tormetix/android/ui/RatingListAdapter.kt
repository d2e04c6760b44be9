/*
 * Shows the individual subscriber reviews behind a rating, one row per review. The rows come from
 * the (review, partner source) pairs that HitItem.subscriberReviewsForDisplay builds once from the
 * constructor's ratings. shownItemLimit can cap how many rows are shown. Each row shows a star
 * image, a "via partner" line in the partner's colour that opens the partner URL, a user/date
 * line, the review text and a separator. A click listener set with setClickListener is read only
 * when a row is tapped, so it can be set after rows are bound.
 */
package de.tormetix.android.ui

import android.content.res.Resources
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.tormetix.android.R
import de.tormetix.android.client.model.PartnerRating
import de.tormetix.android.client.model.PartnerRatings
import de.tormetix.android.client.model.Ratings
import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.libraries.utilities.RatingImages
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.localtops.EDDatasource
import de.tormetix.android.tools.IntentTool
import de.tormetix.android.tools.RatingHelper
import de.cyrilin.app.commons.interfaces.SimpleListener
import de.cyrilin.localtops.client.model.Conspicuity
import kotlin.math.min

class RatingListAdapter(
    private val resources: Resources,
    private var reviews: Ratings,
    private val shownItemLimit: Int?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var clickListener: SimpleListener? = null
    /**
     * Built once when the adapter is created, so later changes to the ratings object do not reach
     * the displayed rows.
     */
    private val pairs: List<Pair<PartnerRating, PartnerRatings>> = HitItem.subscriberReviewsForDisplay(reviews)
    private val userAmDate = resources.getString(R.string.rating_date_from)
    private val viaSource = resources.getString(R.string.via_source)

    override fun getItemCount(): Int {
        // A null limit shows every pair. Otherwise the smaller value wins: 7 pairs with limit 3
        // give 3 rows, and 2 pairs with limit 3 give 2 rows.
        return min(pairs.size, shownItemLimit ?: pairs.size)
    }

    fun getItemTrackId(position: Int): String {
        return pairs[position].first.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates RatingListViewHolder
        // instances.
        onBindViewHolder(holder as RatingListViewHolder, position)
    }

    fun onBindViewHolder(holder: RatingListViewHolder, position: Int) {
        val pair = pairs[position]
        val (rating, partnerRatings) = pair
        holder.bind(position, rating, partnerRatings)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingListViewHolder {
        // Inflated without a parent, so layout parameters on the XML root are not resolved against
        // the RecyclerView.
        val itemView: View = View.inflate(parent.context, R.layout.listitem_rating, null)
        return RatingListViewHolder(itemView)
    }

    fun setClickListener(clickListener: SimpleListener?) {
        this.clickListener = clickListener
    }

    inner class RatingListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val ratingStars: ImageView = itemView.findViewById(R.id.rating_score)
        private val userDate: TextView = itemView.findViewById(R.id.rating_user_date)
        private val source: TextView = itemView.findViewById(R.id.rating_source)
        private val text: TextView = itemView.findViewById(R.id.rating_text)
        private val separator: View = itemView.findViewById(R.id.sep)

        fun bind(position: Int, review: PartnerRating, reviewSource: PartnerRatings) {
            // The star image is only set when the review has a wert value.
            review.wert?.let {
                this.ratingStars.setImageResource(RatingImages.getRatingScoreResourceID(it))
            }
            // With no URL text the link is an empty string, and tapping the source line still
            // passes it to IntentTool.showWebsite.
            val link = if (StringFormatTool.hasText(reviewSource.url)) reviewSource.url else ""
            val partnerString = Nullsafe.string(reviewSource.partner)
            // The colour span assumes the partner name starts at index 4 of the formatted
            // via_source text. For a partner name "Abc" the span covers indices 4 to 7.
            val start = 4
            val end = start + partnerString.length
            val viaPartner = String.format(viaSource, partnerString)
            val s: Spannable = SpannableString(viaPartner)
            // The colour is chosen by RatingHelper from the partner name, so each partner keeps
            // its own colour.
            s.setSpan(
                ForegroundColorSpan(
                    resources.getColor(
                        RatingHelper.getRatingPartnerColorResId(partnerString)
                    )
                ),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            this.source.setText(s)
            this.source.setOnClickListener { v ->
                WipeBase.action("DS_Bewertungspartner")
                IntentTool.showWebsite(
                    v.context,
                    link,
                    Conspicuity.ContextEnum.ALLGEMEIN,
                    EDDatasource.of(null, Conspicuity.InterfaceEnum.GOLOCAL)
                )
            }
            // If the date cannot be formatted to text, only the user name is shown, without the
            // date template.
            val date = StringFormatTool.formatDateFromUStoGerman(review.datum)
            if (StringFormatTool.hasText(date)) {
                val userx = String.format(userAmDate, Nullsafe.string(review.benutzer), date)
                userDate.text = userx
            } else {
                userDate.text = Nullsafe.string(review.benutzer)
            }
            userDate.setTypeface(userDate.typeface, Typeface.BOLD)
            text.text = Nullsafe.string(review.text)
            // Reports the position captured at bind time, not the holder's current adapter
            // position.
            itemView.setOnClickListener {
                if (clickListener != null) {
                    clickListener!!.onReturnData(position)
                }
            }
            // itemCount is the capped count, so the last visible row hides its separator. With a
            // limit of 3, the row at position 2 hides it.
            if (position >= itemCount - 1) {
                separator.visibility = View.INVISIBLE
            } else {
                separator.visibility = View.VISIBLE
            }
        }
    }
}
