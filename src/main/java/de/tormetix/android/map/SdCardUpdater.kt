/*
 * Unpacks a bundled zip asset, named data_ followed by GSMapInit.CURRENT_MSM_BUILD, into a data
 * directory, optionally on a worker thread that reports the boolean outcome to a callback.
 * doDataResourceUpdate may first wipe the directory, then removes the routing type files and
 * refuses to extract into a non-empty directory. It then streams each entry to disk after checking
 * that its path stays inside the destination. Paths are joined by plain string concatenation, so
 * targetDir must end with a slash.
 */
package de.tormetix.android.map

import android.content.res.AssetManager
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object SdCardUpdater {

    fun interface IOnDataExtracted {
        fun onDataExtractionFinished(boolean: Boolean)
    }

    // Rejects zip entries that would resolve outside the destination directory
    @Throws(Exception::class)
    fun ensureZipPathSafety(outputFile: File, destDirectory: String) {
        // Canonical paths resolve .. segments and symbolic links, so an entry such as ../x ends up
        // outside the directory and fails the prefix test.
        val destDirCanonicalPath = File(destDirectory).canonicalPath
        val outputFileCanonicalPath = outputFile.canonicalPath
        if (!outputFileCanonicalPath.startsWith(destDirCanonicalPath)) {
            throw Exception(String.format("Found Zip Path Traversal Vulnerability with %s", destDirCanonicalPath))
        }
    }

    fun startDataResourceUpdate(
        am: AssetManager,
        targetDir: String,
        forceOverwrite: Boolean,
        finishedListener: IOnDataExtracted
    ) {
        object : Thread() {
            /**
             * The callback runs on this worker thread, not on the caller's thread.
             */
            override fun run() {
                finishedListener.onDataExtractionFinished(
                    doDataResourceUpdate(
                        am, targetDir, forceOverwrite
                    )
                )
            }
        }.start()
    }

    fun createDirectory(path: String) {
        val d = File(path)
        if (!d.exists()) {
            d.mkdirs()
        }
    }

    fun deleteRecursive(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory) {
            // listFiles returns null on an I/O error; the children are then skipped, and delete()
            // below returns false for a directory that is still non-empty.
            val children = fileOrDirectory.listFiles()
            if (children != null) {
                for (child in children) {
                    deleteRecursive(child)
                }
            }
        }
        fileOrDirectory.delete()
    }

    fun doDataResourceUpdate(
        assetManager: AssetManager,
        targetDir: String,
        deleteBeforeCopy: Boolean
    ): Boolean {
        if (deleteBeforeCopy) {
            val rootDir = File(targetDir)
            this.deleteRecursive(rootDir)
            rootDir.mkdirs()
        }

        // When the routing_geocoder directory sits below res/, the data is treated as living in
        // targetDir plus res/, so the type files and the emptiness check use that location.
        var destination = targetDir
        var testdir = File(targetDir + "res/data/mapset/data/routing_geocoder")
        if (testdir.isDirectory()) {
            destination = targetDir + "res/"
        }
        FileUtils.deleteFile(destination + "data/mapset/data/routing_geocoder/types_fast.txt")
        FileUtils.deleteFile(destination + "data/mapset/data/routing_geocoder/types_slow.txt")
        FileUtils.deleteFile(destination + "data/mapset/data/routing_geocoder/types_pedestrian.txt")
        FileUtils.deleteFile(destination + "data/mapset/data/routing_geocoder/types_womo.txt")
        FileUtils.deleteFile(destination + "data/mapset/data/routing_geocoder/types_caravan.txt")
        FileUtils.deleteFile(destination + "data/mapset/data/routing_geocoder/types_bike.txt")
        FileUtils.deleteFile(destination + "data/mapset/data/routing_geocoder/types_truck.txt")
        var inputZipStream: ZipInputStream
        try {
            val files = File(destination).list()
            // Any existing entry stops extraction with false, so without deleteBeforeCopy data is
            // written only into an empty or missing directory. The type files above are removed
            // either way.
            if (files != null && files.isNotEmpty()) {
                return false
            }
            val zipname = String.format("data_%s.zip", GSMapInit.CURRENT_MSM_BUILD)
            inputZipStream = ZipInputStream(assetManager.open(zipname))
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }

        val buf = ByteArray(1024)
        var nread: Int
        try {
            while (true) {
                // nextEntry returns null after the last entry, which ends the loop.
                val entry: ZipEntry = inputZipStream.nextEntry ?: break

                val outputFile = File(destination, entry.getName())

                try {
                    ensureZipPathSafety(outputFile, destination)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    return false
                }

                val path = targetDir + entry.getName()
                if (entry.isDirectory) {
                    createDirectory(path)
                    continue
                }

                // getSize returns -1 when the size is unknown, so only entries recorded as empty
                // are skipped, and no file is created for them.
                if (entry.size == 0L) {
                    continue
                }

                // The parent directory is created here, since a file entry may come before its
                // directory entry or without one.
                val subdir = path.substring(0, path.lastIndexOf("/"))
                createDirectory(subdir)


                val fos = FileOutputStream(path)
                val bos = BufferedOutputStream(fos)
                try {
                    nread = inputZipStream.read(buf)

                    // read returns -1 at the end of the current entry, not at the end of the whole
                    // archive.
                    while (nread != -1) {
                        bos.write(buf, 0, nread)
                        nread = inputZipStream.read(buf)
                    }

                    inputZipStream.closeEntry()
                } finally {
                    bos.close()
                    fos.close()
                }
            }
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        } finally {
            // Runs on every exit, including the early return after a failed path check.
            try {
                inputZipStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
