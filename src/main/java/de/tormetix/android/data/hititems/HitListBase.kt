package de.tormetix.android.data.hititems

import de.tormetix.android.data.Query
import java.util.Collections

/**
 * The init block calls the open applyClientSideFilter and getHitItemFromOriginalType before any
 * subclass property is initialized, so overrides must not rely on subclass state.
 */
abstract class HitListBase(subsetStart: Int,
                           /** The raw list of the base type.  */
                           rawListP: List<Any>, query: Query?, totalHitCount: Int = rawListP.size) : Iterable<HitItemBase> {

    /** The local copy of the used query. Never null.  */
    open val query: Query

    /** The total number of hits. This could be higher than the size of the list if not all hits where retrieved. */
    private var totalHitCount = 0

    /**
     * by may be negative, and the result is not clamped.
     */
    fun changeTotalCount(by : Int) {
        totalHitCount += by
    }

    /** The position of the subset of hits in relation to the totalHitCount. Starts counting at 0.  */
    var subsetStart = 0
        /**
         * Only init and append change this.
         */
        private set

    /** The list of hit items as the base class.  */
    protected val list: MutableList<HitItemBase>

    /** view on the private hitlist */
    private val unmodifiable: List<HitItemBase>

    /** Selected index.  */
    var selectedIndex = 0

    /** true if the client side filter was applied to the raw list.  */
    private var isClientSideFilterApplied = false

    @get:JvmName("wasHintShown")
    var wasHintShown = false
    var isFromRadiusSearch = false
        private set
    /** index of an advertised hit, -1 by default */
    var idxCurrentRetargeting = -1
    fun add(item: Any?) {
        // The new item's index is its position in the complete hit list, with subsetStart added.
        list.add(getHitItemFromOriginalType(item, subsetStart + list.size))
    }

    /**
     * implement the factory for items that are specific to the list type.
     */
    abstract fun getHitItemFromOriginalType(rawItem: Any?, index: Int): HitItemBase

    /**
     * This is to be overwritten by subclasses if they would like to clip and prepare the hit list. Part of
     * the constructing methods.
     *
     * @param rawList The raw hit list to clip.
     * @param query the query that generated this list.
     * @return the given hit list clipped or reordered. The base implementation just returns the given list.
     */
    open fun applyClientSideFilter(rawList: List<Any>, query: Query?): List<*> {
        return rawList
    }

    /**
     * used to append hits to an existing HitList, either at the end or at the start
     */
    fun append(tempHitlistToCopy: HitListBase, atEnd: Boolean ) {
        // append leaves totalHitCount unchanged.
        val newList: MutableList<HitItemBase>
        var idxStartWriteAtIndex: Int
        if (atEnd) {
            newList = list
            idxStartWriteAtIndex = newList.size
        } else {
            newList = java.util.ArrayList( tempHitlistToCopy.list.size)
            // The prepended items take the positions just before the current subset. For example,
            // subsetStart 20 with 10 incoming items writes indices 10..19 and moves subsetStart to
            // 10.
            idxStartWriteAtIndex = subsetStart - tempHitlistToCopy.list.size
            // If fewer positions than incoming items exist before the subset, subsetStart stops at
            // 0 and the negative indices are clamped to 0 by the item.
            subsetStart = Math.max(0, subsetStart - tempHitlistToCopy.list.size)
        }
        for ( h in tempHitlistToCopy.list ) {
            newList.add(getHitItemFromOriginalHitItem(h, idxStartWriteAtIndex))
            idxStartWriteAtIndex++
        }
        // Prepended items are collected first and then inserted at the front in one call, so their
        // order is kept.
        if (!atEnd) list.addAll(0, newList)
    }

    /**
     * create a specific hit item (which depends on the list class) based on the given generic one.
     */
    open fun getHitItemFromOriginalHitItem(otherHitItem: HitItemBase, resultingIndexInList: Int): HitItemBase {
        // Rebuilding from raw turns an item from another list into this list's item type.
        return getHitItemFromOriginalType(otherHitItem.raw, resultingIndexInList)
    }

    fun asIterable(): Iterable<HitItemBase> {
        return unmodifiable
    }

    /**
     * This is an unchecked cast. A wrong L fails where the result is used, not here.
     */
    fun <L : HitListBase?> asL(): L? {
        return this as L
    }

    /** true, if the original hit list is known to contain more data  */
    open fun canRefresh(): Boolean {
        return true
    }

    /**
     * @return the hitcount as shown in messages, the total hit count by default
     */
    open fun getMessageWithDetailCount(): Int {
        return getTotalHitCount()
    }

    // dumb getters / setters
    fun subsetSize(): Int =
        list.size
    val listSize: Int
        get() = list.size

    /** exclusive  */
    fun getSubsetEnd(): Int {
        // For example, subsetStart 20 with 10 items gives 30.
        return subsetStart + list.size
    }

    /** the higher value of "totalHitCount" and "sublist range"  */
    fun getTotalHitCount(): Int {
        return if (list.isEmpty()) {
            java.lang.Math.max(totalHitCount, subsetStart)
        } else {
            val subsetEnd = getSubsetEnd()
            // For example, totalHitCount 25, subsetStart 20 and 10 items give 30.
            java.lang.Math.max(java.lang.Math.max(totalHitCount, subsetStart), subsetEnd)
        }
    }

    /** the given index is relative to the complete hit list, as if there was no clipping for the subset.
     * This is the opposite of the index used to access the list (by this class). */
    fun getByIndex(index: Int): HitItemBase? {
        // For example, index 25 with subsetStart 20 reads local position 5.
        return getInSubset(index - subsetStart)
    }

    /** the given index is relative to the subset of hit items, so when accessing the "list" it's clipped.
     * null if out of "subsetStart..subsetEnd" bounds */
    fun getInSubset(subsetStartIndex: Int): HitItemBase? {
        return if (subsetStartIndex < 0 || subsetStartIndex >= list.size) null else list[subsetStartIndex]
    }

    /**
     * find the item in the given array list with given id
     *
     * @param hitItemID item to be found
     * @return null if you passed null for hitItemID, or if no matching element was found.
     */
    fun getItemById(hitItemID: String?): HitItemBase? {
        if (hitItemID == null) return null
        for ( hiBase in list ) {
            // The scan is linear and the first item with an equal id wins.
            if ( hitItemID == hiBase.id() ) {
                return hiBase
            }
        }
        return null
    }

    /**
     * return null or an url to an image.
     */
    open val adUrl: String?
        get() = null

    fun setClientSideFilterApplied(isClientSideFilterApplied: Boolean) {
        this.isClientSideFilterApplied = isClientSideFilterApplied
    }

    fun remove(index: Int) {
        // An out-of-range index is ignored and leaves every counter unchanged.
        if (index < 0 || index >= list.size) return
        list.removeAt(index)
        for (i in index until list.size) {
            // This keeps the absolute index of each later item in step with its new position.
            list.get(i).decrementIndex()
        }
        totalHitCount = totalHitCount - 1
    }

    fun hasItemLocations(): Boolean {
        for ( hi in list ) {
          if (hi.hasLocation() ) {
              return true
          }
        }
        return false
    }

    override fun iterator(): Iterator<HitItemBase> {
        // Unlike asIterable, this iterates the backing list directly.
        return list.iterator()
    }

    override fun toString(): String {
        return javaClass.simpleName + "[" + subsetStart + "-" + getSubsetEnd() + "]"
    }

    init {
        // applyClientSideFilter below still receives the query as it was passed in, which may be
        // null.
        this.query = query ?: Query.LocalQuery.localQuery()
        this.totalHitCount = totalHitCount
        this.subsetStart = subsetStart

        // subclasses may filter the raw list and mark the filter as applied
        var prefiteredRawList = applyClientSideFilter(rawListP, query)
        // if the filter was applied, the filtered list defines the counters
        if (isClientSideFilterApplied) {
            // A subclass that marks its filter as applied makes the filtered list the whole
            // result: the total becomes its size and the subset starts at 0.
            this.totalHitCount = prefiteredRawList.size
            this.subsetStart = 0
        }
        // create the actual item list from the raw data
        list = java.util.ArrayList( prefiteredRawList.size )
        selectedIndex = if (prefiteredRawList.size > 0) 0 else -1
        var idx = this.subsetStart
        for (rawItem in prefiteredRawList) {
            list.add(getHitItemFromOriginalType(rawItem, idx))
            idx++
        }
        unmodifiable = Collections.unmodifiableList(list)
        // set the flag from radius search if applicable
        try {
            // Elvis binds tighter than >, so this is true only for a radius above 0. A missing
            // radius or any exception leaves it false.
            isFromRadiusSearch = this.query.searchInfo.where?.radius ?: 0 > 0
        } catch (e: Exception) {
        }
    }
}
