/*
 * Describes a place by latitude and longitude plus address text, country, accuracy, altitude and
 * whether it is the user's own location, and it can pass through a Parcel or Java serialization.
 * The shorter constructors set accuracy and altitude to -1 and default the country to
 * "Deutschland". isInGermany decides what writeToTextViews shows. writeToParcel and CREATOR must
 * handle the fields in the same order.
 */
package de.tormetix.android.location

import android.os.Parcel
import android.os.Parcelable
import android.widget.TextView
import de.tormetix.android.R
import de.tormetix.android.data.LatLon
import de.tormetix.android.libraries.utilities.StringFormatTool
import java.io.Serializable

class GSGeoLocationInfo : Parcelable, LatLon, Serializable {

    override val lat: Double
    override val lon: Double
    val address: String
    val acc: Float
    val altitude: Double
    val country: String
    val detailedAddress: String
    val isUserLocation: Boolean

    constructor(latParam: Double, lonParam: Double, addressParam: String) {
        lat = latParam
        lon = lonParam
        address = addressParam
        acc = -1f
        altitude = -1.0
        country = "Deutschland"
        detailedAddress = ""
        isUserLocation = false
    }

    constructor(latParam: Double, lonParam: Double, addressParam: String, countryParam: String?,
                detailedAddressParam: String) {
        lat = latParam
        lon = lonParam
        address = addressParam
        acc = -1f
        altitude = -1.0
        // A null or textless country falls back to "Deutschland"; the explicit null check lets
        // countryParam be used as a non-null String.
        country = if (StringFormatTool.hasText(countryParam) && countryParam != null) countryParam else "Deutschland"
        detailedAddress = detailedAddressParam
        isUserLocation = false
    }

    constructor(latParam: Double, lonParam: Double, addressParam: String, accParam: Float = -1f,
                altitudeParam: Double = -1.0, countryParam: String = "Deutschland", detailedAddressParam: String = "",
                userLocationParam: Boolean = false) {
        lat = latParam
        lon = lonParam
        address = addressParam
        acc = accParam
        altitude = altitudeParam
        country = countryParam
        detailedAddress = detailedAddressParam
        isUserLocation = userLocationParam
    }

    /**
     * The copy is never marked as the user location, whatever the source says, and a textless
     * country becomes "Deutschland".
     */
    constructor(loc: GSGeoLocationInfo) {
        lat = loc.lat
        lon = loc.lon
        address = loc.address
        acc = loc.acc
        altitude = loc.altitude
        country = if (StringFormatTool.hasText(loc.country)) loc.country else "Deutschland"
        detailedAddress = loc.detailedAddress
        isUserLocation = false
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only lat, lon and altitude decide equality, so two locations at the same point and altitude
     * with different addresses or countries are equal; an object of another class never is.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as GSGeoLocationInfo
        if (lat != that.lat) return false
        return if (lon != that.lon) false else altitude == that.altitude
    }

    /**
     * Folds each of the same three doubles into an int as high bits xor low bits, then combines
     * them by multiplying by 31, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result: Int
        var temp: Long
        temp = java.lang.Double.doubleToLongBits(lat)
        result = (temp xor (temp ushr 32)).toInt()
        temp = java.lang.Double.doubleToLongBits(lon)
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        temp = java.lang.Double.doubleToLongBits(altitude)
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        return result
    }

    fun isInGermany(): Boolean {
        // This is an exact, case-sensitive match against three spellings, so "de" or "Germany"
        // counts as not in Germany.
        return country == "Deutschland" || country == "DE" || country == "D"
    }

    override fun toString(): String {
        return "GSGeoLocationInfo{" +
                "" + lat +
                " " + lon +
                " " + country +
                " '" + address + '\'' +
                " altitude=" + altitude +
                " '" + detailedAddress +
                "' accurarcy=" + acc +
                '}'
    }

    /**
     * Writes lat, lon, address, acc, altitude, country, detailedAddress, then isUserLocation as 1
     * or 0; createFromParcel reads in this same order, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(lat)
        dest.writeDouble(lon)
        dest.writeString(address)
        dest.writeFloat(acc)
        dest.writeDouble(altitude)
        dest.writeString(country)
        dest.writeString(detailedAddress)
        dest.writeInt(if (isUserLocation) 1 else 0)
    }

    /**
     * Outside Germany both views get fixed foreign-country texts. Inside Germany the address is
     * shown when it has text; otherwise the country is shown with its own label.
     */
    fun writeToTextViews(locationDescription: TextView, locationValue: TextView) {
        if (!isInGermany()) {
            locationDescription.setText(R.string.showing_result_for_forgeign)
            locationValue.setText(R.string.foreign_country)
        } else {
            val value: String?
            if (StringFormatTool.hasText(address)) {
                locationDescription.setText(R.string.showing_result_for)
                value = address
            } else {
                locationDescription.setText(R.string.showing_result_for_country)
                value = country
            }
            locationValue.setText(value)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android's Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GSGeoLocationInfo> = object : Parcelable.Creator<GSGeoLocationInfo> {
            override fun createFromParcel(`in`: Parcel): GSGeoLocationInfo {
                // Kotlin evaluates the arguments left to right, so the reads follow
                // writeToParcel's order, and the int flag is turned back into the Boolean.
                return GSGeoLocationInfo(`in`.readDouble(), `in`.readDouble(), `in`.readString()!!,
                        `in`.readFloat(), `in`.readDouble(), `in`.readString()!!, `in`.readString()!!,
                        `in`.readInt() != 0)
            }

            override fun newArray(size: Int): Array<GSGeoLocationInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
