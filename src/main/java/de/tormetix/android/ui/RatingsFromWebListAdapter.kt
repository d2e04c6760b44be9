/*
 * Lists review sources with their overall score, one row per source. Each row shows the score as
 * "score, from-text, 5" with the two numbers in bold, the partner name, and a count text that is
 * singular for exactly one rating. A tap reports the row position to the listener set with
 * setClickListener, which is read at tap time. The last row hides its separator.
 */
package de.tormetix.android.ui

import android.content.res.Resources
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.tormetix.android.R
import de.tormetix.android.client.model.PartnerRatings
import de.tormetix.android.libraries.utilities.Nullsafe
import de.cyrilin.app.commons.interfaces.SimpleListener

class RatingsFromWebListAdapter(
    private val resources: Resources,
    private val reviewSources: List<PartnerRatings>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var clickListener: SimpleListener? = null


    override fun getItemCount(): Int {
        return reviewSources.size
    }

    /**
     * The cast holds because onCreateViewHolder only creates RatingsWithoutTextListViewHoder.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as RatingsWithoutTextListViewHoder).bind(position, reviewSources[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView: View = View.inflate(parent.context, R.layout.listitem_rating_from_web, null)
        return RatingsWithoutTextListViewHoder(itemView)
    }

    fun setClickListener(clickListener: SimpleListener?) {
        this.clickListener = clickListener
    }

    internal inner class RatingsWithoutTextListViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val ratingScore: TextView = itemView.findViewById(R.id.rating_score)
        private val ratingSource: TextView = itemView.findViewById(R.id.rating_source)
        private val ratingBase: TextView = itemView.findViewById(R.id.rating_base)


        fun bind(position: Int, source: PartnerRatings) {
            val sb = SpannableStringBuilder()
            // A null bewertung is shown as 0.0. The first bold span covers only the score digits,
            // for example "4.5".
            sb.append((source.bewertung ?: 0F).toString())
            sb.setSpan(StyleSpan(Typeface.BOLD), 0, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.append(" ").append(resources.getString(R.string.from2)).append(" ")
            // pos marks where the "5" starts, so the second bold span covers only that character.
            // With score 4.5 the text reads "4.5 ", then the from2 text, then " 5".
            val pos = sb.length
            sb.append("5")
            sb.setSpan(StyleSpan(Typeface.BOLD), pos, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ratingScore.text = sb
            ratingSource.text = Nullsafe.string(source.partner)
            // A null anzahl counts as 0 and takes the plural string. Only exactly 1 uses the
            // singular text, which has no number argument.
            val anzahl = Nullsafe.unbox(source.anzahl, 0)
            if (anzahl == 1) {
                ratingBase.text = resources.getString(R.string.rating_from)
            } else {
                ratingBase.text = resources.getString(R.string.ratings_from, anzahl)
            }

            // Reports the position captured at bind time.
            itemView.setOnClickListener {
                if (clickListener != null) {
                    clickListener!!.onReturnData(position)
                }
            }

            // The separator is looked up on every bind, and only the last row hides it.
            if (position == reviewSources.size - 1) {
                val separator: View = itemView.findViewById(R.id.sep)
                separator.visibility = View.INVISIBLE
            } else {
                itemView.findViewById<View>(R.id.sep).visibility = View.VISIBLE
            }
        }
    }
}
