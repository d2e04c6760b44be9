/*
 * Describes dialog content as chainable data. list() turns a DialogData into a WithList, whose
 * setters return the same instance, and whose provider feeds rows to CustomDialogView. Providers
 * push items through UpdatedCallback.
 */
package de.tormetix.android.libraries.utilities

import de.cyrilin.app.guihelper.views.RecyclerViewComplete

class DialogData : AnyDialogData() {
  /**
   * Returns a new WithList built from this data and the given items; chain the WithList setters on
   * the result.
   */
  fun list(list: List<Any>): WithList {
    return WithList(this, list)
  }

  class WithList(data: DialogData, list: List<Any>) : AnyDialogData(data) {
    /**
     * Defaults to true, so a row tap closes the dialog unless this is switched off.
     */
    var dismissListAfterClick = true
      private set
    var listItemClick: RecyclerViewComplete.ListItemClick? = null
      private set
    /**
     * -1 is passed unchanged to the recycler setup as the item layout.
     */
    var layoutIdListItem = -1
      private set
    var hideBottomLine = false
      private set
    var hideUpperLine = false
      private set
    /**
     * Always a ListProvider over the constructor's list, assigned in init.
     */
    val provider: DatasetProvider
    fun dismissListAfterClick(dismissListAfterClick: Boolean): WithList {
      this.dismissListAfterClick = dismissListAfterClick
      return this
    }

    fun layoutIdListItem(layoutIdListItem: Int): WithList {
      this.layoutIdListItem = layoutIdListItem
      return this
    }

    fun listItemClick(listItemClick: RecyclerViewComplete.ListItemClick?): WithList {
      this.listItemClick = listItemClick
      return this
    }

    class ListProvider(val list: List<Any>) : DatasetProvider {
      /**
       * Delivers the list synchronously, once, so the callback has run before registration
       * returns.
       */
      override fun registerUpdatedCallback(callback: DatasetProvider.UpdatedCallback) {
        callback.changeDataset(list)
      }
    }

    init {
      provider = ListProvider(list)
    }
  }

  /**
   * Implementations call changeDataset whenever the items change; each call replaces the shown
   * list.
   */
  interface DatasetProvider {
    fun registerUpdatedCallback(callback: UpdatedCallback)
    interface UpdatedCallback {
      fun changeDataset(items: Iterable<Any?>?)
    }
  }
}
