/*
 * Resolves icon file paths for map waypoints from a lazily cached icon directory, and builds the
 * waypoint that marks the current location.
 */
package de.tormetix.android.map

import de.tormetix.android.location.GSGeoLocationInfo
import de.velravik.android.api.Waypoint
import java.io.File
import java.util.regex.Pattern

object PoiHelper {
    private val TAG = "PoiHelper"

    private var strPOIPath: String? = null

    @JvmField
    val subcentPattern: Pattern = Pattern.compile("(\\d)")

    val poiPath: String?
        get() {
            // The path is cached only once GSMapStorage.iconPath is non-null; while it is null,
            // every access returns null and tries again. The directory is created on first
            // resolution. File names are appended without a separator, so the path must end with
            // one.
            if (strPOIPath == null) {
                strPOIPath = GSMapStorage.iconPath ?: return null
                val f = File(strPOIPath)
                if (!f.exists()) {
                    f.mkdirs()
                }
            }

            return strPOIPath
        }

    fun getLocationPoi(myLocInfo: GSGeoLocationInfo?): Waypoint? {
        val positionLocationPoi = Waypoint()

        val poiImagePath = (poiPath ?: return null) + "CarIcon_2d.png"

        positionLocationPoi.setUserAttribute("iconAlignment", "Center")
        positionLocationPoi.poiIcon = poiImagePath

        // The !! throws when myLocInfo is null. A null result from GSMap.getPosition makes the
        // method return null.
        val position = GSMap.getPosition(myLocInfo!!.lat, myLocInfo.lon)

        if (position != null) {
            positionLocationPoi.position = position
            return positionLocationPoi
        }

        return null
    }

    fun getTopicPoi(myFavs: Boolean, premium: Boolean, clicked: Boolean): String? {
        val poiPath = poiPath ?: return null

        // For example, myFavs true, premium false and clicked false give
        // <path>cat_meine_favoriten_standard.png. If that file is missing, the fallback below
        // gives cat_0_standard.png, which is returned without an existence check.
        var poiImagePath = String.format(
            "%scat_%s%s%s.png",
            poiPath,
            if (myFavs) "meine_favoriten" else "0",
            if (premium) "_premium" else "_standard",
            if (clicked) "_clicked" else ""
        )

        if (!File(poiImagePath).exists()) {
            poiImagePath = String.format(
                "%s%s%s.png",
                poiPath,
                if (premium) "cat_0_premium" else "cat_0_standard",
                if (clicked) "_clicked" else ""
            )
        }

        return poiImagePath
    }
}
