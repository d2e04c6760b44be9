/*
 * ContentProvider whose only work is to pass the application context to IOMB.init when the system
 * creates it. Every data operation returns null or zero.
 */
package de.daltalix.lib.iomb

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * Started by the system with the process; hands the application context to [IOMB].
 */
class IOLInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // IOMB.init does nothing if a component already exists, so a repeated onCreate does not
        // rebuild the library. Returning true reports the provider as loaded.
        IOMB.init(context!!)
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
