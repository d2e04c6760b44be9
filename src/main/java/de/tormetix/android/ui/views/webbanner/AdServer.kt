/*
 * Builds the ad server request URL by filling the @name@ placeholders in a template with banner
 * size, app and device data, current location, advertising id and tracking session id.
 * Placeholders left unfilled are then stripped, and commas sitting between "=" and "&" are
 * removed. Any exception, including a null template, yields an empty string instead of a URL.
 */
package de.tormetix.android.ui.views.webbanner

import de.tormetix.android.GSMainActivity
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.location.GSLocationService
import de.tormetix.android.tools.DeviceInfo
import de.cyrilin.app.androidlog.Log
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object AdServer : Serializable {
    private const val serialVersionUID = -6123063527398063160L

    private const val ENCODE = "UTF-8"
    fun getFinalAdserverUrl(Url: String?): String {
        // Lists the 320x50 dp banner as converted by DeviceInfo.dpToPx, then 320x50 itself;
        // URLEncoder turns the comma into %2C.
        val size = "${DeviceInfo.dpToPx(320)}x${DeviceInfo.dpToPx(50)},320x50"
        val cl = GSLocationService.currentlyUsedLocation
        // Any comma in the number's text form is replaced with a dot.
        val latitude = cl.lat.toString().replace(",", ".")
        val longitude = cl.lon.toString().replace(",", ".")
        val accuracy = cl.acc.toString().replace(",", ".")
        val altitude = cl.altitude.toString().replace(",", ".")
        var finalURL: String
        try {
            val mySize = URLEncoder.encode(size, ENCODE)
            // A null template throws here, and the catch below returns "".
            finalURL = Url!!.replace("@size@", mySize)
            finalURL = finalURL.replace("@apn@", "gs-android")
                .replace("@apv@", DeviceInfo.versionName.toString())
                .replace("@device@", DeviceInfo.densityLevel)
                .replace("@display_resolution@", DeviceInfo.densityDpiInteger.toString())
                .replace("@client_ip@", "")
                .replace("@user_agent@", "")
                .replace("@hac@", accuracy)
                .replace("@alt@", altitude)
                .replace("@vac@", "")
                .replace("@lat@", latitude)
                .replace("@lon@", longitude)
                .replace("@idfa@",
                    Nullsafe.string(GSMainActivity.advertId))
                .replace("@consent_string@", "")
            // Without a session id, @wipe_s@ stays and is removed by the cleanup regex below.
            if (StringFormatTool.hasText(WipeBase.sessionId)) {
                finalURL =
                    finalURL.replace("@wipe_s@", URLEncoder.encode(WipeBase.sessionId.toString(), ENCODE))
            }
            //Cleanup from unfilled variables
            val pattern = "@.*?@".toRegex()
            // The match is non-greedy, so "a=@x@&b=@y@" becomes "a=&b=" and the text between two
            // placeholders survives.
            finalURL = pattern.replace(finalURL, "")
            //Find and remove, if we have no content
            val regex = "=,+&".toRegex()
            // For example "lat=,,&" becomes "lat=&".
            finalURL = regex.replace(finalURL, "=&")
        } catch (e: UnsupportedEncodingException) {
            Log.warn("AdServer", "Encoding not supported!: {}", Url)
            return ""
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        Log.info("AdServer", finalURL)
        return finalURL
    }
}
