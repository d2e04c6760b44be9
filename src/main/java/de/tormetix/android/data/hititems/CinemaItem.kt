/*
 * Adapts a LocalTops Cinema model to HitItemBase for a CinemaHitList. Address and coordinate
 * getters read the cinema fields directly, and house number, phoneFaxes and the share values are
 * always empty or null. phones builds at most one Telefone of type "tel" from the phone text.
 * Favourite state and registration come from LocalTopsClient, looked up by the integer id that
 * ltId returns.
 */
package de.tormetix.android.data.hititems

import de.tormetix.android.client.model.Telefone
import de.tormetix.android.data.hitlists.CinemaHitList
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.localtops.TormeTixFavorite
import de.tormetix.android.localtops.LocalTopsClient
import de.tormetix.android.tools.HititemStringsTool
import de.cyrilin.localtops.client.model.Cinema

class CinemaItem(
    private val cinema: Cinema,
    cinemaHitList: CinemaHitList,
    indexBase: Int
) : HitItemBase(cinema, cinemaHitList, indexBase) {

    override fun id(): String = cinema.getId().toString()

    override fun name(): String = cinema.getName()

    override fun faxes(): List<String> {
        val faxes: MutableList<String> = ArrayList()
        // Only a null fax is skipped; a blank fax is still added.
        if (cinema.getFax() != null) faxes.add(cinema.getFax()?:"")
        return faxes
    }

    override fun phones(): List<Telefone> {
        val phones: MutableList<Telefone> = ArrayList()
        val phoneValue = cinema.getPhone()
        // Null or text-free values are skipped; otherwise the same value serves as the display
        // number and the callable number.
        if (StringFormatTool.hasText(phoneValue)) {
            val t = Telefone.Modifiable()
            t.rufnummer(phoneValue)
            t.rufnummerAnrufbar(phoneValue)
            t.setTyp("tel")
            phones.add(t)
        }
        return phones
    }

    override fun phoneFaxes(): List<Telefone> = emptyList()

    override fun getAddress(): String = HititemStringsTool.getAddressString(
        cinema.getCity(), cinema.getZip(), cinema.getStreet()
    )

    override fun getStr(): String = cinema.getStreet()

    override fun getHouseNr(): String = ""

    override fun getZip(): String = cinema.getZip()

    override fun getCity(): String = cinema.getCity()

    override fun getLongitude(): String = cinema.getLon().toString()

    override fun getLatitude(): String = cinema.getLat().toString()

    /**
     * Cinemas have no share URL or email, so both return null.
     */
    override fun getShareUrl(): String? = null

    override fun getShareEmail(): String? = null

    /**
     * A missing coordinate unboxes to 0.0, so a zero latitude or a zero longitude also counts as
     * no location.
     */
    override fun hasLocation(): Boolean =
        Nullsafe.unbox(cinema.getLat(), 0.0) != 0.0 && Nullsafe.unbox(cinema.getLon(),0.0) != 0.0


    /**
     * A null id becomes 0, and the favourite lookups then query id 0.
     */
    fun ltId(): Int = cinema.getId()?:0

    fun getRegistration(): TormeTixFavorite? = LocalTopsClient.getCinemaFavourite(ltId())

    /**
     * Returns 0 for a missing distance or when reading it throws.
     */
    fun distanceMeters(): Int {
        var distance = 0;
        try {
            distance = Nullsafe.unbox(cinema.getDistance(), 0)
        } catch(e : Exception ) {}
        return distance
    }

    fun isFavorite(): Boolean = LocalTopsClient.isCinemaFavourite(ltId())
}
