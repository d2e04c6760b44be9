/*
 * Keeps one current location for the app and publishes it as LiveData, switching between a device
 * fix and a location the user typed in. Device fixes come from the fused location client through
 * startLocationUpdates: each update reads the last known location, reverse geocodes it, stores it
 * in currentDeviceLocation and persists it. Typed addresses are forward geocoded by
 * getGeoCodedLocation and applied through setUseUserInput, which stops device updates.
 * currentLocationType decides what getCurrentlyUsedLocation returns, and the mode and last
 * location are saved to key-value storage so initLocation can restore them at start.
 */
package de.tormetix.android.location

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.libraries.utilities.InternetConnectivityStatus
import de.tormetix.android.libraries.utilities.KeyValueStorage as kvs
import de.tormetix.android.libraries.utilities.logdebug
import de.tormetix.android.map.GeocodeViaMaplib
import de.tormetix.android.map.ReverseGeoResult
import de.tormetix.android.map.WaypointListenerMaplib
import de.tormetix.android.map.WaypointListenerMaplibWithWgs84
import de.tormetix.android.tools.PermissionRequester
import de.tormetix.android.tools.ToastTool
import de.velravik.android.api.Position
import de.velravik.android.api.Projection
import de.velravik.android.api.Waypoint
import de.cyrilin.app.commons.interfaces.SimpleListener
import de.cyrilin.app.commons.tools.StringFormatTool
import java.lang.ref.WeakReference

object GSLocationService : LiveData<GSLocationService.LocationModel>() {

    /**
     * Held weakly so this singleton does not keep the client, which is created from an activity,
     * alive; it stays null until startLocationUpdates runs.
     */
    private var fusedLocationClient: WeakReference<FusedLocationProviderClient>? = null
    /**
     * Kept so that a later start or stop can remove the same callback from the client.
     */
    private var locationCallback: LocationCallback? = null

    val defaultLocation = GSGeoLocationInfo(50.111008, 8.682628, "Frankfurt am Main")  // Frankfurt

    var isUseDefaultLocation: Boolean = true
    /**
     * Chooses between userInputLocation and currentDeviceLocation in getCurrentlyUsedLocation, and
     * is persisted with each saved location.
     */
    var currentLocationType: LocationType = LocationType.DEVICE

    var lastViewingDistance: Double = 5000.0

    private var currentDeviceLocationBacking: GSGeoLocationInfo? = null

    /**
     * Reads fall back to defaultLocation, so this is never null; each write also pushes the value
     * to LiveData observers.
     */
    var currentDeviceLocation
        @Synchronized get() = currentDeviceLocationBacking ?: defaultLocation
        set(value) {
            currentDeviceLocationBacking = value
            setLocationData(value)
        }

    var userInputLocation: GSGeoLocationInfo? = null

    var lastUsedLocation: GSGeoLocationInfo? = null

    /** The same as getCurrentlyUsedLocation(), read as a property. */
    val currentlyUsedLocation: GSGeoLocationInfo
        @JvmName("currentlyUsedLocation") get() = getCurrentlyUsedLocation()

    @Synchronized fun getCurrentlyUsedLocation() : GSGeoLocationInfo {
        // In DEVICE mode currentDeviceLocation already falls back to defaultLocation, so the later
        // fallbacks to lastUsedLocation and defaultLocation apply only in USER_INPUT mode when
        // userInputLocation is null.
        return (if(currentLocationType == LocationType.USER_INPUT) userInputLocation else currentDeviceLocation)
                ?: lastUsedLocation ?: defaultLocation.also {
            isUseDefaultLocation = true
        }
    }

    fun isLocationEnabled(context: Context): Boolean {
        // Without location permission this returns false before the system service is queried;
        // with it, either the network or the GPS provider being enabled is enough.
        if (PermissionRequester.isLocationPermitted(context)
                .not()
        ) {
            return false
        }
        val manager =
                context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || manager.isProviderEnabled(
                LocationManager.GPS_PROVIDER
        )
    }

    fun restoreSavedLastLocation(context: Context?) : GSGeoLocationInfo? {

        val lat = kvs.getDouble("last_location_lat", context, 0.0)
        val lon = kvs.getDouble("last_location_lon", context, 0.0)
        val alt = kvs.getDouble("last_location_alt", context, 0.0)
        val acc = kvs.getFloat("last_location_acc", context, 0f)
        val address = kvs.getString("last_location_address", context)
        val addressDetailed = kvs.getString("last_location_address_detailed", context)
        val type = kvs.getString("last_location_type", context)
        // An empty stored type means DEVICE; a non-empty string that names no constant makes
        // valueOf throw IllegalArgumentException.
        currentLocationType = if(StringFormatTool.hasText(type)) LocationType.valueOf(type) else LocationType.DEVICE

        // The 0.0 read defaults mean nothing was saved, so a latitude of 0 or below, or a blank
        // address, yields null; the country is always the fixed string given here.
        return if (lat > 0.0 && StringFormatTool.hasText(address)) GSGeoLocationInfo(
                lat,
                lon,
                address,
                acc,
                alt,
                "Deutschland",
                addressDetailed
        ) else null
    }

