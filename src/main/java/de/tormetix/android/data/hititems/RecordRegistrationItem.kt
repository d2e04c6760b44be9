/*
 * Presents a Record as a hit item. Name, id, street, zip, city and coordinates come from the
 * record, with empty text where a field is missing. House number, phones and faxes are always
 * empty, and share email and share URL are null. Local messages are attached later through
 * localMessages, whose setter flips isLoadLocalMessages, and unread counts the attached messages
 * that are still unread.
 */
package de.tormetix.android.data.hititems

import de.tormetix.android.client.model.Telefone
import de.tormetix.android.data.hitlists.LocalMessageHitList
import de.tormetix.android.data.hitlists.RecordRegistrationHitList
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.localtops.LocalTopsClient
import de.tormetix.android.tools.HititemStringsTool
import de.cyrilin.localtops.client.model.Record

class RecordRegistrationItem(record: Record, recordRegistrationHitList: RecordRegistrationHitList, i: Int) : HitItemBase(record, recordRegistrationHitList, i) {

    /**
     * Only the localMessages setter changes this flag, and it turns true on the first assignment
     * even when null is assigned.
     */
    var isLoadLocalMessages: Boolean = false
        private set

    // Assigning the messages also marks them as loaded
    var localMessages: LocalMessageHitList? = null
        set(localMessages) {
            isLoadLocalMessages = true
            field = localMessages
        }

    var isFav: Boolean = true

    override fun faxes(): List<String> {
        return ArrayList()
    }

    override fun getAddress(): String {
        return HititemStringsTool.getAddressString(getCity(), getZip(), getStr(), getHouseNr(), true)
    }

    override fun getCity(): String {
        return (raw as Record).city ?: ""
    }

    override fun getHouseNr(): String {
        return ""
    }

    override fun getLatitude(): String {
        return (raw as Record).lat.toString()
    }

    override fun getLongitude(): String {
        return (raw as Record).lon.toString()
    }

    val publisher: String
        get() = (raw as Record).publisher.toString()

    override fun getShareEmail(): String? {
        return null
    }

    override val sharePhone: PhoneWithCharge get() {
        // Without a raw record the shared phone is PhoneWithCharge.empty; otherwise both the
        // number and the tariff come from the record.
        return if (raw != null) PhoneWithCharge.create((raw as Record).phoneNumber, raw.phoneTariff) else PhoneWithCharge.empty
    }

    override fun getShareUrl(): String? {
        return null
    }

    override fun getStr(): String {
        return (raw as Record).street ?: ""
    }

    val unread: Int
        get() {
            // Counts attached messages whose isRead() is false, so three messages with one read
            // gives 2; every element must be a LocalMessageItem or the cast fails.
            if (localMessages == null) {
                return 0
            }

            var unread = 0
            for (item in localMessages!!) {
                if (!(item as LocalMessageItem).isRead()) unread++
            }
            return unread
        }

    override fun getZip(): String {
        return (raw as Record).zip ?: ""
    }

    override fun hasLocation(): Boolean {
        // A missing coordinate is taken as 0.0, so both latitude and longitude must be above zero;
        // lat 52.5 with lon null gives false.
        return Nullsafe.unbox((raw as Record).lat, 0.0) > 0.0 && Nullsafe.unbox(raw.lon, 0.0) > 0.0
    }

    override fun id(): String {
        return (raw as Record).record.toString()
    }

    val isPush: Boolean
        get() = LocalTopsClient.isDirectoryHitFavourite(id())

    override fun name(): String {
        return (raw as Record).name ?: ""
    }

    override fun phoneFaxes(): List<Telefone> {
        return ArrayList()
    }

    override fun phones(): List<Telefone> {
        return ArrayList()
    }
}
