/*
 * Holds Cinema objects starting at index 0 for an LT query, and turns each element into a
 * CinemaItem linked to this list when the base class asks for an item.
 */
package de.tormetix.android.data.hitlists

import de.tormetix.android.data.Query
import de.tormetix.android.data.hititems.CinemaItem
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.HitListBase
import de.cyrilin.localtops.client.model.Cinema

class CinemaHitList(list: List<Cinema>, lt: Query.QueryLt) : HitListBase(0, list, lt) {

    fun getHitItemFromOriginalType(item: Cinema, i: Int): CinemaItem {
        return CinemaItem(item, this, i)
    }

    override fun getHitItemFromOriginalType(o: Any?, i: Int): HitItemBase {
        return getHitItemFromOriginalType(o as Cinema, i)
    }
}