    fun saveLastUsedLocation(context: Context?, location: GSGeoLocationInfo?) {
        // A null location writes nothing, and the type saved is whatever currentLocationType holds
        // at the time of the call.
        location?.let {
            kvs.saveKeyValue(context, "last_location_lat", it.lat)
            kvs.saveKeyValue(context, "last_location_lon", it.lon)
            kvs.saveKeyValue(context, "last_location_alt", it.altitude)
            kvs.saveKeyValue(context, "last_location_acc", it.acc)
            kvs.saveKeyValue(context, "last_location_address", it.address)
            kvs.saveKeyValue(context, "last_location_address_detailed", it.detailedAddress)
            kvs.saveKeyValue(context, "last_location_type", currentLocationType.name)
        }
    }

    fun initLocation(activity: FragmentActivity) {
        logdebug{"initLocation"}

        // Restoring also sets currentLocationType from storage, which the check below depends on.
        lastUsedLocation = restoreSavedLastLocation(activity)

        if (PermissionRequester.isLocationPermitted(activity)) {
            startLocationUpdates(activity)

            // Only a restored USER_INPUT mode falls through; without permission the code always
            // falls through to user input, which stops any updates just started.
            if (currentLocationType != LocationType.USER_INPUT) return

        }
        setUseUserInput(activity, lastUsedLocation)
    }

    fun initUserInput(context: Context) {
        currentLocationType = LocationType.USER_INPUT
        userInputLocation = lastUsedLocation
        lastUsedLocation = lastUsedLocation
    }

    fun interface OnGeocodedLocation {
        fun onGeocodedLocation(position: Position?, location: GSGeoLocationInfo?)
    }

    /**
     * Needs internet because the fix is reverse geocoded; on success it sets the device location,
     * switches to DEVICE mode and saves the result before calling the listener.
     */
    fun getDeviceLastKnownLocation(activity: FragmentActivity, listener: OnGeocodedLocation) {

        if (InternetConnectivityStatus.isInternetConnectivityAvailable().not()) {
            ToastTool.showToast(R.string.msg_no_internet_title, activity)
            return
        }

        val fusedLocationClient = fusedLocationClient?.get()
        // Null until startLocationUpdates has run once, or once the client it holds is collected;
        // this call then starts updates and returns without calling the listener.
        if (fusedLocationClient == null) {
            ToastTool.showToast("Standort wird initialisiert", activity)
            startLocationUpdates(activity) {}
            return
        }

        // The task's location is null when the client has no fix; that case publishes
        // defaultLocation without changing currentDeviceLocation.
        fusedLocationClient.lastLocation?.addOnSuccessListener { location ->

            if(location == null) {

                setLocationData(defaultLocation)
                listener.onGeocodedLocation(null, null)

            } else GeocodeViaMaplib.getInstance()?.startReverseGeoCodingWgs84(activity,
                    location.latitude, location.longitude, object : WaypointListenerMaplibWithWgs84 {

                override fun onReturnData(rg: ReverseGeoResult?) {
                    // A missing or empty reverse geocoding result leaves all state unchanged and
                    // reports nulls to the listener.
                    if (rg != null && !rg.noData()) {
                        val geoLocationInfo = GSGeoLocationInfo(location.latitude, location.longitude, rg.cityPartText, rg.country, rg.addressString)

                        currentDeviceLocation = geoLocationInfo
                        currentLocationType = LocationType.DEVICE
                        saveLastUsedLocation(activity, geoLocationInfo)
                        listener.onGeocodedLocation(Position.createWGS84Position(location), geoLocationInfo)
                    } else {
                        listener.onGeocodedLocation(null, null)
                    }
                }
            })

        }?.addOnFailureListener {
            setLocationData(defaultLocation)
            listener.onGeocodedLocation(null, null)
        }
    }

    fun setCurrentlyUsedLocation(activity: Activity?, geoLocationInfo: GSGeoLocationInfo?) {
        // Sets the type before saving so the stored type is DEVICE; the in-memory locations and
        // LiveData are not touched here.
        currentLocationType = LocationType.DEVICE
        activity?.let { saveLastUsedLocation(it.baseContext, geoLocationInfo) }
    }

