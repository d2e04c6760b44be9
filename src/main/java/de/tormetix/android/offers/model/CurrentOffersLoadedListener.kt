/*
 * Callback contract through which a finished offers request hands back its listings.
 */
package de.tormetix.android.offers.model

import de.tormetix.android.adserver.models.liw.Listing

interface CurrentOffersLoadedListener {

    fun onCurrentOffersLoaded(currentOffers: ArrayList<Listing>)
}
