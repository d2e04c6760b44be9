/*
 * App Startup initializer that calls ZensusTracking.init with the context and false, returns Unit
 * and depends on no other initializer.
 */
package de.tormetix.android.init

import android.content.Context
import androidx.startup.Initializer
import de.tormetix.android.libraries.tracking.ZensusTracking

class ZensusTrackingInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        ZensusTracking.init(context, false)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> =
        mutableListOf()
}
