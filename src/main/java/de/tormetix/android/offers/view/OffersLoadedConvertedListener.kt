/*
 * Callback receiving loaded listings, their CurrentOfferView rows and the CurrentOffersModel
 * together in one call.
 */
package de.tormetix.android.offers.view

import de.tormetix.android.adserver.models.liw.Listing
import de.tormetix.android.offers.model.CurrentOffersModel

import java.util.ArrayList

interface OffersLoadedConvertedListener {
    fun onOffersLoadedConverted(currentOffers: ArrayList<Listing>, currentOfferViews: ArrayList<CurrentOfferView>, currentOffersModel: CurrentOffersModel)
}
