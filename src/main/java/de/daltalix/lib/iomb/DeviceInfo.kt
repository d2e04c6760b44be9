/*
 * Reads the OS release and a device identity string from android.os.Build, each computed once on
 * first access and then cached.
 */
package de.daltalix.lib.iomb

import android.os.Build
import java.util.Locale

internal class DeviceInfo {

    val osVersion: String by lazy { Build.VERSION.RELEASE }

    /**
     * Six Build fields are joined by commas in the order listed.
     */
    val deviceDescriptor: String by lazy {
        // comma separated device descriptor
        String.format(
            Locale.US, "%s,%s,%s,%s,%s,%s",
            Build.MANUFACTURER,
            Build.MODEL,
            Build.DEVICE,
            Build.BRAND,
            Build.HARDWARE,
            Build.PRODUCT
        )
    }

}
