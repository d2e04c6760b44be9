package de.tormetix.android.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import de.tormetix.android.R
import de.tormetix.android.utils.helpers.PreferencesHelper
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO

import timber.log.Timber

/**
 * Class for Navigation from company Point A to Point B.
 */
class MapNavigation {

    companion object {

        val BASE_NAVIGATION_URL = "google.navigation:q="

        /**
         * Track click on navigation link.
         *
         * @param actionName the name of the action to be tracked
         * @param subscriberId the subscriber id, tracked if not empty
         */
        fun trackNavigation(actionName: String, subscriberId: String) {
            if (!TextUtils.isEmpty(subscriberId)) {
                TrackerWrapper.trackActionWithSubscriberId(actionName, subscriberId)
            } else {
                TrackerWrapper.trackAction(actionName)
            }
        }
    }
    private var name: String? = null
    private var street: String? = null
    private var city: String? = null
    private var coordX: String? = null
    private var coordY: String? = null

    private var address: String? = null
    var uri: Uri? = null
        private set
    private var validUri: Boolean = false
    private val NAV_OPTION_CAR = "&mode=d"
    private val NAV_OPTION_BIKE = "&mode=b"
    private val NAV_OPTION_PEDESTRIAN = "&mode=w"
    private val NAV_OPTION_PUBLIC_TRANSPORT = "&mode=r"
    private var mode = NAV_OPTION_CAR

    private var context: Context? = null

    /**
     * Constructor with only required parameters.
     */
    constructor(context: Context) {
        this.context = context
    }

    /**
     * Constructor which calls prepareSubscriberIntentDetails method
     */
    constructor(context: Context, subscriber: TeilnehmerDTO) {
        this.context = context
        // This builds uri and validUri up front, so the uri getter is usable before any navigation
        // starts.
        prepareSubscriberIntentDetails(subscriber)
    }

    /**
     * Use an already defined address as URI for the navigation intent.
     *
     * @param detailsUri Valid URI for navigation via the google maps
     */
    fun startNavigationIntent(detailsUri: String) {
        // When the prefix does not match, uri keeps whatever it held before and nothing is
        // started.
        validUri = detailsUri.startsWith(BASE_NAVIGATION_URL)
        if (validUri) {
            this.uri = Uri.parse(detailsUri)
            startRouteIntent()
        }
    }

    /**
     * Extract all needed information from the subscriber and build the URI for navigation
     * via the GoogleMaps app.
     *
     * @param subscriber the Teilnehmer bean with all infos
     */
    fun startNavigationIntent(subscriber: TeilnehmerDTO) {
        prepareSubscriberIntentDetails(subscriber)
        if (validUri) {
            startRouteIntent()
        }
    }

    /**
     * Initialise address and uri for navigation
     *
     * @param subscriber the Teilnehmer bean with all infos
     */
    private fun prepareSubscriberIntentDetails(subscriber: TeilnehmerDTO) {
        extractSubscriberDetails(subscriber)
        validUri = prepareIntentDetails()
    }

    /**
     * Extract all needed information from the subscriber bean and write it to the format
     * needed by the GoogleMaps app.
     *
     * @param subscriber the Teilnehmer bean with all infos
     */
    private fun extractSubscriberDetails(subscriber: TeilnehmerDTO) {
        name = if (subscriber.anzeigeName != null) subscriber.anzeigeName else ""
        street = ""
        city = ""
        coordX = ""
        coordY = ""
        var plz = ""
        // Without an address, street and city stay "", so prepareIntentDetails falls through to
        // the coordinate or name checks.
        subscriber.adresse?.let {address ->
            street = address.anzeigeStrasse
            city = address.anzeigeOrt
            plz = if (address.plz != null) address.plz else ""
            address.geodaten?.let {geodaten ->
                geodaten.koordinaten?.let {koordinaten ->
                    coordX = koordinaten[0].x
                    coordY = koordinaten[0].y
                }
            }
        }
        address = ""
        if (!TextUtils.isEmpty(street) && !TextUtils.isEmpty(city)) {
            // An empty plz is skipped too, because every string contains "". Example: street
            // "Hauptstr. 1", plz "10115", city "Berlin" gives "Hauptstr.
            // 1+10115+Berlin+Deutschland(Name)" before Uri.encode, which also percent-encodes the
            // '+' separators.
            val plzString = if (city!!.contains(plz)) "" else plz + "+"
            address = Uri.encode(street + "+" + plzString + city + "+" + "Deutschland" + "(" + name + ")")
        }
    }

