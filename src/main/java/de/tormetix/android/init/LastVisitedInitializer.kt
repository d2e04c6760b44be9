/*
 * Rewrites the stored last visited list at startup, when connectivity is reported and the
 * installed version has been launched fewer than two times. It loads the list through JsonStorage,
 * builds a new list from its items and saves it under the same key. Any exception is only printed,
 * so startup continues.
 */
package de.tormetix.android.init

import android.content.Context
import androidx.startup.Initializer
import de.tormetix.android.data.LastVisitedItemList
import de.tormetix.android.data.SyntheticEagleAction
import de.tormetix.android.libraries.utilities.InternetConnectivityStatus
import de.tormetix.android.localtops.LegacyLastVisitedItemList
import de.tormetix.android.tools.DeviceInfo
import de.tormetix.android.tools.JsonStorage

class LastVisitedInitializer : Initializer<Any> {

    override fun create(context: Context): Any {
        // On the first launches of the installed version, rewrite the stored last visited list
        // (in reverse order), keeping only entries that have data.
        if (InternetConnectivityStatus.isInternetConnectivityAvailable()) {
            val launchCount = DeviceInfo.getAppLaunchCountInstalledVersion(context)
            // A count of 0 or 1 runs the rewrite; a count of 2 or more skips it.
            if (launchCount < 2) {
                try {
                    JsonStorage.loadFromJson(
                        context,
                        LegacyLastVisitedItemList::class.java,
                        JsonStorage.LAST_VISITED_ITEMS_LIST_LT_XML
                    ) as LegacyLastVisitedItemList?
                    (JsonStorage.loadFromJson(
                        context,
                        LastVisitedItemList::class.java,
                        JsonStorage.LAST_VISITED_ITEMS_LIST
                    ) as LastVisitedItemList?)?.also { loaded: LastVisitedItemList ->
                        val cleanedList = LastVisitedItemList(emptyList())
                        // With items at indexes 0, 1 and 2, the new list receives them as 2, 1, 0.
                        // An item that is not a SyntheticEagleAction throws ClassCastException,
                        // which is caught below, and nothing is saved.
                        for (i in loaded.size() - 1 downTo 0) {
                            (loaded.getItemAtIndex(i) as SyntheticEagleAction).also { item ->
                                if (item.hasData()) {
                                    cleanedList.addItem(item)
                                }
                            }
                        }
                        // Runs only when the stored list was found; a null load skips the whole
                        // also block.
                        JsonStorage.saveToJson(context, cleanedList, JsonStorage.LAST_VISITED_ITEMS_LIST)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return Any()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
