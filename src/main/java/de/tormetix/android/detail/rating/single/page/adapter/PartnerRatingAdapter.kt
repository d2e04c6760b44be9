/*
 * Lists the reviews for one tab in a RecyclerView, either every review with text or only those of
 * one partner. The mode is decided by comparing partnerName with the localized rating_all string.
 * Row 0 is a summary header and the review rows follow. In partner mode only, a final load-more
 * row opens the partner's own page. The review list is fixed at construction, and getItemCount,
 * getItemViewType and onBindViewHolder must agree on this layout. Row taps open URLs in a custom
 * tab after sending a tracking event.
 */
package de.tormetix.android.detail.rating.single.page.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import de.tormetix.android.R
import de.tormetix.android.detail.rating.CustomKundenbewertungDTO
import de.tormetix.android.detail.rating.LoadMoreViewHolder
import de.tormetix.android.detail.rating.RatingHelper
import de.tormetix.android.detail.rating.RatingViewHolder
import de.tormetix.android.detail.rating.single.page.viewholder.RatingHeaderViewHolder
import de.tormetix.android.utils.ChromeCustomTabHelper
import de.tormetix.android.utils.GSAlertMaker
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper
import de.tormetix.android.views.DetailedRatingCategoryView
import de.tormetix.restview2.dto.teilnehmer.BewertungDTO
import de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO

import kotlin.math.roundToInt

