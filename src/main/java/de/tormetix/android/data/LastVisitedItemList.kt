package de.tormetix.android.data

import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.cyrilin.localtops.client.model.LastAction
import de.cyrilin.localtops.tools.LtStringFormats
import java.io.Serializable

/**
 * Newest items first, capped at MAX_LAST_VISITED_ITEMS.
 */
open class LastVisitedItemList(list: List<SyntheticEagleAction>?) : Serializable {

  val list: MutableList<SyntheticEagleAction> = mutableListOf()

  private fun trimList() {
    // repeat() with a negative count does nothing. With 103 items, the last 3 (the oldest) are
    // removed.
    repeat(list.size - MAX_LAST_VISITED_ITEMS) {
      list.removeAt(list.size - 1)
    }
  }

  init {
    list?.let { it ->
      this.list.addAll(it)
    }
    if (this.list.isNotEmpty()) {
      trimList()
    }
  }

  /**
   *
   * Add a SyntheticEagleAction to the start of the list
   *
   * @param item
   */
  fun addItem(item: SyntheticEagleAction) {
    // Items without data are ignored.
    if (item.hasData()) {
      list.add(0, item)
      trimList()
    }
  }

  /**
   *
   * Checks to see if the provided search object is on the list and returns the index if it exists
   *
   * @param search
   */
  fun contains(search: SyntheticEagleAction?): Int {
    // Returns -1 for a null search, a null record or a record without text. Otherwise returns the
    // index of the first item with an equal record.
    search?.subscriber?.record?.let {
      if (StringFormatTool.hasText(it)) {
        for ((index, item) in list.withIndex()) {

          if (it == item.subscriber?.record ?: "") {
            return index
          }
        }
      }
    }
    return -1
  }

  /**
   * Returns null when the index is out of range.
   */
  fun getItemAtIndex(index: Int): LastAction? {
    if (index >= 0 && index < list.size) {
      return list[index]
    }
    return null
  }

  fun removeItem(index: Int) {
    if (index >= 0 && index < list.size) {
      try {
        list.removeAt(index)
      } catch (ex: Exception) {
        // This can never really get triggered because of the extra safety checks above..
        ex.printStackTrace()
      }
    }
  }

  fun size(): Int {
    return list.size
  }

  companion object {
    private const val serialVersionUID = 8184866198185567459L

    const val MAX_LAST_VISITED_ITEMS = 100

    /**
     * Helper to check if an item should be added to the last visited item list or not
     */
    @JvmStatic
    fun <L : HitListBase, I : HitItemBase, C> shouldItemBeAddedToLastVisitedItemList(aSelectedHitItem: I?, aLastHitlist: HitListBase?): Boolean {
      // True only when both arguments are non-null and the selected item is a HitItem.
      aLastHitlist?.let {
        aSelectedHitItem?.let {
          return when (aSelectedHitItem) {
            is HitItem -> true
            else -> false
          }
        }
      }
      return false
    }

    /**
     * Reorders the list in place, newest first. Entries whose date parses to null sort last. The
     * returned list is the same backing list.
     */
    fun sortChronologically(list: LastVisitedItemList): List<SyntheticEagleAction> {
      val sorted = list.list.sortedByDescending {
        LtStringFormats.convertStringToDate(it.created) }
      list.list.clear()
      list.list.addAll(sorted)
      return list.list
    }

    @JvmStatic
    fun mergeLists(listPrimary: MutableList<LastAction>, listSecondary: List<LastAction>) {
      // Both lists are expected newest first. start only moves forward. Example: primary [10, 5],
      // secondary [7, 5] gives [10, 7, 5, 5], with ties placed after the existing primary items.
      val isz = listSecondary.size
      var start = 0

      loop@ for (i in 0..<isz) {

        listSecondary[i].let { mergeItem ->
          LtStringFormats.convertStringToDate(mergeItem.created)?.let { mergeDate ->
            while ((start < listPrimary.size) && LtStringFormats.convertStringToDate(listPrimary[start].created)?.let { !mergeDate.after(it) } == true) {
              start++
            }
          }
          // insert before the first older item, or append if there is none
          listPrimary.add(start, mergeItem)
          // The next secondary item is not newer, so the search continues after the one just
          // inserted.
          start++
        }
      }
    }

    /**
     *
     * Merges two lists of LastAction, chronologically descending.
     *
     * @param listFUP
     * @param listLVI
     */
    @JvmStatic
    fun mergeChronologically(listFUP: List<LastAction>, listLVI: LastVisitedItemList): List<LastAction> {

      val szLVI: Int = listLVI.size()
      val szFUP: Int = listFUP.size

      if ((szFUP == 0) && (szLVI == 0)) {
        return mutableListOf()
      }

      if (szLVI == 0) {
        // Returns listFUP itself, not a copy.
        return listFUP
      }
      if (szFUP == 0) {
        val return_list: MutableList<LastAction> = mutableListOf()
        listLVI.list.forEach() { return_list.add(it) }
        return return_list
      }

      // Two empty lists created.
      // We're hoping that this mergeLists won't be called too often.
      // Please do not use it if you know how to do it in a more performant way!
      val return_list: MutableList<LastAction> = mutableListOf()

      val fill_list: MutableList<LastAction> = mutableListOf()
      val merge_list: MutableList<LastAction>

      // The longer list is the base and the shorter one is merged into it.
      if (szFUP >= szLVI) {
        merge_list = fill_list
        return_list.addAll(listFUP) // that's a pass by value not reference
        fill_list.addAll(listLVI.list) // that's a pass by value not reference
      } else {
        merge_list = fill_list
        return_list.addAll(listLVI.list) // that's a pass by value not reference
        fill_list.addAll(listFUP) // that's a pass by value not reference
      }


      mergeLists(return_list, merge_list)
      // Always returns a new list.
      return mutableListOf<LastAction>().apply { addAll(return_list.toList()) }
    }
  }
}
