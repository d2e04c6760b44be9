package de.tormetix.android.offers.view

/**
 * Interface for click action on an offer.
 */
interface OfferClickListener {

    /**
     * Only the offer URL is passed, not the clicked listing.
     */
    fun onOfferClick(url: String)


}
