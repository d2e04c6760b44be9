/*
 * Wraps Offer objects, given as a list or as a single offer, as LocalMessageItem hit items for an
 * LT query starting at index 0. The Nonreloading variant reports that the list cannot be
 * refreshed.
 */
package de.tormetix.android.data.hitlists

import de.tormetix.android.data.Query
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.data.hititems.LocalMessageItem
import de.cyrilin.localtops.client.model.Offer

open class LocalMessageHitList : HitListBase {

    constructor(list: List<Offer>, lt: Query.QueryLt) : super(0, list, lt)

    constructor(single: Offer, lt: Query.QueryLt) : super(0, listOf(single), lt)

    class Nonreloading(list: List<Offer>, lt: Query.QueryLt) : LocalMessageHitList(list, lt) {
        override fun canRefresh(): Boolean {
            return false
        }
    }

    override fun getHitItemFromOriginalType(o: Any?, i: Int): HitItemBase {
        return getHitItemFromOriginalType(o as Offer, i)
    }

    fun getHitItemFromOriginalType(item: Offer, i: Int): LocalMessageItem {
        return LocalMessageItem(item, this, i)
    }

    // Number of leading messages that carry record details
    override fun getMessageWithDetailCount(): Int {
        // The scan stops at the first message without record details, so later ones are not
        // counted. For example, details, details, none, details gives 2, and an empty list gives
        // 0. Each element is cast to LocalMessageItem.
        var i = 0
        while (i < list.size) {
            if (!(list[i] as LocalMessageItem).hasRecordDetails()) return i
            i++
        }
        return i
    }
}
