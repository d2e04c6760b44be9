/*
 * Describes a longitude/latitude rectangle in WGS84 degrees. create() builds it as the bounding
 * box of a waypoint list, optionally widened from an existing area: it converts each waypoint to
 * WGS84, grows the four bounds, and returns null when nothing set them. isFarFromCenterWgs84()
 * then tells whether a position lies outside the middle half of that box on either axis.
 */
package de.tormetix.android.map

import de.tormetix.android.libraries.utilities.logdebug
import de.velravik.android.api.Position
import de.velravik.android.api.Projection
import de.cyrilin.app.androidlog.Log
import kotlin.math.max
import kotlin.math.min

class HitArea(val minLon: Double, val maxLon: Double, val minLat: Double, val maxLat: Double) {

    /**
     * Each threshold lies three quarters of the way toward an edge, so true means outside the
     * central half. With minLat 0 and maxLat 8 the limits are 2 and 6, so latitude 7 gives true
     * and latitude 5 gives false. A null position yields false.
     */
    fun isFarFromCenterWgs84(wgscoord: Position?): Boolean {
        if (wgscoord != null) {
            if (wgscoord.latitude > ((3 * maxLat) + minLat) / 4) {
                return true
            }
            if (wgscoord.latitude < ((3 * minLat) + maxLat) / 4) {
                return true
            }
            if (wgscoord.longitude > ((3 * maxLon) + minLon) / 4) {
                return true
            }
            if (wgscoord.longitude < ((3 * minLon) + maxLon) / 4) {
                return true
            }
        }

        return false
    }

    override fun toString(): String {
        return "[$minLat-$maxLat/$minLon-$maxLon]"
    }

    companion object {
        fun create(poiEnt: CustomPoisAggregator?, initialArea: HitArea?): HitArea? {
            var minLon: Double
            var maxLon: Double
            var minLat: Double
            var maxLat: Double
            if (initialArea != null) {
                minLon = initialArea.minLon
                maxLon = initialArea.maxLon
                minLat = initialArea.minLat
                maxLat = initialArea.maxLat
            } else {
                // Starts inverted so the first counted waypoint sets all four bounds.
                // -Double.MAX_VALUE is used because Double.MIN_VALUE is the smallest positive
                // value, not the most negative one.
                minLon = Double.MAX_VALUE
                maxLon = -Double.MAX_VALUE
                minLat = Double.MAX_VALUE
                maxLat = -Double.MAX_VALUE
            }

            // The !! operators throw if poiEnt or its waypoint list is null.
            for (wpt in poiEnt!!.viewDefiningWaypoints()!!) {
                if (wpt == null) continue
                val wgs84 = Projection.internalCoordinatesToWGS84(wpt.position)
                logdebug(this, "centerMutliplePois() wgs84:{}", wgs84)
                // Waypoints with a latitude or longitude of exactly 0.0 are left out of the
                // bounds.
                if (wgs84.latitude != 0.0 && wgs84.longitude != 0.0) {
                    minLat = min(wgs84.latitude, minLat)
                    maxLat = max(wgs84.latitude, maxLat)
                    minLon = min(wgs84.longitude, minLon)
                    maxLon = max(wgs84.longitude, maxLon)
                }
            }


            Log.debug(
                GSMap.TAG, "minLat: {}, maxLat: {}, minLon: {}, maxLon: {}", minLat,
                maxLat, minLon, maxLon
            )


            // minLat keeps its start value only when nothing lowered it, e.g. no initial area and
            // every waypoint null or at zero.
            if (minLat == Double.MAX_VALUE) {
                Log.debug(GSMap.TAG, "centerMutliplePois() no position data in list, don't change gsMap view ")
                return null
            }

            return HitArea(minLon, maxLon, minLat, maxLat)
        }
    }
}