    /**
     * Extract all needed information from the subscriber bean and write it to the format
     * needed by the GoogleMaps app.
     *
     * @return boolean value true if a navigation is possible, otherwise false
     */
    private fun prepareIntentDetails(): Boolean {
        // This is the same test that built the encoded address in extractSubscriberDetails, so
        // address is never "" in this branch.
        if (!TextUtils.isEmpty(street) && !TextUtils.isEmpty(city)) {
            uri = Uri.parse(BASE_NAVIGATION_URL + address)
            return true
        } else if (TextUtils.isEmpty(coordX) && TextUtils.isEmpty(coordY)) {
           // This branch is reached only when street is empty and both coordinates are empty.
           if(!TextUtils.isEmpty(name)
                   && city != null && !TextUtils.isEmpty(city)) {
               address = Uri.encode(name + "+" + city)
               uri = Uri.parse(BASE_NAVIGATION_URL + address)
               return true
           } else if(!TextUtils.isEmpty(name)){
               // should not get here
               Timber.wtf("No valid Address - should never get here.")
           } else{
               uri = null
               Timber.e("No valid Address")
           }

        } else {
            // This branch is taken when at least one coordinate is non-empty, and they are joined
            // as "x,y".
            address = "$coordX,$coordY"
            uri = Uri.parse(BASE_NAVIGATION_URL + address)
            return true
        }
        return false
    }

    /**
     * Build the navigation intent.
     */
    private fun startRouteIntent() {
        if (!validUri) return
        chooseCorrectRouteSetting()

        // The mode is appended to the existing URI. Example: "google.navigation:q=...&mode=d".
        uri = Uri.parse(uri.toString() + mode)
        val mapIntent = Intent(Intent.ACTION_VIEW, uri)
        // Limiting the intent to the Google Maps package makes a missing app raise
        // ActivityNotFoundException, which is shown as a toast instead.
        mapIntent.setPackage("com.google.android.apps.maps")
        try {
            context!!.startActivity(mapIntent)
        } catch (ex: ActivityNotFoundException) {
            ToastMaker.showToastAtBottom(context!!, context!!.getString(R.string.no_google_maps))
        }

    }

    /**
     * Method to choose the correct settings e.g. which way is chosen for the navigation
     */
    private fun chooseCorrectRouteSetting() {
        // Without a context, mode keeps its current value, which is car unless set earlier.
        val context = this.context ?: return

        val navOptionKey        = context.getString(R.string.KEY_NAVIGATION_OPTION)
        val navOptionDefault    = context.getString(R.string.nav_option_car)

        val chosenSetting = PreferencesHelper.readString(navOptionKey, navOptionDefault, context)

        // A stored value that matches none of these options leaves mode unchanged.
        if(chosenSetting == context.getString(R.string.nav_option_car)) {
            mode = NAV_OPTION_CAR
        }
        else if (chosenSetting == context.getString(R.string.nav_option_bike)){
            mode = NAV_OPTION_BIKE
        }
        else if (chosenSetting == context.getString(R.string.nav_option_pedestrian)) {
            mode = NAV_OPTION_PEDESTRIAN
        }
        else if (chosenSetting == context.getString(R.string.nav_option_public_transport)) {
            mode = NAV_OPTION_PUBLIC_TRANSPORT
        }
    }
}