class PartnerRatingAdapter(val context: Context, val bewertungDTO: BewertungDTO, val partnerName: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set once in init and never changed. Adapter positions 1..size map to indices 0..size-1.
     */
    private var listOfRatings: List<CustomKundenbewertungDTO>

    private var HEADER_TYPE = 0
    private val RATING_VIEW_TYPE = 1
    private val LOAD_MORE_VIEW_TYPE = 2

    /**
     * This is the same string comparison that isAllRatingsFragment makes. A partner literally
     * named like the rating_all text would therefore also land in the combined mode.
     */
    init {
        if (partnerName == context.getString(R.string.rating_all)) {
            listOfRatings = RatingHelper.getAllReviewsWithText(bewertungDTO)
        } else {
            listOfRatings = RatingHelper.getReviewsFromPartner(bewertungDTO, partnerName)
        }
    }

    /**
     * Any view type other than header or load-more inflates a review entry.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == HEADER_TYPE) {
            val v = LayoutInflater.from(parent!!.context).inflate(R.layout.detail_single_rating_header, parent, false)
            return RatingHeaderViewHolder(v)
        } else if (viewType == LOAD_MORE_VIEW_TYPE) {
            val v = LayoutInflater.from(parent!!.context).inflate(R.layout.item_list_load_more_black, parent, false)
            return LoadMoreViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent!!.context).inflate(R.layout.detail_single_rating_entry, parent, false)
            return RatingViewHolder(v)
        }
    }

    // Position 0 is the header, so rating entries are shifted by one
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Example in partner mode with 3 reviews: position 0 is the header, positions 1–3 bind
        // list indices 0–2, and position 4 is the load-more row. The combined mode has no
        // load-more row.
        if (isHeader(position)) {
            setupHeader(holder)
        } else if (!isAllRatingsFragment() && position == listOfRatings.size + 1) {
            setupLoadMoreBtn(holder)
        } else {
            setupRatingEntry(holder, position - 1)
        }
    }

    /**
     * With 3 reviews, this returns 4 in combined mode (header plus reviews) and 5 in partner mode
     * (plus load-more).
     */
    override fun getItemCount(): Int {
        if (isAllRatingsFragment()) {
            return listOfRatings.size + 1
        }
        return listOfRatings.size + 2
    }

    /**
     * These conditions must match those in onBindViewHolder, otherwise a holder would be cast to
     * the wrong type when binding.
     */
    override fun getItemViewType(position: Int): Int {
        if (isHeader(position)) {
            return HEADER_TYPE
        } else if (!isAllRatingsFragment() && position == listOfRatings.size + 1) {
            return LOAD_MORE_VIEW_TYPE
        }
        return RATING_VIEW_TYPE
    }

    private fun isAllRatingsFragment(): Boolean {
        return partnerName == context.getString(R.string.rating_all)
    }

    private fun setupHeader(holder: RecyclerView.ViewHolder?) {
        val headerHolder = holder as RatingHeaderViewHolder

        // The combined header has no partner entry of its own, so one is synthesized from the
        // DTO's totals under the fixed label "Gesamt".
        if (partnerName == context.getString(R.string.rating_all)) {
            val bewertungsPartnerDTO = BewertungsPartnerDTO()
            bewertungsPartnerDTO.partner = "Gesamt"
            bewertungsPartnerDTO.anzahl = bewertungDTO.bewertungAnzahl
            bewertungsPartnerDTO.bewertung = bewertungDTO.bewertungGesamt
            headerHolder.setContent(context, bewertungsPartnerDTO)
        } else {
            // first throws NoSuchElementException if no partner entry has this name. Unlike the
            // load-more click, this call has no catch.
            val selectedPartnerDTO = bewertungDTO.bewertungsPartner.first {
                it.partner.equals(partnerName)
            }
            headerHolder.setContent(context, selectedPartnerDTO)
        }
    }

    private fun setupLoadMoreBtn(holder: RecyclerView.ViewHolder?) {
        val holderLoadMore = holder as LoadMoreViewHolder
        holderLoadMore.setContent(partnerName)
        // The partner is looked up only when the button is clicked. If none matches, the caught
        // exception means the click just records the tracking event and does nothing more.
        holderLoadMore.loadMore.setOnClickListener({
            try {
                TrackerWrapper.trackAction("Detailseite Bewertung: Alle Bewertungen auf " + partnerName)
                val selectedPartnerDTO = bewertungDTO.bewertungsPartner.first {
                     it.partner == partnerName
                }
                ChromeCustomTabHelper.openUrlChromeCustomTab(
                        selectedPartnerDTO.url, context)
            } catch (e: NoSuchElementException) {
            }
        })
    }

    /**
     * Here, position is already the list index, shifted down by one from the adapter position.
     */
    private fun setupRatingEntry(holder: RecyclerView.ViewHolder?, position: Int) {
        val ratingViewHolder = holder as RatingViewHolder
        setDate(ratingViewHolder, position)
        setReviewSource(ratingViewHolder, position)
        setReviewText(ratingViewHolder, position)
        setRating(ratingViewHolder, position)
        setupReportIssueBtn(ratingViewHolder, position)
        setupClickListener(ratingViewHolder, position)
        setupReadOnBtn(ratingViewHolder, position)
    }

    /**
     * The button is made visible on every bind. The click handler prefers the review's spamUrl;
     * without one, it shows the complaint overlay with the partner and the review URL.
     */
    private fun setupReportIssueBtn(holder: RatingViewHolder, position: Int) {
        holder.reportIssueBtn.visibility = View.VISIBLE
        holder.reportIssueBtn.setOnClickListener({
            TrackerWrapper.trackAction("Detailseite Bewertung Problem melden")

            if (listOfRatings[position].kundenbewertungDTO.spamUrl != null) {
                ChromeCustomTabHelper.openUrlChromeCustomTab(
                        listOfRatings[position].kundenbewertungDTO.spamUrl, context)
            } else {
                GSAlertMaker.showForeignRatingComplaintOverlay(context,
                        listOfRatings[position].partner,
                        listOfRatings[position].kundenbewertungDTO.reviewUrl)
            }
        })
    }

    private fun setDate(holder: RatingViewHolder, position: Int) {
        holder.date.text = listOfRatings[position].kundenbewertungDTO.datum


    }

    /**
     * The bar shows the rounded value minus one. For example, wert 4.4 rounds to 4, so the bar
     * shows 3.
     */
    private fun setRating(holder: RatingViewHolder, position: Int) {
        RatingHelper.setProgressBarDrawable(holder.ratingBar,
                listOfRatings[position].partner,
                listOfRatings[position].kundenbewertungDTO.wert)
        holder.ratingBar.rating = listOfRatings[position].kundenbewertungDTO.wert.roundToInt() - 1
        holder.ratingBar.setIndicator(true)
    }

    private fun setReviewSource(holder: RatingViewHolder, position: Int) {
        val verifiziertDurch = listOfRatings[position].kundenbewertungDTO.verifiziertDurch
        val partner = listOfRatings[position].partner

        // TextUtils.isEmpty treats both null and "" as empty. Those reviews show only the partner;
        // otherwise the verifier and the partner fill the two-argument string.
        if (TextUtils.isEmpty(verifiziertDurch)) {
            holder.reviewSource.text = context.getString(R.string.rating_by_source, partner)
        } else {
            holder.reviewSource.text = context.getString(R.string.verified_by_source,
                    verifiziertDurch, partner)
        }
    }

    private fun setReviewText(holder: RatingViewHolder, position: Int) {
        holder.reviewText.text = listOfRatings[position].kundenbewertungDTO.text
    }

    /**
     * Tapping anywhere on the row opens the review's own URL, which is captured from the bound
     * position.
     */
    private fun setupClickListener(holder: RatingViewHolder, position: Int) {
        holder.itemView.setOnClickListener({
            TrackerWrapper.trackAction(
                    "Detailseite Bewertung öffnen" + ": " + listOfRatings[position].partner)
            ChromeCustomTabHelper.openUrlChromeCustomTab(
                    listOfRatings[position].kundenbewertungDTO.reviewUrl, context)
        })
    }

    /**
     * Holders are recycled, so each bind first resets the category container. Without this reset,
     * categories expanded for an earlier review could appear under this one.
     */
    private fun setupReadOnBtn(holder: RatingViewHolder, position: Int) {
        if (listOfRatings[position].kundenbewertungDTO.bewertungsKategorien != null) {
            holder.detailCategoriesContainer.visibility = View.GONE
            holder.detailCategoriesContainer.removeAllViews()
            holder.readOn.visibility = View.VISIBLE

            // Expanding is one-way within a bind: the button hides itself, then the categories are
            // built and shown. A later rebind collapses them again.
            holder.readOn.setOnClickListener({
                TrackerWrapper.trackAction("Detailseite Bewertung weiterlesen")

                holder.readOn.visibility = View.GONE

                setupDetailedRatingCategories(holder, position)
                holder.detailCategoriesContainer.visibility = View.VISIBLE
            })
        } else {
            holder.readOn.visibility = View.GONE
            holder.detailCategoriesContainer.visibility = View.GONE
        }
    }

    /**
     * Appends one DetailedRatingCategoryView per category, in list order. It relies on
     * setupReadOnBtn having emptied the container at bind time, so repeated expansion does not
     * duplicate views.
     */
    private fun setupDetailedRatingCategories(holder: RatingViewHolder, position: Int) {
        listOfRatings[position].kundenbewertungDTO.bewertungsKategorien.forEach {
            val rating = it.bewertung
            val label = it.kategorie

            val detailedRating = DetailedRatingCategoryView(context, rating, label)
            holder.detailCategoriesContainer.addView(detailedRating as android.view.View?)
        }
    }

    /**
     * Only position 0 is the header, in both modes.
     */
    private fun isHeader(position: Int): Boolean {
        return position == 0

    }
}
