/*
 * Builds the ratings section of a hit item's detail view when the item has subscriber reviews and
 * is rateable. Construction does the work: a summary block is inflated into the container, then
 * reviews with text and ratings from partner websites are appended to that block's nested layout.
 * The summary must be added first, because it sets llRatingsAvgDetail, tvRatingCount and the score
 * texts that the later steps rely on. Each later step sets availableRatings when it adds content,
 * and that flag decides whether the count label stays visible. track connects the text-review
 * adapter to item tracking once the list is on screen.
 */
package de.tormetix.android.ui.views.detailview

import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.client.model.PartnerRatings
import de.tormetix.android.client.model.Ratings
import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.KeyValueStorage
import de.tormetix.android.libraries.utilities.RatingImages
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.localtops.EDDatasource
import de.tormetix.android.preventdoubleclick.DoubleClickAvoidance
import de.tormetix.android.tools.IntentTool
import de.tormetix.android.tools.UserItemTracking
import de.tormetix.android.tracking.Wipe
import de.tormetix.android.ui.RatingListAdapter
import de.tormetix.android.ui.RatingsFromWebListAdapter
import de.tormetix.android.ui.views.GSButton
import de.tormetix.android.ui.views.adapter.LinearLayoutForRecyclerAdapter
import de.cyrilin.localtops.client.model.Conspicuity

