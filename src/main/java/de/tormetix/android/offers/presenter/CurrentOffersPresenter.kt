/*
 * Presents a horizontal strip of current offers and handles clicks on it. On construction it
 * starts a data load through CurrentOffersLogic, passing itself as the listener.
 * onOffersLoadedConverted then stores the listings, their views and the model, and updateView
 * pushes those views to the attached view. The click handlers read the stored listings, so they
 * rely on that callback having run first.
 */
package de.tormetix.android.offers.presenter

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import android.view.View

import de.tormetix.android.adserver.models.liw.Listing
import de.tormetix.android.offers.model.CurrentOffersModel
import de.tormetix.android.offers.single.page.CurrentOffersActivity
import de.tormetix.android.offers.view.CurrentOfferView
import de.tormetix.android.offers.view.HorizontalOfferInterface
import de.tormetix.android.offers.view.OffersLoadedConvertedListener
import de.tormetix.android.utils.ChromeCustomTabHelper
import de.tormetix.android.utils.mvp.BasePresenter
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper

class CurrentOffersPresenter(private val activity: Activity)
    : BasePresenter<CurrentOffersModel, HorizontalOfferInterface>(), OffersLoadedConvertedListener {

    private lateinit var currentOffers: ArrayList<Listing>
    private lateinit var currentOfferViews: ArrayList<CurrentOfferView>
    private lateinit var currentOffersModel: CurrentOffersModel

    init {
        val currentOffersLogic = CurrentOffersLogic(activity, this, true)
        currentOffersLogic.getDataFromApi()
    }

    fun handleLoadMoreClick() {
        TrackerWrapper.trackAction("Aktuelle Angebote: Alle laden")
        val intent = Intent(activity, CurrentOffersActivity::class.java)
        intent.putParcelableArrayListExtra(CurrentOffersActivity.EXTRA_OFFERS_LISTINGS, currentOffers)
        // Shared-element transitions are only attempted on Android N or newer; older versions open
        // the list screen without them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val pairs = ArrayList<Pair<View, String>>()
            try {
                for (view in currentOfferViews) {
                    // Each offer view is paired with its title as the transition name.
                    pairs.add(Pair.create(view as View, view.title))
                }
                // Exactly six pairs are used. With fewer views, pairs[5] throws and the catch
                // falls back to a plain start; views past the sixth are ignored.
                val option = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        pairs[0], pairs[1], pairs[2], pairs[3], pairs[4], pairs[5])
                activity.startActivity(intent, option.toBundle())
            } catch (e : IndexOutOfBoundsException) {
                activity.startActivity(intent)
            }
        } else {
            activity.startActivity(intent)
        }
    }

    fun handleOfferClick(position: Int) {
        TrackerWrapper.trackAction("Aktuelle Angebote: Detailansicht")
        // position indexes the full listing list, not only the views shown.
        val currentOffer = currentOffers[position]
        ChromeCustomTabHelper.openUrlChromeCustomTab(currentOffer.clickURL, activity)
    }

    /**
     * Callback from the conversion step; the fields set here back updateView and both click
     * handlers.
     */
    override fun onOffersLoadedConverted(currentOffers: ArrayList<Listing>, currentOfferViews: ArrayList<CurrentOfferView>,
                                         currentOffersModel: CurrentOffersModel) {
        this.currentOffers = currentOffers
        this.currentOfferViews = currentOfferViews
        this.currentOffersModel = currentOffersModel
        setModel(currentOffersModel)
    }

    override fun updateView() {
        view().showDataInViewContainer(currentOfferViews)
    }

    companion object {
        /**
         * Builds one CurrentOfferView per listing, capped at six when firstSix is set. For
         * example, 10 listings give 6 views and 4 listings give 4, while firstSix=false always
         * gives all of them.
         */
        fun convertListingsToViews(activity: Activity, currentOffers: ArrayList<Listing>, firstSix: Boolean)
                : ArrayList<CurrentOfferView> {
            val offerViews = ArrayList<CurrentOfferView>()
            val maxSize: Int
            when {
                firstSix -> maxSize = 6
                else -> maxSize = currentOffers.size
            }
            val newListings = when {
                firstSix && currentOffers.size > 6 -> currentOffers.subList(0, maxSize)
                else -> currentOffers.subList(0, currentOffers.size)
            }
            for (listing in newListings) {
                val currentOfferView = CurrentOfferView(activity)
                currentOfferView.setContent(listing, firstSix)
                offerViews.add(currentOfferView)
            }
            return offerViews
        }
    }
}
