package de.tormetix.android.map.init;

import android.content.Context;
import android.content.res.AssetManager;

import de.tormetix.android.map.ExternalFilePaths;
import de.tormetix.android.utils.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SdCardUpdater {

    /**
     * Extracts the msm_data.zip asset below the downloaded data folder, after deleting the config
     * and cache dir. Returns false on any IOException, true otherwise.
     */
    public static boolean doDataResourceUpdate(String downloadedDataDirPath, Context context) {
        String resourcePathDirPath = downloadedDataDirPath + "/";
        String zipFileName = "msm_data.zip";

        AssetManager am = context.getAssets();

        // If routing_geocoder already exists under res, entries are extracted relative to res/
        // instead. The slashes double up, e.g. "d" becomes "d//res/".
        File downloadedDataRes = new File(resourcePathDirPath + "/res/data/mapset/data/routing_geocoder");
        if (downloadedDataRes.isDirectory())
            resourcePathDirPath += "/res/";

        // This deletion happens before extraction starts, whatever the extraction result.
        FileUtil.deleteRecursive(ExternalFilePaths.getMapSuiteMobileConfigAndCacheDir());

        // Create the new data in sd card.

        ZipInputStream zis = null;
        try {
            // open zip archive
            zis = new ZipInputStream(am.open(zipFileName));

            // create a buffer to improve copy performance later.
            byte[] buffer = new byte[1024];

            // now iterate through each item in the zip archive.
            ZipEntry zipentry = null;
            while ((zipentry = zis.getNextEntry()) != null) {
                // create the full path of the entry e.g.
                // /sdcard/Android/data

                String zipDirEntry = zipentry.getName();
                String outputDirEntry = resourcePathDirPath + zipDirEntry;
                if (zipentry.isDirectory()) {
                    new File(outputDirEntry).mkdirs();
                    continue;
                }

                // Entries with size 0 produce no file. getSize returns -1 when the size is
                // unknown, and such entries are still extracted.
                if (zipentry.getSize() == 0)
                    continue; // skip empty files

                // Parent directories come from the text before the last slash, because a file
                // entry may arrive before or without its directory entry.
                int bPosition = outputDirEntry.lastIndexOf("/");
                String bPath = outputDirEntry.substring(0, bPosition);
                new File(bPath).mkdirs();

                // for every entry we create the file, read the entry's bytes
                // and then write them to our new file
                File entryFile = new File(outputDirEntry);
                try {
                    entryFile.createNewFile();
                } catch (Exception e) {
                }
                FileOutputStream fos = new FileOutputStream(entryFile);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                try {
                    int read = 0;
                    // read returns -1 at the end of the current entry, which ends this loop.
                    while ((read = zis.read(buffer)) > 0) {
                        bos.write(buffer, 0, read);
                    }

                    // properly close all streams
                    zis.closeEntry();
                } finally {
                    bos.close();
                }
            }

        } catch (IOException e) {
            // Returns with "false" if an exception occurred while extracting
            // the map data
            return false;
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                }
            }
        }
        return true;
    }

}
