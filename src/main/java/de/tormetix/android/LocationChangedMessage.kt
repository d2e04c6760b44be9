/*
 * Log text for a location change that holds the model's string form, which is "null" when no model
 * is given.
 */
package de.tormetix.android

import de.tormetix.android.location.GSLocationService

class LocationChangedMessage(
    private val locationModel: GSLocationService.LocationModel?
) : Function0<String> {
    override fun invoke(): String {
        return "GSMainActivity.onLocationChanged $locationModel "
    }
}
