/*
 * Loads nearby offers and handles what the user does with them. getDataFromApi checks Play
 * Services, the location setting and connectivity, then starts a GSLocationManager. Its location
 * callback passes a "lat,lon" string to loadData, which sends a CurrentOffersModel request. When
 * results arrive they are sorted by distance, converted into views and handed, together with the
 * model, to the listener passed to the constructor. The class also places calls, starts navigation
 * and computes map bounds, and the companion helpers build distance and address text from
 * listing.company.
 */
package de.tormetix.android.offers.presenter

import android.app.Activity
import android.content.Context
import android.location.Location
import android.text.TextUtils
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import de.tormetix.android.R
import de.tormetix.android.adserver.models.liw.Listing
import de.tormetix.android.detail.header.actionbar.call.PhoneCallHandler
import de.tormetix.android.offers.model.CurrentOffersLoadedListener
import de.tormetix.android.offers.model.CurrentOffersModel
import de.tormetix.android.offers.view.CurrentOfferView
import de.tormetix.android.offers.view.OffersLoadedConvertedListener
import de.tormetix.android.utils.GSAlertMaker
import de.tormetix.android.utils.MapNavigation
import de.tormetix.android.utils.Utils
import de.tormetix.android.utils.location.GSLocationManager
import de.tormetix.android.utils.location.GSLocationManagerListener
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper
import de.tormetix.restview2.dto.teilnehmer.AdresseDTO
import de.tormetix.restview2.dto.teilnehmer.GeodatenDTO
import de.tormetix.restview2.dto.teilnehmer.KoordinatenDTO
import de.tormetix.restview2.dto.teilnehmer.KoordinatenFormatDTO
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO

/**
 * firstSix is only passed on to CurrentOffersPresenter.convertListingsToViews;
 * offersLoadedConvertedListener receives every converted result.
 */