    fun setCurrentlyUsedLocation(geoLocationInfo: GSGeoLocationInfo) {
        currentDeviceLocation = geoLocationInfo
        setLocationData(geoLocationInfo)
    }

    fun setLocationData(locationData: GSGeoLocationInfo) {
        logdebug { "setLocationData() $locationData" }
        // LiveData.setValue must run on the main thread; the address field is passed as city.
        value = LocationModel(locationData.lon, locationData.lat, locationData.address, locationData.country, locationData.detailedAddress)
    }

    fun setUseDeviceLoc(activity: GSMainActivity) {
        // Already in DEVICE mode, this does nothing, so no second request is registered.
        if (currentLocationType != LocationType.DEVICE) {
            currentLocationType = LocationType.DEVICE
            startLocationUpdates(activity)
        }
    }

    fun setUseUserInput(context: Context, location: GSGeoLocationInfo?) {

        currentLocationType = LocationType.USER_INPUT
        stopLocationUpdates()

        // A null location keeps an existing user input as it is; otherwise it falls back to
        // lastUsedLocation, and if that is null too only the mode and stop take effect.
        if(location == null && userInputLocation != null) return
        val l = location ?: lastUsedLocation.also { lastUsedLocation = it }

        if(l != null) {
            userInputLocation = l
            saveLastUsedLocation(context, l)
            setLocationData(l)
        }
    }

    fun getGeoCodedLocation(activity: Context, adr: String, setUserInput : Boolean = true, listener: ((GSGeoLocationInfo?) -> Unit)? = null) {

        if (InternetConnectivityStatus.isInternetConnectivityAvailable().not()) {
            ToastTool.showToast(R.string.msg_no_internet_title, activity)
            return
        }

        // Needs internet; when the geocoder instance is null, the listener is never called.
        GeocodeViaMaplib.getInstance()?.startGeoCoding(activity, adr, object : WaypointListenerMaplib {

            override fun onReturnData(wp: Waypoint?) {
                if (wp != null) {
                    val pos = Position(wp.position.longitude, wp.position.latitude)

                    // The waypoint carries internal map coordinates, so they are converted to
                    // WGS84 before building the location info.
                    val position = Projection.internalCoordinatesToWGS84(pos)
                    // Only the text before the first comma is kept as the address, so "A, B"
                    // becomes "A".
                    val geoLocationInfo = GSGeoLocationInfo(position.latitude, position.longitude, wp.city.substringBefore(","))
                    // With setUserInput false the result only goes to the listener and no mode or
                    // stored state changes.
                    if(setUserInput) setUseUserInput(activity, geoLocationInfo)
                    listener?.invoke(geoLocationInfo)

                } else listener?.invoke(null)
            }
        })
    }

    fun startLocationUpdates(activity: FragmentActivity, updated : SimpleListener? = null) {
        logdebug { "startLocationUpdates" }
        val client = LocationServices.getFusedLocationProviderClient(activity)
        // Removes the previous callback from the newly obtained client before the reference and
        // callback are replaced, so repeated calls do not stack requests.
        locationCallback?.let { client.removeLocationUpdates(it) }
        fusedLocationClient = WeakReference(client)

        val locationRequest = LocationRequest.create().apply {
            // Updates come at most every 180 seconds and only after a move of 200 metres or more.
            interval = 180_000
            fastestInterval = 180_000
            smallestDisplacement = 200f
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // The delivered locations themselves are not used: any non-empty batch triggers
                // getDeviceLastKnownLocation, which reads the client's last location again and
                // reverse geocodes it.
                locationResult.locations.takeIf { it.isNotEmpty() }?.let {
                    getDeviceLastKnownLocation(activity) { _, _ ->
                        updated?.onReturnData(true)
                    }
                }
            }
        }

        // Uses the main looper, so callbacks and the LiveData updates they cause run on the main
        // thread.
        fusedLocationClient?.get()?.requestLocationUpdates(locationRequest, locationCallback!!, Looper.getMainLooper())
    }

    fun stopLocationUpdates() {
        // Does nothing when the client was never created or has been collected; the callback is
        // not cleared, so a later start still removes it.
        fusedLocationClient?.get()?.removeLocationUpdates(locationCallback!!)
    }

    enum class LocationType {
        DEVICE, USER_INPUT
    }

    /**
     * Snapshot sent to LiveData observers; setLocationData fills it from GSGeoLocationInfo, with
     * the address going into city.
     */
    data class LocationModel(
            val longitude: Double,
            val latitude: Double,
            val city: String,
            val country: String,
            val detailedAddress: String
    )
}
