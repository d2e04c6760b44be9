/*
 * Adapts a local offer record to the shared hit item interface, so list and detail code can read
 * its text, address, image links, phone and read state through one type. Many getters read
 * straight from the raw offer and turn a null or a thrown exception into an empty string, zero or
 * null. Read state combines whether a record id has text, the offer's acknowledgement flag and a
 * local override set by setRead. Image links come from filling size placeholders in a full URL or
 * from LocalTopsClient.
 */
package de.tormetix.android.data.hititems

import android.content.Context
import android.content.res.Resources
import android.text.Html
import de.tormetix.android.R
import de.tormetix.android.client.model.Telefone
import de.tormetix.android.data.hitlists.LocalMessageHitList
import de.tormetix.android.libraries.utilities.Nullsafe.unbox
import de.tormetix.android.libraries.utilities.StringFormatTool.hasText
import de.tormetix.android.localtops.TormeTixFavorite
import de.tormetix.android.localtops.LocalTopsClient
import de.tormetix.android.tools.HititemStringsTool
import de.cyrilin.localtops.client.model.Offer
import de.cyrilin.localtops.tools.LtStringFormats
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class LocalMessageItem(msg: Offer, localMessageHitList: LocalMessageHitList, index: Int) :
    HitItemBase(msg, localMessageHitList, index) {
    /**
     * The cast succeeds only while the base class's raw value is an Offer; the constructor hands
     * one in.
     */
    override val raw: Offer
        get() = super.raw as Offer

    @JvmField
    var isReadOverride: Boolean? = null

    fun body(): String? {
        return raw.message
    }

    fun distanceMeters(): Int {
        // Starts at 0 so that a null distance or a thrown exception both give 0.
        var distMeters = 0
        try {
            distMeters = unbox(raw.distance, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return distMeters
    }

    override fun faxes(): List<String> {
        // no fax numbers here.
        return ArrayList()
    }

    override fun getAddress(): String {
        try {
            return HititemStringsTool.getAddressString(raw.city, raw.zip, raw.street)
        } catch (e: java.lang.Exception) {
            return ""
        }
    }

    fun getBook(): String {
        // A null book becomes the literal text null through the string template; getDad,
        // getLatitude, getLongitude and id behave the same way.
        return "${raw.book}"
    }

    override fun getCity(): String {
        try {
            return raw.city ?: ""
        } catch (e: java.lang.Exception) {
            return ""
        }
    }

    fun getDad(): String {
        return "${raw.dad}"
    }

    override fun getHouseNr(): String {
        return ""
    }

    fun getImageBitmapUrl(width: Int, height: Int, quality: Int): String? {
        return if (!hasText(raw.getImage()))
            null
        else
            LocalTopsClient.getImageUrlFor(
                raw.image,
                width,
                height,
                quality,
                true,
                null
            )
    }

    override fun getLatitude(): String {
        return "${raw.lat}"
    }

    override fun getLongitude(): String {
        return "${raw.lon}"
    }

    fun getProviderString(): String? {
        return raw.vendor
    }

    fun getPublisher():Int?{
        return raw.publisher
    }

    fun getRecordAdvanced(): String? {
        return raw.record
    }

    fun getRecordId(): String? {
        return raw.record
    }

    fun getRegistration(): TormeTixFavorite? {
        return LocalTopsClient.getDirectoryHitFavourite(raw.record)
    }

    override fun getShareEmail(): String? {
        return null
    }

    override val sharePhone: PhoneWithCharge?
        get() = PhoneWithCharge.create(raw.phoneNumber, raw.phoneTariff)

    override fun getShareUrl(): String? {
        return null
    }

    override fun getStr(): String {
        try {
            return raw.street ?: ""
        } catch (e: java.lang.Exception) {
            return ""
        }
    }

    fun getThumbBitmapUrl(width: Int, height: Int, quality: Int): String? {
        if (!hasText(raw.getThumb()))
            return null
        // A full http or https thumb is treated as a template: only the width and height
        // placeholders are replaced, and quality is ignored; for example ###width###x###height###
        // with 120 and 80 gives 120x80.
        return if (raw.thumb?.startsWith("http://") == true || raw.thumb?.startsWith("https://") == true) {
            raw.thumb!!.replace("###width###", "$width")
                .replace("###height###", "$height")
        } else {
            LocalTopsClient.getImageUrlFor(
                raw.thumb,
                width,
                height,
                quality,
                true,
                null
            )
        }
    }

    fun getTransactionName(): String? {
        return raw.transactionName
    }

    fun getUrl(): String? {
        return raw.url
    }

    fun getValidText(context: Context?, withHours: Boolean): CharSequence? {
        // The formatted date goes in as the first argument of the chosen resource string, as
        // day.month.year, with 24-hour time when withHours is true.
        val c: Date = LtStringFormats.convertStringToDate(raw.validTo)

        // Context must not be null, or the !! throws a NullPointerException.
        val res: Resources = context!!.resources
        val endFormat: String
        val dateFormat: DateFormat
        if (withHours) {
            endFormat = res.getString(R.string.valid_till_date_hrs)
            dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm")
        } else {
            endFormat = res.getString(R.string.valid_till_date)
            dateFormat = SimpleDateFormat("dd.MM.yyyy")
        }

        return String.format(endFormat, dateFormat.format(c))
    }

    override fun getZip(): String {
        try {
            return raw.zip ?: ""
        } catch (e: java.lang.Exception) {
            return ""
        }
    }

    override fun hasLocation(): Boolean {
        // A null coordinate unboxes to 0.0, so a missing latitude or longitude, or one that is
        // exactly zero, means no location; items without record text never have one.
        return this.hasRecordDetails() && unbox(raw.lat, 0.0) != 0.0 && unbox(raw.lon, 0.0) != 0.0
    }

    fun hasRecordDetails(): Boolean {
        return hasText(raw.record)
    }

    fun headline(): String? {
        val h = raw.headline
        // Text headlines are parsed as HTML and only their plain text is kept; a null or blank
        // headline is returned as is.
        return if (hasText(h)) Html.fromHtml(h).toString() else h
    }

    override fun id(): String {
        return "${raw.id}"
    }

    fun isRead(): Boolean {
        // if the ack or details are requested explicitly, it is read.
        // also if ack "is" requested, because it already was read
        // or if the record id is empty because no details can be requested
        return !hasRecordDetails() || raw.isAcknowledged() == true || unbox(isReadOverride, false)
    }

    fun ltId(): Int {
        // A null id gives 0 here, while id() gives the text null.
        return raw.id ?: 0
    }

    override fun name(): String {
        return raw.vendor ?: ""
    }

    override fun phoneFaxes(): List<Telefone> {
        // no fax numbers here.
        return ArrayList()
    }

    override fun phones(): List<Telefone> {
        // Holds at most one entry, so a missing or blank phone number gives an empty list.
        val ret: MutableList<Telefone> = ArrayList()
        val mod: Telefone.Modifiable = Telefone.Modifiable()
        val phoneNumber = raw.getPhoneNumber()
        if (hasText(phoneNumber)) {
            // The same number fills both the shown and the callable field.
            mod.rufnummer(phoneNumber)
            mod.rufnummerAnrufbar(phoneNumber)
            mod.setTyp("tel")
            ret.add(mod)
        }
        return ret
    }

    fun setRead() {
        // Changes only this instance's flag; isRead then returns true.
        isReadOverride = true
    }
}
