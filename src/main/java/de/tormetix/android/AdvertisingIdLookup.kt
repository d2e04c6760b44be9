/*
 * Looks up the device's advertising ID info through the application context, turning any exception
 * from the lookup into a null result.
 */
package de.tormetix.android

import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdvertisingIdLookup(
    private val activity: GSMainActivity
) {
    internal fun fetch(): AdvertisingIdClient.Info? = try {
        AdvertisingIdClient.getAdvertisingIdInfo(activity.applicationContext)
    } catch (e : Exception){
        e.printStackTrace()
        null
    }
}
