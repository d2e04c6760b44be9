/*
 * Reads the Android ID from secure settings through the context's content resolver.
 */
package de.daltalix.lib.iomb

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

@SuppressLint("HardwareIds")
internal class DeviceIdProvider(
    private val appContext: Context
) {
    /**
     * Looked up once, on first access, then cached.
     */
    private val androidId by lazy {
        Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
