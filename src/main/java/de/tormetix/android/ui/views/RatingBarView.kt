/*
 * Drives a rating area made of a score image, a star image, a source label and a background view,
 * all looked up once inside the given container. The constructor hides every part, and show then
 * makes visible only the parts for the first case that applies: subscriber rating, web-rating
 * hint, provider rating, or none. Apart from hiding the background view in the last case, show
 * only ever sets views visible. The two showRatingBar overloads turn a HitItem or a LastAction
 * into the arguments for show.
 */
package de.tormetix.android.ui.views

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import de.tormetix.android.R
import de.tormetix.android.data.SyntheticEagleAction
import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.libraries.utilities.KeyValueStorage
import de.tormetix.android.libraries.utilities.RatingImages
import de.cyrilin.localtops.client.model.LastAction

class RatingBarView(context: Context, private val ratingBg: ViewGroup) {
    private val ratingBar: ImageView = ratingBg.findViewById(R.id.view_ratingbar)
    private val webRating: ImageView = ratingBg.findViewById(R.id.view_web_ratingbar)
    private val ratingSource: TextView = ratingBg.findViewById(R.id.view_ratingbar_source)
    private val ratingBackground: View = ratingBg.findViewById<View>(R.id.view_rating_image)
    private val res: Resources = context.resources

    init {
        ratingSource.visibility = View.GONE
        webRating.visibility = View.GONE
        ratingBar.visibility = View.GONE
        ratingBg.visibility = View.GONE
        // Starts transparent; only the web-rating case in show gives the container a tinted
        // background.
        ratingBg.setBackgroundColor(res.getColor(R.color.transparent, null))
    }

    /**
     * Shows the rating bar and adjusts it to the values
     *
     * @param rating   The rating of the subscriber
     * @param showYelp Indicates if the Yelp rating should be shown
     */
    fun show(rating: Float, providerRating: Float, showYelp: Boolean, hasWebRating: Boolean) {
        // Cases are checked in order, so a positive subscriber rating wins even when web or
        // provider ratings exist; for example rating 0, hasWebRating true and providerRating 4.5
        // shows the web hint, not the 4.5 score.
        if (rating > 0) {
            ratingBackground.visibility = View.VISIBLE
            ratingBg.visibility = View.VISIBLE
            ratingBar.visibility = View.VISIBLE
            // The rounded background is applied only in this case, and only when the stored
            // dark-mode flag is true; an unset flag counts as false.
            if (KeyValueStorage.getBoolean("dark_mode_activated", ratingBg.context, false)) {
                ratingBackground.background = ResourcesCompat.getDrawable(res, R.drawable.background_rating_rounded, null)
            }

            if (showYelp) {
                ratingSource.visibility = View.VISIBLE
                ratingSource.text = "Yelp"
            }

            ratingBar.setImageResource(RatingImages.getRatingScoreResourceID(rating))
        } else if (hasWebRating) {
            ratingBg.visibility = View.VISIBLE
            ratingSource.visibility = View.VISIBLE
            webRating.visibility = View.VISIBLE
            ratingSource.setText(R.string.rating_from_web_available)
            webRating.setImageResource(RatingImages.getRatingStarResourceID(1F))
            ratingBg.setBackgroundColor(res.getColor(R.color.gs_black_5percent, null))
        } else if (providerRating > 0) {
            ratingBg.visibility = View.VISIBLE
            ratingBar.visibility = View.VISIBLE

            if (showYelp) {
                ratingSource.visibility = View.VISIBLE
                ratingSource.text = "Yelp"
            }

            ratingBar.setImageResource(RatingImages.getRatingScoreResourceID(providerRating))
        } else {
            // Only the inner background view is hidden here; the container keeps whatever
            // visibility it had.
            ratingBackground.visibility = View.GONE
        }
    }

    /**
     * Shows the rating bar and adjusts it to the value of the HitItem
     *
     * @param hitItem
     */
    fun showRatingBar(hitItem: HitItem?) {
        // Callers must pass a non-null item, since the !! throws a NullPointerException otherwise.
        val rating = hitItem!!.getSubscriberReviewsScore()
        val hasWebRating = hitItem.hasWebRatings()
        val shouldShowYelpRating = hitItem.shouldShowYelpRating()
        show(rating, hitItem.averageScoreFloat, shouldShowYelpRating, hasWebRating)
    }

    /**
     * Shows the rating bar and adjusts it to the value of the LastAction
     *
     * @param action
     */
    fun showRatingBar(action: LastAction?) {
        // A missing action, subscriber or rating yields an empty string, which fails toFloat below
        // and ends up as 0.
        val rating = action?.subscriber?.rating ?: ""
        val showYelp = if (action is SyntheticEagleAction) action.shouldShowYelpRating else false
        val hasWebRatings = if (action is SyntheticEagleAction) action.hasOnlyWebRating else false
        val ratingFloat = try {
            rating.toFloat()
        } catch (e: NumberFormatException) {
            0f
        }
        // The same value goes in as subscriber and provider rating, so the provider case in show
        // is never reached from here: a value of 4.5 hits the first case, and 0 leaves only the
        // web hint or nothing.
        show(ratingFloat, ratingFloat, showYelp, hasWebRatings)
    }
}
