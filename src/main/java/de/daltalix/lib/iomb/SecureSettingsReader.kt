/*
 * Reads a named secure setting as a string, returning null when it is not set.
 */
package de.daltalix.lib.iomb

import android.content.ContentResolver
import android.provider.Settings

object SecureSettingsReader {

    fun getSecureSetting(contentResolver: ContentResolver, key: String): String? {
        return Settings.Secure.getString(contentResolver, key)
    }
}
