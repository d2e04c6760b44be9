/*
 * Callback that receives the partner name of a tapped rating overview row.
 */
package de.tormetix.android.detail.rating.horizontal.overview

interface RatingOverviewClickListener {
    fun onRatingOverviewClicked(partner: String)
}
