package de.tormetix.android.data.hititems

import de.tormetix.android.client.model.Telefone

/**
 * raw keeps the source object so a list can rebuild the item as its own type through
 * getHitItemFromOriginalType.
 */
abstract class HitItemBase(open val raw: Any?, val hitlist: HitListBase,
                           // to be able to know the original position of the hit item before being filtered
                           absoluteIndex: Int
) {

    /** the original position of the hit item, never negative */
    open var absoluteIndex: Int = absoluteIndex
        get() = Math.max(field, 0)
        set(value) {
            // The value is clamped to 0 both when stored and when read. A negative index given to
            // the constructor or to decrementIndex ends up as 0.
            field = Math.max(value, 0)
        }

    /**
     * HitListBase.remove calls this to shift every item after a removed one down by one position.
     */
    fun decrementIndex() {
        absoluteIndex--
    }

    /** get the id  */ abstract fun id(): String

    /** get the name, or an empty string  */ abstract fun name(): String

    /** get an easy to show list of all the phones associated with the hit, never null  */ abstract fun phones(): List<Telefone>

    /** get an easy to show list of all the fax numbers associated with the hit, never null  */ abstract fun faxes(): List<String>

    /** get an easy to show list of all the phone or fax numbers associated with the hit, never null  */ abstract fun phoneFaxes(): List<Telefone>

    /** get a phone to share, empty by default  */ open val sharePhone: PhoneWithCharge?
         get() = PhoneWithCharge.empty

    /** location details: street,housenr,zip,city; empty string if information was not available,
     * never null,
     */ abstract fun getStr(): String
    abstract fun getHouseNr(): String
    abstract fun getZip(): String
    abstract fun getCity(): String
    /** get a single string constructed from street, hnr, plz, ort. */
    abstract fun getAddress(): String

    /** location details: longitude/latitude
     * empty string if information was not available, or the item does not have a location, never null,
     * could be used to determine if a valid location exists.
     */
    abstract fun getLongitude(): String

    abstract fun getLatitude(): String

    /**
     * Unlike the location getters, the share values may be null.
     */
    abstract fun getShareUrl(): String?

    abstract fun getShareEmail(): String?

    /** true if a valid location exists  */ abstract fun hasLocation(): Boolean

}
