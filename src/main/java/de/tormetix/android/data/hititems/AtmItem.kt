/*
 * Wraps a Subscriber record for an ATM as a hit item in an AtmHitList. At construction it scans
 * the address geodata for a coordinate entry in WGS84 format and keeps it. The longitude, latitude
 * and hasLocation results all come from that stored entry. The other getters read address and
 * search fields straight from the record and return an empty string where data is missing. The
 * phone and fax lists are always empty, and atmKind maps the first bank group to an AtmFilter
 * kind.
 */
package de.tormetix.android.data.hititems

import de.tormetix.android.client.model.Coordinates
import de.tormetix.android.client.model.Subscriber
import de.tormetix.android.client.model.Telefone
import de.tormetix.android.data.AtmFilter
import de.tormetix.android.data.hitlists.AtmHitList
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.map.MapDataHelper
import de.tormetix.android.tools.HititemStringsTool

class AtmItem(
    private val atm: Subscriber,
    atmHitList: AtmHitList,
    absoluteIndex: Int
) : HitItem(atm, atm, atmHitList, absoluteIndex) {

    /**
     * Only init sets this; it stays null when no entry has format wgs84, and then longitude and
     * latitude are empty strings.
     */
    private var wgsCoordinates: Coordinates? = null

    init {
        // A NullPointerException while scanning leaves wgsCoordinates unset, and construction
        // carries on without a location.
        try {
            // try to extract WGS84 Coordinates
            atm.adresse?.geodaten?.koordinaten?.let { koordinaten ->
                for (coords in Nullsafe.iterable(koordinaten)) {
                    // The match ignores case, so "WGS84" also counts, and the break keeps the
                    // first matching entry.
                    if ("wgs84".equals(coords.format, true)) {
                        wgsCoordinates = coords
                        break
                    }
                }
            }
        } catch (e: NullPointerException) {
            // no WGS84 coordinates found: continue without coordinates
        }
    }

    override fun id(): String = atm.id ?: ""

    override fun name(): String = atm.anzeigeName ?: ""

    override fun faxes(): List<String> = ArrayList()

    override fun phones(): List<Telefone> = ArrayList()

    override fun phoneFaxes(): List<Telefone> = ArrayList()

    /**
     * -1 marks an unknown distance when the search data is missing.
     */
    override fun distanceMeters(): Int = atm.suche?.entfernungInMeter ?: -1

    override fun getStr(): String = atm.adresse?.strasse ?: ""

    override fun getHouseNr(): String = atm.adresse?.hausnr ?: ""

    override fun getZip(): String = atm.adresse?.plz ?: ""

    override fun getCity(): String = atm.adresse?.postort ?: ""

    override fun getAddress(): String = atm.adresse?.let {
        HititemStringsTool.getAddressString(it.postort, it.plz, it.anzeigeStrasse)
    } ?: ""

    /**
     * x is used as longitude and y as latitude of the WGS84 entry.
     */
    override fun getLongitude(): String = wgsCoordinates?.x?.toString() ?: ""

    override fun getLatitude(): String = wgsCoordinates?.y?.toString() ?: ""

    override fun getShareUrl(): String = ""

    override fun getShareEmail(): String  = ""

    override fun hasLocation(): Boolean = MapDataHelper.INSTANCE.isValid(wgsCoordinates)

    /**
     * Only the first bank group is used; a null or empty list gives NONE.
     */
    fun atmKind(): AtmFilter.AtmKind {
        return atm.bankengruppe?.getOrNull(0)?.let { bankgroup ->
            AtmFilter.AtmKind.fromBankGroup(bankgroup)
        } ?: AtmFilter.AtmKind.NONE
    }

}
