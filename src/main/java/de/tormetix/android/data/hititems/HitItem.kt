/*
 * Wraps a directory-listing subscriber record for a hit list and exposes its address, contact,
 * media, rating, opening-hours and map data as display-ready values, mostly as empty strings or
 * empty lists when data is absent. A second, more detailed subscriber record can be attached later
 * through addDetailsInfo. From then on almost every accessor reads the details record first and
 * falls back to the original subscriber. The wgs84 coordinates and the logo URL are cached in
 * fields: the init block fills them from the original subscriber, and addDetailsInfo refreshes
 * them from the details. The nested WithSubscriber subclass can attach its own subscriber as
 * details at construction.
 */
package de.tormetix.android.data.hititems

import de.tormetix.android.client.model.CallToAction
import de.tormetix.android.client.model.Coordinates
import de.tormetix.android.client.model.Geodata
import de.tormetix.android.client.model.Mail
import de.tormetix.android.client.model.MediaItem
import de.tormetix.android.client.model.OpeningHours
import de.tormetix.android.client.model.PartnerRating
import de.tormetix.android.client.model.PartnerRatings
import de.tormetix.android.client.model.PaymentInfo
import de.tormetix.android.client.model.Ratings
import de.tormetix.android.client.model.Subscriber
import de.tormetix.android.client.model.Telefone
import de.tormetix.android.data.OpenStatus
import de.tormetix.android.data.hitlists.SubscriberHitList
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.map.MapDataHelper
import de.tormetix.android.tools.HititemStringsTool
import kotlin.math.max

/**
 * Abstract base class representing information about a listing ("Branchenbucheintrag")
 * in a hit list
 */
