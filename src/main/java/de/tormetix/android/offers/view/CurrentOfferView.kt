/*
 * Inflates one offer row into itself and fills it from a Listing: title, distance, street and city
 * text, a picture loaded by Picasso, and optional call and navigation buttons. setContent must be
 * called before callBtn or navBtn are read, because those lateinit fields are assigned only there.
 * It also sets the row's transition name to the listing title.
 */
package de.tormetix.android.offers.view

import android.content.Context
import android.os.Build
import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.squareup.picasso.Picasso

import de.tormetix.android.R
import de.tormetix.android.adserver.models.liw.Listing
import de.tormetix.android.offers.presenter.CurrentOffersLogic

class CurrentOfferView(context: Context?) : LinearLayout(context) {
    private val myView: View
    var title: String = ""
    /**
     * Assigned only in setContent; reading callBtn or navBtn before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callBtn: TextView
    lateinit var navBtn: TextView

    init {
        val layoutInflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With a root and attachToRoot set to true, inflate adds the layout to this LinearLayout
        // and returns the root, so myView refers to this view itself.
        myView = layoutInflater.inflate(R.layout.item_list_current_offer, this, true)
    }

    fun setContent(listing: Listing, hideActions: Boolean) {
        title = listing.title
        callBtn = myView.findViewById(R.id.currentOfferCall)
        navBtn = myView.findViewById(R.id.currentOfferNav)
        myView.findViewById<TextView>(R.id.currentOfferTitle).text = title
        // If any of the three helpers throws IllegalStateException or NullPointerException, all
        // three address fields are hidden, including any already filled before the throw.
        try {
            myView.findViewById<TextView>(R.id.currentOfferDistance).text = CurrentOffersLogic.getDistance(listing)
            myView.findViewById<TextView>(R.id.currentOfferStreet).text = CurrentOffersLogic.getStreet(listing)
            myView.findViewById<TextView>(R.id.currentOfferCity).text = CurrentOffersLogic.getCity(listing)
        } catch (e: IllegalStateException) {
            myView.findViewById<TextView>(R.id.currentOfferDistance).visibility = GONE
            myView.findViewById<TextView>(R.id.currentOfferStreet).visibility = GONE
            myView.findViewById<TextView>(R.id.currentOfferCity).visibility = GONE
        } catch (e: NullPointerException) {
            myView.findViewById<TextView>(R.id.currentOfferDistance).visibility = GONE
            myView.findViewById<TextView>(R.id.currentOfferStreet).visibility = GONE
            myView.findViewById<TextView>(R.id.currentOfferCity).visibility = GONE
        }

        // Fall back to the listing image when there is no shop picture
        Picasso.with(context)
                .load(listing.pictureShop ?: listing.image)
                .into(myView.findViewById<ImageView>(R.id.currentOfferIcon))
        // hideActions hides the whole action bar. Otherwise, a listing without a phone number
        // loses only the call button, and setPadding zeroes the nav button's left, top and bottom
        // padding while keeping its right padding.
        if (hideActions) {
            myView.findViewById<LinearLayout>(R.id.currentOfferActions).visibility = GONE
            myView.findViewById<View>(R.id.currentOfferSeparator).visibility = GONE
        } else if (!CurrentOffersLogic.isPhoneNumberAvailable(listing)) {
            callBtn.visibility = GONE
            navBtn.setPadding(0, 0, navBtn.paddingRight, 0)
        }

        // Both branches set the same name. Rows with equal titles get equal transition names.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            myView.transitionName = title
        } else {
            ViewCompat.setTransitionName(myView, title)
        }
    }
}
