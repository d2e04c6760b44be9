/*
 * Turns a subscriber hit-list response into a list of AtmItem entries. The start index, the
 * subscribers and the total hit count come from the response, with 0 or an empty list wherever a
 * part is missing.
 */
package de.tormetix.android.data.hitlists

import de.tormetix.android.client.model.GetSubscriberHitlist
import de.tormetix.android.client.model.Subscriber
import de.tormetix.android.data.Query
import de.tormetix.android.data.hititems.AtmItem
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.libraries.utilities.StringFormatTool

class AtmHitList(result: GetSubscriberHitlist, query: Query) : HitListBase(
    result.antwort?.info?.startIndex ?: 0,
    result.antwort?.daten?.teilnehmer ?: emptyList(),
    query,
    result.antwort?.info?.trefferAnzahlGesamt ?: 0
) {

    var serverRemark: String? = null
        private set

    init {
        val hint = result.antwort?.info?.hinweis
        // serverRemark stays null unless the response carries a hint that StringFormatTool.hasText
        // accepts.
        if (hint != null && StringFormatTool.hasText(hint)) serverRemark = hint
    }

    fun getHitItemFromOriginalType(item: Subscriber, i: Int): AtmItem {
        return AtmItem(item, this, i)
    }

    override fun getHitItemFromOriginalType(o: Any?, i: Int): HitItemBase {
        // The base class hands over untyped elements, so each one must be a Subscriber.
        return getHitItemFromOriginalType(o as Subscriber, i)
    }
}