abstract class HitItem(
        /** Returns the Subscriber object from which this class was constructed */
        val subscriber: Subscriber,
        data: Any?,
        hitList: HitListBase,
        listPosition: Int,
) : HitItemBase(data, hitList, listPosition) {

    /**
     * Additional details for the subscriber, set via [addDetailsInfo]
     */
    private var subscriberDetails: Subscriber? = null

    private val serialVersionUID = -6069503419634786134L

    /**
     * Holds the coordinates for the first entry in the coordinates list
     * with format wgs84
     */
    private var wgsCoordinates: Coordinates? = null

    /**
     * Trimmed URL of the logo (logo_detailseite) media item
     */
    private var logoUrl: String? = null

    /**
     * Picks the first coordinate entry whose format is wgs84, ignoring case. Entries in other
     * formats are skipped, and the field stays null if none match.
     */
    init {
        try {
            subscriber
                    .adresse
                    ?.geodaten
                    ?.koordinaten
                    ?.let { koordinaten ->
                        for (co in Nullsafe.iterable(koordinaten)) {
                            if ("wgs84".equals(co.format, ignoreCase = true)) {
                                wgsCoordinates = co
                                break
                            }
                        }
                    }
        } catch (ignore: NullPointerException) {
            // incomplete geodata leaves the coordinates unset
        }

        // set logo
        val logoItem = subscriber.media?.find { media -> "logo_detailseite" == media.typ }
        // Trimming uses the predicate it <= ' ', so control characters are removed as well as
        // spaces.
        this.logoUrl = logoItem?.url?.trim { it <= ' ' }
    }

    /**
     * Inherited from parent HitItemBase class
     *
     * {@inheritDoc}
     */
    override fun getZip() = subscriberDetails?.adresse?.let { it.plz ?: "" } ?: subscriber.adresse?.plz ?: ""

    /**
     * Inherited from parent HitItemBase class
     *
     * {@inheritDoc}
     */
    override fun getCity() = subscriberDetails?.adresse?.let { it.postort ?: "" } ?: subscriber.adresse?.postort ?: ""

    /**
     * Inherited from parent HitItemBase class
     *
     * {@inheritDoc}
     */
    override fun getHouseNr() = subscriberDetails?.adresse?.let { it.hausnr ?: "" } ?: subscriber.adresse?.hausnr ?: ""

    /**
     * Inherited from parent HitItemBase class
     *
     * {@inheritDoc}
     */
    override fun getLatitude() = wgsCoordinates?.y?.toString() ?: ""

    /**
     * Inherited from parent HitItemBase class
     *
     * {@inheritDoc}
     */
    override fun getLongitude() = wgsCoordinates?.x?.toString() ?: ""

    /**
     * Inherited from parent HitItemBase class
     *
     * {@inheritDoc}
     */
    override fun getStr() = subscriberDetails?.adresse?.let { it.strasse ?: "" } ?: subscriber.adresse?.strasse ?: ""

    /**
     * Inherited from parent HitItemBase class
     *
     * {@inheritDoc}
     */
    override fun getShareEmail() = if (this.shouldEmailBeHidden()) "" else emailInternal()

    /**
     * Inherited from parent HitItemBase class
     *
     * {@inheritDoc}
     */
    override fun getShareUrl() = firstWebSiteUrl()

    /**
     * Only the first entry from phones() is shared, which means only entries of type "tel" with a
     * non-blank number. With no such entries the result is PhoneWithCharge.empty.
     */
    override val sharePhone: PhoneWithCharge
        get() {
            val hitItemBasePhoneList = this.phones()
            return when {
                hitItemBasePhoneList.isNotEmpty() -> {
                    val firstPhone = hitItemBasePhoneList[0]
                    PhoneWithCharge.create(firstPhone.rufnummer, firstPhone.tarifangabe)
                }
                else -> PhoneWithCharge.empty
            }
        }

    /**
     * Stores [subscriberDetails] and takes the wgs84 coordinates and the logo URL from it.
     *
     * @param subscriberDetails Subscriber object with additional data for hit item
     */
    fun addDetailsInfo(subscriberDetails: Subscriber) {
        // Once this is set, the getters prefer the details record. For example, getZip returns ""
        // when the details address exists but its plz is null, even if the original subscriber has
        // a plz such as "10115". The fallback applies only when the details record or its adresse
        // is null.
        this.subscriberDetails = subscriberDetails

        // This replaces the cached coordinates only when the details contain a wgs84 entry.
        // Otherwise the coordinates taken from the original subscriber remain in place.
        try {
            subscriberDetails
                    .adresse
                    ?.geodaten
                    ?.koordinaten
                    ?.let { koordinaten ->
                        for (co in Nullsafe.iterable(koordinaten)) {
                            if ("wgs84".equals(co.format, ignoreCase = true)) {
                                wgsCoordinates = co
                                break
                            }
                        }
                    }
        } catch (ignore: NullPointerException) {
            // incomplete geodata leaves the coordinates unchanged
        }

        // set logo
        val logoItem = subscriberDetails.media?.find { media -> "logo_detailseite" == media.typ }
        // Unlike the coordinates, the logo URL is always overwritten here. If the details have no
        // logo_detailseite media item, logoUrl becomes null and hasHitItemLogo then returns false.
        this.logoUrl = logoItem?.url?.trim { it <= ' ' }
    }

    /**
     * Branch names are joined with Kotlin's default ", " separator. Null entries are skipped, and
     * a branch without a name contributes an empty segment.
     */
    fun branchesAsString(): String {
        return (subscriberDetails
                ?.branche
                ?.filterNotNull()
                ?.joinToString { branche -> branche.name.orEmpty() }
                ?: subscriber
                .branche
                ?.filterNotNull()
                ?.joinToString { branche -> branche.name.orEmpty() }
                ?: "")
    }

    fun detailLogoUrl(): String = this.logoUrl ?: ""

    /**
     * A missing distance counts as -1, and the larger of the two values wins. For example, with
     * details missing and a subscriber distance of 250, max(250, -1) gives 250. If both are
     * missing, the result is -1.
     */
    open fun distanceMeters(): Int {
        val detailsDistanceMeters = (subscriberDetails?.suche?.entfernungInMeter ?: -1).toInt()
        val originalDistanceMeters = (subscriber.suche?.entfernungInMeter ?: -1).toInt()
        return max(originalDistanceMeters, detailsDistanceMeters)
    }

    /**
     * Only the first email entry is used. If the details have a first entry whose email is null,
     * the result is "" and the original subscriber is not consulted.
     */
    fun emailInternal(): String =
            (subscriberDetails
                    ?.kontakt
                    ?.email
                    ?.getOrNull(0)
                    ?.let { it.email ?: "" }
                    ?: subscriber
                    .kontakt
                    ?.email
                    ?.getOrNull(0)
                    ?.email
                    ?: "")

    /**
     * Collects the numbers of type "fax" that have text. The number-list source is the details
     * contact if present, otherwise the subscriber contact, with no merging of the two.
     */
    override fun faxes(): List<String> {
        val faxList = ArrayList<String>()
        (subscriberDetails?.kontakt ?: subscriber.kontakt)?.let { contactInfo ->
            for (telefone in Nullsafe.iterable(contactInfo.telefon)) {
                if ("fax".equals(telefone.typ, ignoreCase = true)
                        && StringFormatTool.hasText(telefone.rufnummer)) {
                    faxList.add(telefone.rufnummer!!)
                }
            }
        }
        return faxList
    }

    /**
     * The partner list comes from the details when present. The URL is taken from the first
     * partner named golocal, ignoring case, and is "" if there is no such partner or it has no
     * URL.
     */
    fun firstGolocalUrl(): String {
        val partnerRatings = (subscriberDetails
                ?.bewertung
                ?.bewertungPartner
                ?: subscriber
                .bewertung
                ?.bewertungPartner
                ?: ArrayList())
        if (partnerRatings.isEmpty()) {
            return ""
        }
        return partnerRatings
                .firstOrNull { ratings -> "golocal".equals(ratings.partner, true) }
                ?.let { it.url ?: "" }
                ?: ""
    }

    /**
     * Uses the first www entry. This value is also what getShareUrl and hasWebSiteUrl rely on.
     */
    fun firstWebSiteUrl(): String =
            (subscriberDetails
                    ?.kontakt
                    ?.www
                    ?.getOrNull(0)
                    ?.let { it.url ?: "" }
                    ?: subscriber
                    .kontakt
                    ?.www
                    ?.getOrNull(0)
                    ?.url
                    ?: "")

    /**
     * @return the longest free text of the subscriber or an empty string
     */
    fun freetext(): String {
        // When several free texts exist, the strictly longest wins, so a tie keeps the earlier
        // one. Null entries and null texts are skipped.
        val freetext = subscriberDetails?.freitext ?: subscriber.freitext
        var longest = ""
        if (!freetext.isNullOrEmpty()) {
            for (next in freetext) {
                val ft = next?.freitext
                if (ft != null && ft.length > longest.length) {
                    longest = ft
                }
            }
        }
        return longest
    }

    /**
     * The preformatted anzeigeStrasse and anzeigeOrt are used, on two lines, only when both have
     * text. Otherwise HititemStringsTool builds the string from postort, plz and the display
     * street.
     */
    override fun getAddress(): String {
            val adresse = subscriberDetails?.adresse ?: subscriber.adresse ?: return ""
            return if (StringFormatTool.hasText(adresse.anzeigeOrt)
                    && StringFormatTool.hasText(adresse.anzeigeStrasse)
            ) {
                adresse.anzeigeStrasse + "\n" + adresse.anzeigeOrt
            } else HititemStringsTool.getAddressString(adresse.postort, adresse.plz, adresse.anzeigeStrasse)
        }

    /**
     * Like [address], but appends the Gemeinde to the postort when both are present.
     */
    val addressWithDistrict: String
        get() {
            // The same two-line shortcut as getAddress applies here. The district suffix is added
            // only on the fallback path.
            val hitItemAddress = subscriberDetails?.adresse ?: subscriber.adresse ?: return ""
            if (StringFormatTool.hasText(hitItemAddress.anzeigeOrt) &&
                            StringFormatTool.hasText(hitItemAddress.anzeigeStrasse)
            ) {
                return hitItemAddress.anzeigeStrasse + "\n" + hitItemAddress.anzeigeOrt
            }
            var place = hitItemAddress.postort
            if (place != null
                            && StringFormatTool.hasText(place)
                            && StringFormatTool.hasText(hitItemAddress.gemeinde)
            ) {
                // For example, postort "Berlin" with gemeinde "Mitte" becomes "Berlin - Mitte"
                // before the address is formatted.
                place += " - " + hitItemAddress.gemeinde
            }
            return HititemStringsTool.getAddressString(place, hitItemAddress.plz, hitItemAddress.anzeigeStrasse)
        }

    fun getSubscriberReviewsScore(): Float {
        return getReviewsScore(subscriberReviews())
    }

    /**
     * Reads the same ratings object as getSubscriberReviewsScore. It yields 0.0f when no ratings
     * object exists at all.
     */
    val averageScoreFloat: Float
        get() = subscriberReviews()?.let { Nullsafe.unbox(it.bewertungGesamt, 0.0f) } ?: 0.0f

    /**
     * Null entries are dropped. An empty but non-null details list is returned as it is, without
     * falling back to the subscriber's list.
     */
    val detailTransactions: List<CallToAction>
        get() = (subscriberDetails
                ?.callToActionEintrag
                ?.filterNotNull()
                ?: subscriber.callToActionEintrag?.filterNotNull()
                ?: emptyList<CallToAction>())

    fun getPLZAndLocationName(): String =
            subscriberDetails?.adresse?.let { it.anzeigeOrt ?: "" } ?: subscriber.adresse?.anzeigeOrt ?: ""

    val streetAndHNr: String
        get() = subscriberDetails?.adresse?.let { it.anzeigeStrasse ?: "" }
                ?: subscriber.adresse?.anzeigeStrasse ?: ""

    /**
     * Whether details exist decides the source. If details are attached but have no bewertung, the
     * result is false even when the original subscriber allows ratings. Only the J value counts as
     * permitted.
     */
    val isRateable: Boolean
        get() {
            val details = subscriberDetails
            val permission = if (details != null) {
                details.bewertung?.darfBewertungenHaben
            } else {
                subscriber.bewertung?.darfBewertungenHaben
            }
            return permission == Ratings.DarfBewertungenHabenEnum.J
        }

    /**
     * Each kennzeichen entry is turned into text with toString and joined with ", ".
     */
    fun keywordsAsString(): String =
            subscriberDetails?.kennzeichen?.joinToString { ch -> ch.toString() }
                    ?: subscriber.kennzeichen?.joinToString { ch -> ch.toString() } ?: ""

    override fun name(): String = subscriberDetails?.anzeigeName ?: subscriber.anzeigeName ?: ""

    fun openStatus(): OpenStatus =
            OpenStatus.forStringValue(
                    (subscriberDetails?.oeffnungszeiten?.dynamischeAnzeigeLang
                            ?: (subscriber.oeffnungszeiten?.dynamischeAnzeigeLang)))

    /**
     * Falls back to a newly constructed OpeningHours object rather than null, so callers need
     * hasOpeningTime to tell whether any data exists.
     */
    fun openingTimes(): OpeningHours =
            (subscriberDetails?.oeffnungszeiten
                    ?: subscriber.oeffnungszeiten
                    ?: OpeningHours())

    /**
     * Takes the first media item of type panorama, and the URL is trimmed only when it has text.
     * hasPanoramaUrl depends on this returning "" when there is none.
     */
    fun panoramaUrl(): String {
        val panoramaItem = subscriberDetails?.media?.find { media -> "panorama" == media.typ }
                ?: subscriber.media?.find { media -> "panorama" == media.typ }
        val url = panoramaItem?.url ?: ""
        if (StringFormatTool.hasText(url)) {
            return url.trim { it <= ' ' }
        }
        return url
    }

    fun paymentOptions(): List<PaymentInfo> =
            subscriberDetails?.zahlungsmoeglichkeiten ?: subscriber.zahlungsmoeglichkeiten
                    ?: ArrayList()

    /**
     * Combined phone and fax entries are never reported, because the list returned is always
     * empty.
     */
    override fun phoneFaxes(): List<Telefone> = ArrayList()

    /**
     * Keeps only entries of type "tel" with a non-blank number. The first of these becomes
     * sharePhone.
     */
    override fun phones(): List<Telefone> {
        val phoneList = ArrayList<Telefone>()
        (subscriberDetails?.kontakt ?: subscriber.kontakt)?.let { contactInfo ->
            for (telefone in Nullsafe.iterable(contactInfo.telefon)) {
                if ("tel".equals(telefone.typ, ignoreCase = true)
                        && StringFormatTool.hasText(telefone.rufnummer)) {
                    phoneList.add(telefone)
                }
            }
        }
        return phoneList
    }

    /**
     * The map is allowed only when widerspruch is explicitly N. A missing address, missing geodata
     * or a null value yields false.
     */
    val isMapAllowed: Boolean
        get() {
            val geodata = (subscriberDetails?.adresse ?: subscriber.adresse)?.geodaten
            return geodata?.widerspruch == Geodata.WiderspruchEnum.N
        }

    val printAdUrl: String
        get() {
            // Looks for the first media item of type werbegrafik, checking the details before the
            // subscriber. The URL is trimmed only when it has text.
            val printAdMedia = subscriberDetails?.media?.find { media -> "werbegrafik" == media.typ }
                    ?: subscriber.media?.find { media -> "werbegrafik" == media.typ }
            val url = printAdMedia?.url ?: ""
            if (StringFormatTool.hasText(url)) {
                return url.trim { it <= ' ' }
            }
            return url
        }

    val publisher: String
        get() = subscriberDetails?.let { it.verlagId ?: "" } ?: subscriber.verlagId ?: ""

    /**
     * The id of the details if present, otherwise of the subscriber; null if it has no text
     */
    val recUID: String?
        get() {
            // The presence of details decides the source: a details record with a blank id yields
            // null, even if the subscriber id has text. In contrast, id() falls back to the
            // subscriber id when the details id is null.
            val details = subscriberDetails
            if (details != null) {
                return if (StringFormatTool.hasText(details.id)) details.id else null
            }
            return if (StringFormatTool.hasText(subscriber.id)) subscriber.id else null
        }

    fun shouldEmailBeHidden(): Boolean {
        // The list source is whichever record has a non-null email list. Only the first entry's
        // verstecken flag is checked, so hiding applies when it equals J.
        val email = (subscriberDetails?.kontakt?.email
                ?: subscriber.kontakt?.email)
        return email?.getOrNull(0)?.verstecken == Mail.VersteckenEnum.J
    }

    /**
     * Tests if one of the foreign ratings is from yelp and has a count greater than 0
     */
    fun shouldShowYelpRating(): Boolean {
        // Any exception during the scan is swallowed and the method then returns false.
        try {
            for (ratings in Nullsafe.iterable(subscriberReviews()?.fremdBewertung)) {
                if ("yelp".equals(ratings.name, ignoreCase = true)
                        && Nullsafe.unbox(ratings.anzahl, 0) > 0) {
                    return true
                }
            }
        } catch (ignore: Exception) {
        }

        return false
    }

    fun subscriberReviews(): Ratings? =
            subscriberDetails?.bewertung ?: subscriber.bewertung

    /**
     * Whether details have been added via [addDetailsInfo]
     */
    fun hasDetail(): Boolean {
        return subscriberDetails != null
    }

    fun hasHitItemLogo(): Boolean = StringFormatTool.hasText(logoUrl)

    override fun hasLocation(): Boolean {
        return MapDataHelper.INSTANCE.isValid(wgsCoordinates)
    }

    fun hasOpeningTime(): Boolean {
        return (subscriberDetails?.oeffnungszeiten ?: subscriber.oeffnungszeiten) != null
    }

    fun hasPanoramaUrl(): Boolean = panoramaUrl().length > 0

    fun hasShareableEmail(): Boolean = StringFormatTool.hasText(getShareEmail())

    /**
     * A video counts when either its URL or its preview (vorschau) has text and does not contain
     * ".flv". For example, a ".flv" URL paired with a valid preview still gives true.
     */
    fun hasVideo(): Boolean {
        val videoItem: MediaItem? = video()
        var hasVideo = (videoItem != null && videoItem.url != null &&
                        StringFormatTool.hasText(videoItem.url) && !videoItem.url!!.contains(
                        ".flv"))
        if (videoItem != null && videoItem.vorschau != null) {
            hasVideo =
                    hasVideo || StringFormatTool.hasText(videoItem.vorschau) &&
                            !videoItem.vorschau!!.contains(".flv")
        }
        return hasVideo
    }

    /**
     * A non-null but empty details list gives false without checking the subscriber's list.
     */
    fun hasWebRatings(): Boolean =
            (subscriberDetails?.bewertung?.fremdBewertung
                    ?: subscriber.bewertung?.fremdBewertung)?.isNotEmpty() ?: false

    fun hasWebSiteUrl(): Boolean = StringFormatTool.hasText(firstWebSiteUrl())

    override fun id(): String = subscriberDetails?.id ?: (subscriber.id ?: "")

    /**
     * The details gallery is used only when it is non-empty. Otherwise the subscriber's
     * bildergalerie items are returned, possibly as an empty list.
     */
    fun imageGallery(): List<MediaItem> {
        val imageGalleryList: List<MediaItem>? =
                subscriberDetails?.media?.filter { media ->
                    "bildergalerie" == media.typ
                }
        if (imageGalleryList != null && imageGalleryList.isNotEmpty()) {
            return imageGalleryList
        }
        val globalImageGalleryList: List<MediaItem> =
                subscriber.media?.filter { media -> "bildergalerie" == media.typ }
                        ?: emptyList<MediaItem>()
        return globalImageGalleryList
    }

    fun locationId(): String? = this.recUID

    /**
     * @return MediaItem object representing the video or null if no video media item exists
     */
    fun video(): MediaItem? =
            subscriberDetails?.media?.find { media -> "video" == media.typ }
                    ?: subscriber.media?.find { media -> "video" == media.typ }

    /**
     * These helpers are static-style utilities that work on any Ratings object, independent of a
     * hit item.
     */
    companion object {
        /**
         * Average review score.
         *
         * @param bewertung ratings object
         * @return average score or 0.0 if the ratings object or its score is null
         */
        fun getReviewsScore(bewertung: Ratings?): Float {
            val overallRating: Float? = bewertung?.bewertungGesamt
            return overallRating ?: 0f
        }

        /**
         * Converts ratings object into a list of pairs of an individual customer rating
         * and the partner ratings it belongs to.
         *
         * @param bewertung ratings object to be converted
         * @return list of pairs containing an individual customer rating & partner or an empty
         * list if there are no ratings
         */
        fun subscriberReviewsForDisplay(bewertung: Ratings?): List<Pair<PartnerRating, PartnerRatings>> {
            val subscriberRatingsForDisplay = ArrayList<Pair<PartnerRating, PartnerRatings>>()

            // Flattens the nested ratings in order. For example, partner A with two customer
            // ratings and partner B with one produce three pairs: A1, A2, B1.
            for (ratingPartner in Nullsafe.iterable(bewertung?.bewertungPartner)) {
                for (userRating in Nullsafe.iterable(ratingPartner.kundenBewertung)) {
                    subscriberRatingsForDisplay.add(Pair(userRating, ratingPartner))
                }
            }
            return subscriberRatingsForDisplay
        }
    }

    /**
     * Passes the subscriber both as the wrapped record and as the base class data value.
     */
    class WithSubscriber(
            subscriber: Subscriber,
            subscriberHitList: SubscriberHitList,
            position: Int,
            private val isTopHit: Boolean?,
            private val containsSubscriberDetails: Boolean?,
    ) : HitItem(subscriber, subscriber, subscriberHitList, position) {

        init {
            // When the flag is true, the same subscriber object is also attached as its own
            // details. Every details-first lookup then reads the same record, and hasDetail
            // returns true. A null flag is treated like false.
            if (containsSubscriberDetails == true) {
                addDetailsInfo(subscriber)
            }
        }

        fun isTopHit(): Boolean? {
            return isTopHit
        }
    }

}
