/*
 * Keeps a ratings object together with the lists derived from it; every assignment to reviews,
 * including the one made by the init block, rebuilds the partner list and the display list in the
 * setter.
 */
package de.tormetix.android.interfaces

import de.tormetix.android.client.model.PartnerRatings
import de.tormetix.android.client.model.Ratings
import de.tormetix.android.data.hititems.HitItem

class RatingsDataModel(ratings: Ratings?) {

    var reviews: Ratings? = null
        set(rev) {
            field = rev
            ratingInfosList = rev?.bewertungPartner ?: ArrayList()
            ratingPairs = HitItem.subscriberReviewsForDisplay(rev)
        }

    private var ratingInfosList: List<PartnerRatings>? = ArrayList()

    private var ratingPairs: List<Any?>? = null

    val ratingsForDisplay: List<Any?>?
        get() = ratingPairs

    init {
        // runs the setter so the derived lists are filled
        reviews = ratings
    }

    companion object
}
