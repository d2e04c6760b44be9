/*
 * Holds the parameters of a search location: place text, kgs, quarter, optional coordinates,
 * radius and address. It can be passed as Parcelable or Serializable. writeToParcel and the
 * private Parcel constructor must handle the fields in the same order, with the radius written as
 * a presence flag followed by its value.
 */
package de.tormetix.android.data

import android.os.Parcel
import android.os.Parcelable
import de.tormetix.android.client.model.Location
import java.io.Serializable

/* holds possible search parameters for querying/starting a search */
data class GSSearchLocation(var where: String = "",
                            var kgs: String = "",
                            var quarter: String = "",
                            var latlon: LatLon? = null,
                            var radius: Int? = null,
                            var address: String? = null): Parcelable, Serializable {

    /**
     * Coordinates, radius and address stay null.
     */
    constructor(where: String) : this(where, "", "")

    companion object{
        @JvmField val CREATOR: Parcelable.Creator<GSSearchLocation> = object : Parcelable.Creator<GSSearchLocation> {
            override fun createFromParcel(parcel: Parcel) = GSSearchLocation(parcel)
            override fun newArray(size: Int) = Array<GSSearchLocation?>(size) { null }
        }
        // A missing name or kgs becomes an empty string; the quarter is always empty.
        fun fromLocation(loc: Location) = GSSearchLocation(loc.name ?: "", loc.kgs ?: "", "")
    }

    /**
     * The first three strings are asserted non-null. The flag decides the radius: 0 gives null,
     * and any other value reads the next int, so radius 5 comes from the pair 1, 5.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                                               parcel.readParcelable(GSSearchLocation::class.java.classLoader), if (parcel.readInt() == 0) null else parcel.readInt(),
                                               parcel.readString()) {
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            writeString(where)
            writeString(kgs)
            writeString(quarter)
            writeParcelable(latlon, flags)

            // A null radius writes only 0; a set radius writes 1 and then the value, which keeps
            // the reader in step.
            if (radius == null) writeInt(0) else { writeInt(1); writeInt(radius!!) }
            writeString(address)
        }
    }
}
