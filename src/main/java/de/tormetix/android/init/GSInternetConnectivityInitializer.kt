/*
 * App Startup initializer that logs a debug line, initializes InternetConnectivityStatus with the
 * context and returns itself as the result. GSApiInitializer calls the same init as well.
 */
package de.tormetix.android.init

import android.content.Context
import androidx.startup.Initializer
import de.tormetix.android.libraries.utilities.InternetConnectivityStatus
import de.tormetix.android.libraries.utilities.logdebug

class GSInternetConnectivityInitializer: Initializer<GSInternetConnectivityInitializer> {
    override fun create(context: Context): GSInternetConnectivityInitializer {
        logdebug(this) { "internet connectivity check start" }
        InternetConnectivityStatus.init(context)
        return this@GSInternetConnectivityInitializer
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> =
        mutableListOf()
}
