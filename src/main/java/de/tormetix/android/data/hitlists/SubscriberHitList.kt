/*
 * Builds the subscriber hit list from a search response. On the first page, top hits become
 * placeholder subscribers marked "tophit" and are put before the regular hits. Their count is kept
 * so that hitlistSizeForDisplay can subtract it. The response constructor also takes the first
 * ad-server ad URL and any non-blank server hint. The client-side filter drops subscribers whose
 * review score is below the query's minimum rating.
 */
package de.tormetix.android.data.hitlists

import de.tormetix.android.client.model.Address
import de.tormetix.android.client.model.GetSubscriberHitlist
import de.tormetix.android.client.model.Subscriber
import de.tormetix.android.client.model.TopHit
import de.tormetix.android.data.Query
import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.libraries.utilities.StringFormatTool

class SubscriberHitList(
    startIndex: Int = 0,
    list: List<Subscriber>,
    query: Query,
    totalHits: Int = list.size,
    private val containsSubscriberDetails: Boolean? = false
) : HitListBase(startIndex, list, query, totalHits) {

    override var adUrl: String = ""
    var areaCode: String = ""
        private set
    var tophits: List<TopHit>? = null
        private set
    var serverRemark: String? = null
        private set
    /**
     * Number of top-hit placeholders at the front of the list; it stays 0 unless the list was
     * built from a response.
     */
    private var tophitsInList: Int = 0

    constructor(result: GetSubscriberHitlist, query: Query) : this(
        startIndex = result.antwort?.info?.startIndex ?: 0,
        list = compileHitlist(result),
        query = query,
        totalHits = result.antwort?.info?.trefferAnzahlGesamt ?: 0
    ) {
        // adUrl is the first ad's url, or empty text when there are no ads or that url is null.
        var adsAvailable = result.antwort?.daten?.anzeigen?.adserverAnzeige != null && result.antwort?.daten?.anzeigen?.adserverAnzeige?.isNotEmpty() == true
        val adUrl = if (adsAvailable) result.antwort?.daten?.anzeigen?.adserverAnzeige?.get(0)?.url else ""
        this.adUrl = adUrl ?: ""
        tophits = result.antwort?.daten?.anzeigen?.toptreffer
        val regularHits = result.antwort?.daten?.teilnehmer
        // This uses the same condition as compileHitlist. With startIndex 0, 10 regular hits and 2
        // top hits the list holds 12 and this is 2; with startIndex 20 it is 0.
        tophitsInList = if ((result.antwort?.info?.startIndex ?: 0) == 0 && regularHits?.isNotEmpty() == true) tophits?.size ?: 0 else 0
        val hint = result.antwort?.info?.hinweis
        if (hint != null && StringFormatTool.hasText(hint)) serverRemark = hint
    }

    override fun applyClientSideFilter(rawList: List<Any>, query: Query?): List<Subscriber> {
        val list = super.applyClientSideFilter(rawList, query).filterIsInstance<Subscriber>()
        // With no minimum rating, -1 is used, so filtering is skipped and the flag is set to
        // false.
        val minScore = query?.searchInfo?.clientSideMinRating ?: -1f
        if (minScore < 0) {
            setClientSideFilterApplied(false)
            return list
        }
        val result = ArrayList<Subscriber>(list.size)
        for (item in list) {
            // A score equal to minScore is kept, so minScore 3.5 keeps 3.5 and drops 3.4; any drop
            // sets the flag to true.
            if (HitItem.getReviewsScore(item.bewertung) >= minScore) {
                result.add(item)
            } else {
                setClientSideFilterApplied(true)
            }
        }
        return result
    }

    fun hitlistSizeForDisplay(): Int {
        // With 12 entries of which 2 are top-hit placeholders, this gives 10.
        return super.subsetSize() - tophitsInList
    }

    fun getHitItemFromOriginalType(item: Subscriber, i: Int): HitItem.WithSubscriber {
        // Top hits are recognised by the "tophit" marker that createSubscriberFromTopHit writes
        // into buab.
        val isTophit = "tophit" == item.buab
        return HitItem.WithSubscriber(item, this, i, isTophit, containsSubscriberDetails)
    }

    override fun getHitItemFromOriginalType(o: Any?, i: Int): HitItemBase {
        return getHitItemFromOriginalType(o as Subscriber, i)
    }

    companion object {
        // On the first page the top hits are put in front of the regular hits
        fun compileHitlist(result: GetSubscriberHitlist): List<Subscriber> {
            var hits = result.antwort?.daten?.teilnehmer
            // No regular hits means no top hits are added either, and an empty list is returned as
            // it is.
            if (hits == null) return emptyList()
            if (hits.isEmpty()) return hits

            // A missing startIndex counts as the first page.
            if (result.antwort?.info?.startIndex ?: 0 == 0) {
                val topTreffer = result.antwort?.daten?.anzeigen?.toptreffer
                if (topTreffer != null && !topTreffer.isEmpty()) {
                    // toMutableList makes a new list, so the response's own list is left
                    // unchanged.
                    hits = hits.toMutableList()
                    // Walking the top hits backwards while inserting at 0 keeps their order: top
                    // hits [A, B] insert B and then A, which gives A, B and then the regular hits.
                    for (hit in topTreffer.asReversed()) {
                        hits.add(0, createSubscriberFromTopHit(hit))
                    }
                }
            }
            return hits
        }

        fun createSubscriberFromTopHit(hit: TopHit): Subscriber {
            // The placeholder carries only the id, the display name, a copy of the address and the
            // marker.
            val sub = Subscriber.Modifiable()
            sub.id = hit.teilnehmerId
            sub.anzeigeName = hit.name
            sub.adresse = Address.Modifiable(hit.teilnehmerAdresse)
            sub.buab = "tophit"
            return sub
        }
    }
}
