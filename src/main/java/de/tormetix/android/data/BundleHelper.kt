/*
 * Builds and fills Bundles that carry a hit list query and the identity of one item for detail and
 * ratings screens. Every hit-item path goes through putHitItemQuery, which first calls
 * putHitlistQuery and then adds the item id and absolute index.
 */
package de.tormetix.android.data

import android.os.Bundle
import de.tormetix.android.client.model.Ratings
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.HitListBase

/* simply a set of helper and convenience functions to fill Bundles */
object BundleHelper {
    /**
     * When the list is present, the index key is written twice: putHitItemQuery stores the item's
     * absoluteIndex, and the passed index then overwrites it under the same key.
     */
    fun getDetailBundle(hitlist: HitListBase?, index: Int, bundle: Bundle? = null): Bundle {
        val fillLoc = bundle ?: Bundle()
        hitlist?.let { putHitItemQuery(fillLoc, it.getByIndex(index)) }
        fillLoc.putInt("hitlistQueryKey_index", index)
        return fillLoc
    }

    fun getRatingsListBundle(reviews: Ratings?, hitItem: HitItemBase?): Bundle {
        val ratingsListBundle = Bundle()
        if (hitItem != null) {
            putHitItemQuery(ratingsListBundle, hitItem)
        }
        // Stored even when null, so the bundle then holds a null under KEY_REVIEWS.
        ratingsListBundle.putSerializable("KEY_REVIEWS", reviews)
        return ratingsListBundle
    }
    fun getRatingsListBundle(hitItem: HitItemBase?, atIndex: Int): Bundle {
        val ratingsListBundle = Bundle()
        if (hitItem != null) {
            putHitItemQuery(ratingsListBundle, hitItem)
        }
        ratingsListBundle.putInt("reviewIndex", atIndex)
        return ratingsListBundle
    }
    fun putHitItemQuery(bundle: Bundle, hitItem: HitItemBase?): Bundle {
        if (hitItem == null) {
            return bundle
        }
        putHitlistQuery(bundle, hitItem.hitlist)
        bundle.putString("hitlistQueryKey_itemId", hitItem.id())
        bundle.putInt("hitlistQueryKey_index", hitItem.absoluteIndex)
        return bundle
    }
    fun putHitlistQuery(bundle: Bundle, hitList: HitListBase?): Bundle {
        if (hitList != null) {
            // The list itself goes to the repository; only its query and subset end are written
            // into the bundle.
            HitlistRepository.getInstance().put(hitList)
            bundle.putParcelable("hitlistQueryKey", hitList.query)
            bundle.putInt("hitlistQueryKey_endidx", hitList.getSubsetEnd())
        }
        return bundle
    }
}
