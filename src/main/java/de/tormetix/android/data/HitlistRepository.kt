package de.tormetix.android.data

import android.os.Parcelable
import de.tormetix.android.data.hititems.HitListBase
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Hit lists by query: the map holds only weak references, while the lru holds strong ones and so
 * keeps up to maxSize lists alive. Once a list leaves the lru, its map entry can be collected.
 */
class HitlistRepository {

    interface RepositoryKey : Parcelable

    companion object {
        /**
         * A single shared instance; only this class can replace it.
         */
        @get:JvmName("instance")
        var instance : HitlistRepository = HitlistRepository()
            private set

        fun getInstance(): HitlistRepository = instance
    }

    /**
     * Store recently used hit lists in a map (which is also used to keep the last hit list used) and an lru (sort of
     * a lru) to clear oldest used item if maxSize is exceeded
     */
    private var _lastHitlist: WeakReference<HitListBase>? = null
    val lastHitlist: WeakReference<HitListBase>?
        get() = _lastHitlist
    private val map: HashMap<RepositoryKey, WeakReference<HitListBase>> = HashMap()
    private val lru: LinkedHashSet<HitListBase> = LinkedHashSet()
    private val indexChangeScope = CoroutineScope(Dispatchers.Main)

    fun clearSelectedItemIndex() {
        indexChangeScope.launch {
            flowSelectedItemIndexInternal.emit(-1)
        }
    }

    /**
     * -1 means no item is selected.
     */
    private val flowSelectedItemIndexInternal = MutableStateFlow(-1)
    val flowSelectedItemIndex = flowSelectedItemIndexInternal.asStateFlow()

    /** Reads the current selection; setting it is the same as setSelectedItemIndex. */
    var selectedItemIndex: Int
        get() = flowSelectedItemIndex.value
        @JvmName("selectedItemIndex") set(value) = setSelectedItemIndex(value)

    // limit size of maps, entries with collected WeakReference will be removed first
    private val maxSize = 20;

    /**
     * Returns null for a null query, an unknown query, or a list that has already been collected.
     */
    fun get(query: Query?): HitListBase? {

        query?.let { key ->
            map[key]?.get()?.let { hitlist ->

                // reorder lru to get most recently used items at end of list
                if (lru.remove(hitlist)) {
                    // A LinkedHashSet keeps its first insertion order when an element is added
                    // again, so the list must be removed and re-added to move it to the end.
                    lru.add(hitlist)
                }
                // remove oldest (= longest unused) item if maxSize is already reached
                else if (lru.size >= maxSize) {

                    // first try to remove map entries with collected WeakReferences
                    if (!pruneOld()) {

                        // no collected objects removed, remove oldest item
                        lru.iterator().apply {
                            // Iteration follows insertion order, so the first element is the least
                            // recently used one.
                            if (hasNext()) {
                                next()
                                remove()
                            }
                        }
                    }
                    lru.add(hitlist)
                }
                return hitlist
            }
        }

        return null
    }

    /**
     * Drops the current last hit list from the lru and makes the newest remaining one the last,
     * restoring its stored selected index. Nothing happens if the last list was collected or is
     * not in the lru.
     */
    fun pop() {

        // remove newest item from lru and last hit from map according to lru
        _lastHitlist?.get()?.let { hitlist ->

            if (lru.remove(hitlist)) {

                var pot = lru.lastOrNull()

                pot?.let {
                    // May become null if the map has no entry for that query.
                    _lastHitlist = map[it.query]
                    CoroutineScope(Dispatchers.Main).launch {
                        flowSelectedItemIndexInternal.emit(it.selectedIndex)
                    }
                }
            }
        }
    }

    /**
     * Keys are collected first because removing from the HashMap while iterating it throws
     * ConcurrentModificationException. Returns true if any entry was removed.
     */
    private fun pruneOld(): Boolean {

        val removeKeys = ArrayList<RepositoryKey>()

        // remove keys for collected WeakReference objects
        for ((key, reference) in map) {
            if (reference.get() == null)
                removeKeys.add(key)
        }

        for (key in removeKeys)
            map.remove(key)

        return removeKeys.isNotEmpty()
    }

    fun put(itemList: HitListBase?) {

        itemList?.query?.searchInfo?.filters

        val hititem: HitListBase = itemList ?: return

        // add HitList to LRU cache
        if (lru.remove(hititem)) {

            // it was already in the lru cache, add it again at the end of the queue
            lru.add(hititem)

            // Relies on every list in the lru having a map entry for its query. Otherwise this
            // throws a NullPointerException.
            map[hititem.query]!!.let { reference ->
                if (reference.get() == null || reference.get() != hititem) {
                    // already had a hit list for this query, but the just discarded hit list is more up to date
                    _lastHitlist = WeakReference(hititem)
                    map[hititem.query] = _lastHitlist!!
                    return
                } else {
                    // it was already in the queue and reference is still up to date
                    _lastHitlist = reference
                    return
                }
            }

        } else {

            // remove oldest (= longest unused) item if maxSize is already reached
            if (lru.size >= maxSize) {

                // first try to remove map entries with collected WeakReferences
                if (!pruneOld()) {

                    // no collected objects removed, remove oldest item
                    lru.iterator().apply {
                        if (hasNext()) {
                            next()
                            remove()
                        }
                    }
                }
            }

            lru.add(hititem)
        }

        // The list passed most recently becomes the last hit list.
        _lastHitlist = WeakReference(hititem)
        map[hititem.query] = _lastHitlist!!
    }

    /**
     * Emits on the main thread, then stores the index on the current last hit list so pop() can
     * restore it.
     */
    fun setSelectedItemIndex(i: Int) {

        indexChangeScope.launch {
            flowSelectedItemIndexInternal.emit(i)
            _lastHitlist?.get()?.let {
                it.selectedIndex = i
            }
            AppEventBus.flowExtendedMapMode.emit(EExtendedMapMode.Hititem)
        }
    }

}
