/*
 * App Startup initializer that calls AgofTracking.init with the context, a fixed string and false,
 * and declares no dependencies.
 */
package de.tormetix.android.init

import android.content.Context
import androidx.startup.Initializer
import de.tormetix.android.libraries.tracking.AgofTracking

class AgofTrackingInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        AgofTracking.init(context, "aadgelbe", false)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> =
        mutableListOf()
}
