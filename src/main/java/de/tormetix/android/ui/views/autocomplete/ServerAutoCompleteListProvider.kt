/*
 * Fetches place suggestions from the server asynchronously and keeps the returned Location
 * objects, so a caller can map a chosen suggestion back to its item. getSuggestList starts the
 * request, and the callback replaces the stored list. It then passes the listener one "kgs,name"
 * string per location in the same order, so a suggestion's index matches the position given to
 * getListItem.
 */
package de.tormetix.android.ui.views.autocomplete

import android.content.Context
import de.tormetix.android.client.api.GsApi
import de.tormetix.android.client.model.Location
import de.cyrilin.localtops.tools.LtCall
import de.tormetix.android.interfaces.AutoCompleteListProvider

class ServerAutoCompleteListProvider : AutoCompleteListProvider {
    private var listener: AutoCompleteListProvider.ListProviderListener? = null
    private var list: MutableList<Location> = ArrayList()

    /**
     * Returns null only when the list is empty; otherwise position must lie within the list's
     * bounds.
     */
    fun getListItem(position: Int): Location? = when {
        list.isEmpty() -> null
        else -> list[position]
    }

    override fun getSuggestList(
        text: String,
        maxResults: Int,
        l: AutoCompleteListProvider.ListProviderListener,
        context: Context?,
    ) {
        this.listener = l

        // If the call reports an exception, the callback returns before clearing, so the previous
        // list stays. Otherwise the list is cleared first, and if any nested field of the response
        // is null the listener is not called.
        GsApi().vorschlagslistenOrteLocationGetAsync(text, null, LtCall.inAnyCaseNullable { requestCallData ->
            // immediately return if an exception occurred
            if (requestCallData.exception != null) return@inAnyCaseNullable

            // clear the list of locations
            list.clear()

            // put all received locations into the list
            val getLocationSuggestions = requestCallData.model
            if (getLocationSuggestions != null) {
                val antwortLocTypeShort = getLocationSuggestions.antwort
                if (antwortLocTypeShort != null) {
                    val dataLocTypeShort = antwortLocTypeShort.daten
                    if (dataLocTypeShort != null) {
                        val locationList = dataLocTypeShort.vorschlagsort
                        if (locationList != null) {
                            // put all the locations in the global list
                            list.addAll(locationList)

                            // create new location names list for suggestions
                            val listOfLocationNames = ArrayList<String>()
                            for (location in locationList) {
                                // Example: a location with kgs "123" and name "A" yields the
                                // suggestion "123,A".
                                listOfLocationNames.add(location.kgs + "," + location.name)
                            }

                            // Return the new suggestions list
                            this.listener!!.onListProviderResult(listOfLocationNames)
                        }
                    }
                }
            }
        })
    }
}
