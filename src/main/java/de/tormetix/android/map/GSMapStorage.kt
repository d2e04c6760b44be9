/*
 * Resolves the msmAPI folder under the app's files directory, creating it on demand, as the target
 * for map resources. A lazily created singleton derives the POI icon folder from that path, and
 * cleanResourceFolder empties the folder.
 */
package de.tormetix.android.map

import android.content.Context
import de.tormetix.android.config.ConfigurationsIntegration
import java.io.File

internal class GSMapStorage private constructor(context: Context) {
    companion object {
        private const val TAG = "GSMapStorage"

        private var instance: GSMapStorage? = null

        /**
         * Null until init has been called or when the configuration reports missing POI; otherwise
         * it is res/poi_icons/ under the storage path.
         */
        val iconPath: String?
            get() = if (instance != null && !ConfigurationsIntegration.readOrDefault(null)
                    .isMissingPoi()
            )
                instance?.iconPath
            else
                null

        fun init(context: Context) {
            // Only the first context creates the instance; later calls change nothing.
            if (instance == null) instance = GSMapStorage(context)
        }

        /**
         * For a files directory F the result is F/msmAPI/ with a trailing separator, so callers
         * append "data" or "res/" directly.
         */
        fun getStoragePathForUpdate(context: Context): String {
            val path =
                String.format(
                    "%s%smsmAPI%s",
                    context.filesDir.canonicalPath,
                    File.separator,
                    File.separator
                )
            val dir = File(path)
            if (!dir.exists()) {
                dir.mkdirs()
            }

            return path
        }

        /**
         * Deletes everything inside the folder but keeps the folder itself, because delThis is
         * false.
         */
        fun cleanResourceFolder(context: Context) {
            val map = File(getStoragePathForUpdate(context))
            if (map.isDirectory) {
                deleteDirectory(map, false)
            }
        }

        /**
         * Recursive delete whose child results are ignored; if a child survives, deleting a
         * non-empty parent fails. A null listing returns true, and a null path returns !delThis.
         */
        private fun deleteDirectory(path: File?, delThis: Boolean): Boolean {
            when {
                path == null -> return !delThis
                path.exists() -> {
                    path.listFiles()?.let { files ->
                        files.forEach { child ->
                            if (child.isDirectory) {
                                deleteDirectory(child, true)
                            } else {
                                child.delete()
                            }
                        }
                    } ?: return true
                }
            }
            return if (delThis) path!!.delete() else true
        }
    }

    // Path to pois icon
    private val iconPath: String

    init {
        val path = getStoragePathForUpdate(context)
        iconPath =
            String.format("%sres%spoi_icons%s", path, File.separator, File.separator)
    }
}
