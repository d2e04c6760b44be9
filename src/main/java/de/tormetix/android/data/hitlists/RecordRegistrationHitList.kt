/*
 * Holds Record objects from index 0 for an LT query. When the base class asks for an item, the
 * untyped element is cast to Record and wrapped in a RecordRegistrationItem linked to this list.
 */
package de.tormetix.android.data.hitlists

import de.tormetix.android.data.Query
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.data.hititems.RecordRegistrationItem
import de.cyrilin.localtops.client.model.Record

class RecordRegistrationHitList(list: List<Record>, lt: Query.QueryLt) : HitListBase(0, list, lt) {

    override fun getHitItemFromOriginalType(o: Any?, i: Int): HitItemBase {
        return getHitItemFromOriginalType(o as Record, i)
    }

    fun getHitItemFromOriginalType(item: Record, i: Int): RecordRegistrationItem {
        return RecordRegistrationItem(item, this, i)
    }
}
