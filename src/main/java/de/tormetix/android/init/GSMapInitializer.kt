/*
 * App Startup initializer that first prepares GSMapStorage with the context and then constructs
 * GSMapInit. Its callback only logs the reported apiError and ignores the second argument. create
 * returns itself as the result and declares no dependencies.
 */
package de.tormetix.android.init

import android.content.Context
import androidx.startup.Initializer
import de.tormetix.android.libraries.utilities.logdebug
import de.tormetix.android.libraries.utilities.loginfo
import de.tormetix.android.map.GSMapInit
import de.tormetix.android.map.GSMapStorage

class GSMapInitializer: Initializer<GSMapInitializer> {
    override fun create(context: Context): GSMapInitializer {
        logdebug(this) { "mapInit start" }
        GSMapStorage.init(context)
        GSMapInit(context) { apiError, _ ->
            loginfo(this@GSMapInitializer) { "mapInitFinished done: $apiError" }
        }
        return this@GSMapInitializer
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> =
        mutableListOf()
}