class RatingViewDeco(
    val hititem: HitItem, // Das Ergebnis, das diese View darstellt
    val area: ViewGroup?, // Der (Layout-)Container, in den die Ratings eingebaut werden sollen
    val index: Int, // Der "Gruppenindex", falls es sich um eine Gruppe handelt
    val edContext: Conspicuity.ContextEnum, // Der EDContext, falls es sich um ein ED handelt
    val shouldTrackDetail: Boolean // tracke detailview
) {
    var llRatingsAvgDetail: LinearLayout? = null
    var tvRatingCount: TextView? = null
    var reviewData: Ratings? = null
    var reviewPairs: List<*>? = null
    var resources: Resources? = null
    var adapter: RatingListAdapter? = null // Detail-Liste im Egosucheergebnis
    var recyclerViewReviewsWithText: LinearLayoutForRecyclerAdapter<RecyclerView.ViewHolder>? = null
    var availableRatings: Boolean = false // Gibt es überhaupt Ratings?
    var showRatingsCountLabel: Boolean = true // Anzeigen, ob oben ein "Ratings von x Quellen" steht
    var track: UserItemTracking? = null

    /**
     * Only items that are rateable and have review data get a ratings section; for all others
     * nothing is inflated and resources stays null.
     */
    init {
        showRatingsCountLabel = true
        reviewData = hititem.subscriberReviews()
        if (reviewData != null && hititem.isRateable) {
            // area must be non-null in this case, or construction throws here.
            resources = area!!.context.resources
            // Reads subscriberReviews again and builds the whole section, so the layout is
            // complete before the constructor returns.
            retrieveReviewData(hititem)
            if (shouldTrackDetail) WipeBase.setCustomPageAttribute(Wipe.getDetailTrackingString(hititem), "DS mit Bewertungsmöglichkeit")
        }
    }

    fun addGeneralInfos(activity: Activity?) {
        val infos = View.inflate(area?.context, R.layout.view_rating_general_infos, null)
        infos.tag = "gs_ratings"
        llRatingsAvgDetail = infos.findViewById(R.id.ll_ratings_avg_detailed)
        tvRatingCount = infos.findViewById(R.id.rating_count)
        val tvScore: TextView? = infos.findViewById(R.id.score)
        // Missing review data counts as zero reviews with a score of 0.
        val reviewCount: Int = (reviewData?.bewertungAnzahl) ?: 0
        val score: Float = reviewData?.bewertungGesamt?.toFloat() ?: 0.0f
        // Reset here; only the two detail methods that follow set it back to true.
        availableRatings = false
        if (reviewCount > 0) {
            // Es sind Erfahrungsberichte vorhanden -> Zahlen anzeigen
            showRatingsCountLabel = true
            if (shouldTrackDetail) WipeBase.setCustomPageAttribute(Wipe.getDetailTrackingString(hititem), "DS mit Bewertungen")
            val ratingBar = infos.findViewById<ImageView>(R.id.ratingbar)
            ratingBar.setImageResource(RatingImages.getRatingScoreResourceID(score))
            val ratingCounterText: String?
            if (reviewCount == 1) {
                ratingCounterText = resources?.getString(R.string.rating_from)
            } else {
                val format = resources!!.getString(R.string.ratings_from)
                ratingCounterText = String.format(format, reviewCount)
            }
            tvRatingCount?.text = ratingCounterText
            // The score is shown with a decimal comma and cut to three characters without
            // rounding, so 4.25 becomes "4,25" and then "4,2", while 4.0 stays "4,0".
            var scoreShort = score.toString().replace(".", ",")
            if (scoreShort.length > 3) scoreShort = scoreShort.substring(0, 3)
            val scoreText = resources!!.getString(R.string.fromfivestars, scoreShort)
            tvScore?.text = scoreText
        } else {
            // Es sind keine Erfahrungsberichte vorhanden -> leeren Platzhalter anzeigen
            showRatingsCountLabel = false
            // With no reviews the bar shows the empty score image, tinted for dark mode, and the
            // score, info and see-all views are hidden.
            infos.findViewById<ImageView>(R.id.ratingbar).apply {
                setImageResource(RatingImages.getRatingScoreResourceID(0.0f))
                // colorize rating background icon when dark mode is on
                if (KeyValueStorage.getBoolean("dark_mode_activated", activity)) {
                    setColorFilter(ContextCompat.getColor(activity!!, R.color.gs_grey_5percent))
                }
            }
            changeVisibility(infos, View.GONE, R.id.score, R.id.rating_info, R.id.see_all)
            tvRatingCount?.text = resources!!.getString(R.string.no_rating_info)
        }
        // The summary goes into the container first, and a spacer is then appended after it,
        // because inflating with a root attaches the spacer.
        area?.addView(infos)
        View.inflate(area?.context, R.layout.layout_detail_spacer_yellow, area)

    }

    fun addRatingsFromWeb() {
        // Bewertungen von anderen Seiten
        val reviewFromWeb: List<PartnerRatings> = reviewData?.bewertungPartner ?: emptyList()
        // Without partner ratings nothing is added and availableRatings keeps its current value.
        if (reviewFromWeb.isEmpty()) return
        availableRatings = true
        val detailWeb = View.inflate(area?.context, R.layout.view_rating_detailed_infos, null)
        val tvSubScreenTitle: TextView? = detailWeb?.findViewById<View>(R.id.tv_title) as? TextView
        tvSubScreenTitle?.setText(R.string.header_reviews_from_web)
        val recyclerViewWeb: LinearLayoutForRecyclerAdapter<RecyclerView.ViewHolder>? = detailWeb?.findViewById(R.id.recycler_view)
        val adapterWeb = RatingsFromWebListAdapter(area!!.resources, reviewFromWeb)
        // The adapter passes the clicked position, which selects the partner entry; its website
        // opens only when the URL has text.
        adapterWeb.setClickListener { i ->
            WipeBase.action("Bewertung_Web")
            val urlString: String? = reviewFromWeb[i as Int].url
            if (StringFormatTool.hasText(urlString)) IntentTool.showWebsite(area.context, urlString, edContext, EDDatasource.from(hititem))
        }
        recyclerViewWeb?.setRecyclerAdapter(adapterWeb)
        changeVisibility(detailWeb, View.GONE, R.id.see_all)
        // The spacer and the web block are appended after whatever addReviewsWithText already
        // placed, so partner ratings come last.
        View.inflate(area.context, R.layout.layout_detail_spacer_yellow, llRatingsAvgDetail)
        llRatingsAvgDetail?.addView(detailWeb)
    }

    // Benutzerbewertungen mit Text
    fun addReviewsWithText() {
        // No reviews suitable for display means no text block.
        if (reviewPairs == null || reviewPairs!!.isEmpty()) return
        availableRatings = true
        // The text block needs the main activity for its click handlers; with any other context
        // nothing is added.
        val activity: GSMainActivity = area?.context as? GSMainActivity ?: return
        val detailText = View.inflate(activity, R.layout.view_rating_detailed_infos, null)
        recyclerViewReviewsWithText = detailText.findViewById(R.id.recycler_view)
        // The adapter shows at most five reviews; a click opens the detail for the tapped
        // position.
        val adapter = RatingListAdapter(area!!.resources, reviewData!!, shownItemLimit = 5)
        adapter.setClickListener { i ->
            activity.showRatingDetail(reviewData, i as Int, hititem)
        }
        recyclerViewReviewsWithText?.setRecyclerAdapter(adapter)
        // Stored so that track can build its UserItemTracking on the same adapter.
        this.adapter = adapter
        val buttonSeeAll: GSButton? = detailText.findViewById(R.id.see_all)
        // The see-all button and separator appear only when there are more reviews than the
        // adapter shows, for example six reviews against the limit of five.
        buttonSeeAll!!.visibility = View.GONE
        // Mehr als 5 Bewertungen entsprechen dem maximalen Anzeige-Limit in den Bewertungsdetails
        if (reviewPairs!!.size > 5) {
            buttonSeeAll.setOnClickListener(DoubleClickAvoidance.activityLeavingOnClickListener(activity) {
                activity.showRatingList(reviewData, hititem)
            })
            detailText.findViewById<View>(R.id.sep).setVisibility(View.VISIBLE)
            buttonSeeAll.visibility = View.VISIBLE
        }
        View.inflate(activity, R.layout.layout_detail_spacer_yellow, llRatingsAvgDetail)
        llRatingsAvgDetail?.addView(detailText)
    }

    fun retrieveReviewData(item: HitItem?) {
        reviewData = item?.subscriberReviews()
        reviewPairs = HitItem.subscriberReviewsForDisplay(reviewData)
        // The container's context must be a GSMainActivity or null; any other activity makes this
        // cast throw.
        addGeneralInfos(area?.context as GSMainActivity?)
        addReviewsWithText()
        addRatingsFromWeb()
        // The label turns INVISIBLE, keeping its space, only when there are no reviews with a
        // count but text or web ratings were added. An example is zero reviews with two partner
        // ratings.
        tvRatingCount?.setVisibility(if (!showRatingsCountLabel && availableRatings) View.INVISIBLE else View.VISIBLE)
    }

    /**
     * The tracker is created once, on the first call after the text adapter exists. Until then,
     * and for items without text reviews, the result is false.
     */
    fun track(listView: View): Boolean {
        if (track == null && adapter != null) {
            track = UserItemTracking(adapter!!, recyclerViewReviewsWithText, listView)
        }
        return track?.track() ?: false
    }

    companion object {
        /**
         * A null root view is ignored and ids that are not found are skipped, so callers can pass
         * ids that a layout may lack.
         */
        fun changeVisibility(view: View?, visibility: Int, vararg ids: Int) {
            if (view == null) return
            for (id: Int in ids) {
                val v: View? = view.findViewById(id)
                if (v != null) v.setVisibility(visibility)
            }
        }
    }
}
