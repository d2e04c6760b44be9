/*
 * Callback that receives finished CurrentOfferView rows to show in a container.
 */
package de.tormetix.android.offers.view

interface HorizontalOfferInterface {

    fun showDataInViewContainer(currentOfferViews: List<CurrentOfferView>)

}
