/*
 * AndroidX Startup initializer that starts Wipe tracking with the configuration read from
 * ConfigurationsIntegration; it declares no dependencies, so nothing else must be initialized
 * first.
 */
package de.tormetix.android.init

import android.content.Context
import androidx.startup.Initializer
import de.tormetix.android.config.ConfigurationsIntegration
import de.tormetix.android.tracking.Wipe

class WipeTrackingInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        Wipe.init(ConfigurationsIntegration.read(context), context)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> =
        mutableListOf()
}
