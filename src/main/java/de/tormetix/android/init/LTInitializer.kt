/*
 * App Startup initializer that logs a debug line, calls LocalTopsClient.initialize with the
 * context and returns itself as the result, with no other initializers listed as dependencies.
 */
package de.tormetix.android.init

import android.content.Context
import androidx.startup.Initializer
import de.tormetix.android.libraries.utilities.logdebug
import de.tormetix.android.localtops.LocalTopsClient

class LTInitializer: Initializer<LTInitializer> {
    override fun create(context: Context): LTInitializer {
        logdebug(this) { "LTInitializer start" }
        LocalTopsClient.initialize(context)
        return this@LTInitializer
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> =
        mutableListOf()
}