class CurrentOffersLogic(private val activity: Activity, val offersLoadedConvertedListener: OffersLoadedConvertedListener?,
                         val firstSix: Boolean) {

    /**
     * These lateinit fields are set inside asynchronous callbacks. Reading one before its first
     * load completes throws UninitializedPropertyAccessException.
     */
    private lateinit var currentOffers: ArrayList<Listing>
    private lateinit var currentOfferViews: ArrayList<CurrentOfferView>
    private lateinit var currentOffersModel: CurrentOffersModel
    private lateinit var gsLocationManager: GSLocationManager

    /**
     * Nothing is returned. Results reach offersLoadedConvertedListener later, and only if
     * getCurrentLocation gets past all of its checks.
     */
    fun getDataFromApi() {
        getCurrentLocation()
    }

    fun cancelRequest() {
        // currentOffersModel exists only after a location has arrived, so the catch also covers
        // cancelling before any request has started.
        try {
            currentOffersModel.cancelRequest()
        } catch (e: Exception) {
        }

    }

    /**
     * Calls one of the phone numbers depending on which one is provided.

     * @param listing The selected offer.
     */
    fun handleOfferCall(listing: Listing) {
        TrackerWrapper.trackAction("Aktuelle Angebote: Anrufen")
        // The company phone is preferred whenever the listing has a company (see getPhoneNumber).
        val phoneNumber = getPhoneNumber(listing)
        PhoneCallHandler.initCallWithPhoneNumber(phoneNumber, activity)
    }

    fun handleOfferNavigation(context: Context, listing: Listing) {
        TrackerWrapper.trackAction("Aktuelle Angebote: Navigation")
        val mapNavigation = MapNavigation(context)
        // The DTO carries only the company's street, city, zipcode and one WGS84 coordinate.
        val teilnehmerDTO = createSubscriberForNavigation(listing)
        mapNavigation.startNavigationIntent(teilnehmerDTO)
    }

    /**
     * Returns bounds that enclose every offer's position. With no offers that have a position, fixed
     * bounds are used so the map still has a camera target.
     */
    fun calculateCameraPosition(currentOffers: ArrayList<Listing>): LatLngBounds {
        if (currentOffers.isEmpty()) {
            // These are the same fixed bounds returned below when no offer has a usable position.
            return LatLngBounds(LatLng(48.266876, 7.614093), LatLng(53.36099, 12.496882))
        }
        var minLat: Double
        var maxLat: Double
        var minLon: Double
        var maxLon: Double
        
        // Seeding min and max from the first offer with a position lets the loop below use else-if:
        // once seeded, a coordinate cannot be both below the minimum and above the maximum.
        val first = currentOffers.firstOrNull { !isMarktjagdOffer(it) || it.company != null }
                ?: return LatLngBounds(LatLng(48.266876, 7.614093), LatLng(53.36099, 12.496882))
        // Marktjagd offers take their position from company, and all other offers from their own
        // lat and lon.
        if(isMarktjagdOffer(first)) {
            minLat = first.company.latitude.toDouble()
            maxLat = first.company.latitude.toDouble()
            minLon = first.company.longitude.toDouble()
            maxLon = first.company.longitude.toDouble()
        } else {
            minLat = first.lat.toDouble()
            maxLat = first.lat.toDouble()
            minLon = first.lon.toDouble()
            maxLon = first.lon.toDouble()
        }

        // The loop also visits the first offer again, which changes nothing because equal values
        // never move min or max. Example latitudes 50, 48, 52: seeded 50/50, then 48 lowers min to
        // 48, then 52 raises max to 52.
        for (listing in currentOffers) {
            if (isMarktjagdOffer(listing)) {
                if(listing.company == null) {
                    // A Marktjagd offer without a company has no position and is skipped; offers
                    // after it still widen the bounds.
                    continue
                }
                if (listing.company.latitude.toDouble() < minLat) {
                    minLat = listing.company.latitude.toDouble()
                } else if (listing.company.latitude.toDouble() > maxLat) {
                    maxLat = listing.company.latitude.toDouble()
                }

                if (listing.company.longitude.toDouble() < minLon) {
                    minLon = listing.company.longitude.toDouble()
                } else if (listing.company.longitude.toDouble() > maxLon) {
                    maxLon = listing.company.longitude.toDouble()
                }
            } else {
                if (listing.lat.toDouble() < minLat) {
                    minLat = listing.lat.toDouble()
                } else if (listing.lat.toDouble() > maxLat) {
                    maxLat = listing.lat.toDouble()
                }

                if (listing.lon.toDouble() < minLon) {
                    minLon = listing.lon.toDouble()
                } else if (listing.lon.toDouble() > maxLon) {
                    maxLon = listing.lon.toDouble()
                }
            }
        }

        // LatLngBounds takes the southwest corner first. With one positioned offer, both corners
        // coincide.
        return LatLngBounds(LatLng(minLat, minLon), LatLng(maxLat, maxLon))
    }

    /**
     * Loads the current location of the device and triggers the API calls.
     */
    private fun getCurrentLocation() {
        if (!Utils.latestPlayServicesInstalled(activity)) {
            return
        }

        // The overlay check runs twice, first without text and then with the localized dialog
        // text. Location updates start only when both calls return true.
        if (Utils.showLocationNotEnabledOverlay(activity)) {

            // When there is no network, the overlay is shown and no location is requested, so no
            // load happens.
            if (!Utils.isOnline(activity)) {
                GSAlertMaker.showNoInternetOverlay(activity, false)
                return
            }

            val locationDialogText = activity.getString(R.string.location_not_activated_description,
                    activity.getString(R.string.location_not_granted_description_offers))

            if (Utils.showLocationNotEnabledOverlay(activity, locationDialogText)) {
                gsLocationManager = GSLocationManager(activity, object : GSLocationManagerListener {
                    override fun handleNewLocation(location: Location) {
                        // Starting with "" makes this string concatenation of the two doubles,
                        // e.g. "52.5,13.4". The model receives that format.
                        val latitudeAndLongitude = "" + location.latitude + "," + location.longitude
                        loadData(latitudeAndLongitude)
                    }
                }, locationDialogText)

                gsLocationManager.connect()
            }
        }
    }

    private fun loadData(latitudeAndLongitude: String) {
        // Each location callback creates a new model and overwrites the field, so cancelRequest
        // reaches only the most recent request.
        this.currentOffersModel = CurrentOffersModel(object : CurrentOffersLoadedListener {
            override fun onCurrentOffersLoaded(currentOffers: ArrayList<Listing>) {
                // The list is sorted before conversion, so views are built in the same order as
                // the list handed to the listener.
                this@CurrentOffersLogic.currentOffers = sortCurrentOffers(currentOffers)
                currentOfferViews = CurrentOffersPresenter.convertListingsToViews(activity, this@CurrentOffersLogic.currentOffers, firstSix);
                offersLoadedConvertedListener!!.onOffersLoadedConverted(this@CurrentOffersLogic.currentOffers, currentOfferViews, currentOffersModel)
            }
        })

        currentOffersModel.createRequest(latitudeAndLongitude)
    }

    /**
     * The sort key is company.distance when a company exists, otherwise the listing's own
     * distance, converted to a double. Distances "1.2" and "0.4" give order 0.4, 1.2. sortedBy is
     * stable, so equal distances keep the API order. On IllegalStateException, the unsorted input
     * list is returned.
     */
    private fun sortCurrentOffers(currentOffers: ArrayList<Listing>): ArrayList<Listing> {
        try {
            return ArrayList<Listing>(currentOffers.sortedBy {
                when (it.company != null) {
                    true -> (it.company.distance).toDouble()
                    false -> (it.distance).toDouble()
                }
            })
        } catch (e: IllegalStateException) {
            return currentOffers
        }

    }

    private fun getPhoneNumber(currentOffer: Listing): String {
        // The choice matches isPhoneNumberAvailable: the company phone when a company exists,
        // otherwise the listing's phone.
        return when (currentOffer.company != null) {
            true -> currentOffer.company.phone
            false -> (if (currentOffer.phone.isEmpty()) "" else currentOffer.phone
                    )
        }
    }

    /**
     * All address and coordinate fields are read from currentOffer.company.
     */
    private fun createSubscriberForNavigation(currentOffer: Listing): TeilnehmerDTO {
        val geodaten = GeodatenDTO()
        geodaten.setKoordinaten(arrayListOf(getCoordinates(currentOffer)))

        val adresse = AdresseDTO()
        adresse.anzeigeStrasse = getStreet(currentOffer)
        adresse.anzeigeOrt = getCity(currentOffer)
        adresse.plz = getZipcode(currentOffer)
        adresse.geodaten = geodaten

        val teilnehmerDTO = TeilnehmerDTO()
        teilnehmerDTO.setAdresse(adresse)
        return teilnehmerDTO
    }

    companion object {

        /**
         * The comparison is case-sensitive. A null provider yields false.
         */
        fun isMarktjagdOffer(listing: Listing) = "marktjagd" == listing.provider

        /**
         * TextUtils.isEmpty treats both null and "" as empty, so either one means no number.
         */
        fun isPhoneNumberAvailable(listing: Listing): Boolean {
            return when (listing.company != null) {
                true -> !TextUtils.isEmpty(listing.company.phone)
                false -> !TextUtils.isEmpty(listing.phone)
            }
        }

        fun getDistance(listing: Listing): String {
            return getDistanceFromMarktjagdMessage(listing)
        }

        /**
         * company.distance is read as text in kilometres. "0.45" drops "0." to give "45" and
         * appends "0 m", producing "450 m entfernt". "0.05" also loses its leading zero, giving
         * "50 m entfernt". "1.5" gives "1,5 km entfernt".
         */
        private fun getDistanceFromMarktjagdMessage(currentOffer: Listing): String {
            val builder = StringBuilder()

            if (currentOffer.company.distance.startsWith("0.")) {
                var tempDistance = currentOffer.company.distance.substring(2)
                if (tempDistance.startsWith("0")) {
                    tempDistance = tempDistance.substring(1)
                }
                builder.append(tempDistance).append("0 m")
            } else {
                builder.append(currentOffer.company.distance.replace(".", ",")).append(" km")
            }

            return builder.append(" entfernt").toString()
        }

        fun getStreet(listing: Listing): String {
            return getStreetFromMarktjagdMessage(listing)
        }

        /**
         * The street is followed by a space and, if present, the street number. For street "Main"
         * and number "12", the result is "Main 12". Without a number, the trailing space stays.
         */
        private fun getStreetFromMarktjagdMessage(currentOffer: Listing): String {
            val builder = StringBuilder()
            builder.append(currentOffer.company.street).append(" ")
            if (null != currentOffer.company.streetNumber)
                builder.append(currentOffer.company.streetNumber)
            return builder.toString()
        }

        fun getCity(listing: Listing): String {
            return getCityFromMarktjagdMessage(listing)
        }

        /**
         * The zipcode and city are joined by a space, e.g. "12345 City".
         */
        private fun getCityFromMarktjagdMessage(currentOffer: Listing): String {
            return currentOffer.company.zipcode + " " + currentOffer.company.city
        }

        private fun getZipcode(currentOffer: Listing): String {
            return getZipcodeFromMarktjagdMessage(currentOffer)
        }

        private fun getZipcodeFromMarktjagdMessage(currentOffer: Listing): String {
            return currentOffer.company.zipcode
        }

        private fun getCoordinates(currentOffer: Listing): KoordinatenDTO {
            return CurrentOffersLogic.getCoordinatesFromMarktjagdMessage(currentOffer)
        }

        /**
         * x holds the latitude and y the longitude, tagged as WGS84 for
         * MapNavigation.startNavigationIntent.
         */
        private fun getCoordinatesFromMarktjagdMessage(currentOffer: Listing): KoordinatenDTO {
            val koordinaten = KoordinatenDTO()
            koordinaten.x = currentOffer.company.latitude
            koordinaten.y = currentOffer.company.longitude
            koordinaten.setKoordinatenFormat(KoordinatenFormatDTO.WGS84)
            return koordinaten
        }
    }
}
