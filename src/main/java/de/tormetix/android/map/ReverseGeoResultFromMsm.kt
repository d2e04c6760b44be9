/*
 * Copies the address fields and WGS84 position of a platform waypoint into a ReverseGeoResult, or
 * marks the result as empty when no waypoint is given.
 */
package de.tormetix.android.map

import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.tools.HititemStringsTool
import de.velravik.android.api.Projection
import de.velravik.android.api.Waypoint

class ReverseGeoResultFromMsm(waypointAtMapPositionUntyped: Waypoint?) : ReverseGeoResult {
    private var latitude = 0.0
    private var longitude = 0.0
    private var addr = ""
    private var city: String = ""
    private var district: String = ""
    private var country: String = ""
    private var zip: String? = null
    private var street: String? = null
    private var houseNo: String? = null


    private var noData = false
    override fun noData(): Boolean {
        return noData
    }

    override fun getLatitude() = latitude

    override fun getLongitude() = longitude

    override fun getCountry() = country

    /**
     * The address string is built on the first call that finds addr without text and is cached in
     * addr afterwards. The address fields are not changed after construction, so the cached string
     * stays valid.
     */
    override fun getAddressString(): String {
            if (!StringFormatTool.hasText(addr)) {
                addr = HititemStringsTool.getAddressString(city, zip, street, houseNo, false)
            }
            return addr
    }

    override fun getCityPartText(): String = HititemStringsTool.getCityPartText(city, district)

    override fun toString(): String {
        return "[wgs:$latitude,$longitude with native Waypoint]"
    }

    /**
     * This block runs after the property initializers because it is declared below them; if moved
     * above, those initializers would reset the values set here. A null waypoint gives noData
     * true, empty strings and position 0.0,0.0.
     */
    init {
        if (waypointAtMapPositionUntyped == null) {
            noData = true
            city = ""
            district = ""
            zip = ""
            street = ""
            houseNo = ""
            country = ""
            longitude = 0.0
            latitude = longitude
        } else {
            noData = false

            city = waypointAtMapPositionUntyped.city
            district = waypointAtMapPositionUntyped.district
            zip = waypointAtMapPositionUntyped.zip
            street = waypointAtMapPositionUntyped.street
            houseNo = waypointAtMapPositionUntyped.houseNo
            country = waypointAtMapPositionUntyped.country

            // The waypoint holds internal map coordinates, so its position is converted before
            // latitude and longitude are stored.
            val pos = Projection.internalCoordinatesToWGS84(waypointAtMapPositionUntyped.position)
            latitude = pos.latitude
            longitude = pos.longitude
        }
    }
}
