package de.tormetix.android.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A position in WGS84 degrees, kept in search locations and parcelled with them.
 */
interface LatLon : Parcelable, Serializable {
    val lat: Double
    val lon: Double

    /** A plain position; GSGeoLocationInfo is the other kind, with an address. */
    class Impl(override val lat: Double, override val lon: Double) : LatLon {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(lat)
            parcel.writeDouble(lon)
        }

        override fun toString() = "LatLon($lat, $lon)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Impl> = object : Parcelable.Creator<Impl> {
                override fun createFromParcel(parcel: Parcel) = Impl(parcel.readDouble(), parcel.readDouble())
                override fun newArray(size: Int) = arrayOfNulls<Impl>(size)
            }
        }
    }
}
