/*
 * Fills a recycled offer item. It sets a fixed 310 dp width and the title, the distance, street
 * and city derived by CurrentOffersLogic, and an image that Picasso loads from pictureShop, or
 * from image when pictureShop is null.
 */
package de.tormetix.android.offers.adapter

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.squareup.picasso.Picasso

import de.tormetix.android.R
import de.tormetix.android.adserver.models.liw.Listing
import de.tormetix.android.offers.presenter.CurrentOffersLogic
import de.tormetix.android.utils.Utils

class CurrentOffersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun setContent(listing: Listing, activity: Activity) {
        // The 310 dp width is converted to pixels with the activity's display density, so every
        // item has the same physical width whatever the screen.
        itemView.layoutParams.width = Utils.convertDpToPixel(310, activity).toInt()
        itemView.findViewById<TextView>(R.id.currentOfferTitle).text = listing.title
        try {
            // Holders are recycled, so visibility is restored before a previous bind's GONE can
            // carry over. An IllegalStateException or NullPointerException from any lookup hides all three fields
            // together.
            setAddressFieldsVisibility(View.VISIBLE)
            // If this lookup throws, street and city keep their old text, but all three fields are
            // hidden together by the catch blocks below.
            itemView.findViewById<TextView>(R.id.currentOfferDistance).text = CurrentOffersLogic.getDistance(listing)
            itemView.findViewById<TextView>(R.id.currentOfferStreet).text = CurrentOffersLogic.getStreet(listing)
            itemView.findViewById<TextView>(R.id.currentOfferCity).text = CurrentOffersLogic.getCity(listing)
        } catch (e: IllegalStateException) {
            setAddressFieldsVisibility(View.GONE)
        } catch (e: NullPointerException) {
            setAddressFieldsVisibility(View.GONE)
        }
        // Runs whether or not the address fields failed, so the image is loaded even when they are
        // hidden.
        Picasso.with(activity).load(listing.pictureShop ?: listing.image).into(itemView.findViewById<ImageView>(R.id.currentOfferIcon))
    }

    /**
     * The three address fields always share one visibility, so they are shown or hidden as a
     * group.
     */
    private fun setAddressFieldsVisibility(visibility: Int) {
        itemView.findViewById<TextView>(R.id.currentOfferDistance).visibility = visibility
        itemView.findViewById<TextView>(R.id.currentOfferStreet).visibility = visibility
        itemView.findViewById<TextView>(R.id.currentOfferCity).visibility = visibility
    }
}
