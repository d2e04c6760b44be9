/*
 * Unpacks the bundled POI icon archives into the map icon directory on external storage once per
 * icon version. When the stored version is below COPY_POIS_TO_SD_CARD_VERSION, the old icon
 * directories are deleted, the yellow archive and then the white archive are extracted, and the
 * version is saved. Extraction shares one ZipInputStream field: each entry is opened with
 * getNextEntry, writeFileToSdCard copies its bytes straight from that field, and closeEntry moves
 * to the next.
 */
package de.tormetix.android.async;

import android.content.Context;
import android.content.res.AssetManager;

import de.tormetix.android.R;
import de.tormetix.android.map.ExternalFilePaths;
import de.tormetix.android.utils.FileUtil;
import de.tormetix.android.utils.helpers.PreferencesHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import timber.log.Timber;

public class CopyPoisToSdcardAsyncTask extends AbstractStartupAsyncTask<Void> {

    private static final String POIS_WHITE = "pois_white.zip";
    private static final String POIS_YELLOW = "pois_yellow.zip";
    private static final int COPY_POIS_TO_SD_CARD_VERSION = 5;

    /**
     * Shared by both extraction methods; it holds a stream only while an archive is being read and
     * is reset to null afterwards.
     */
    private ZipInputStream mZipInputStream;
    private AssetManager mAssetManager;

    @Override
    protected Void doInBackground(Context context) {
        if(PreferencesHelper.readInt(context.getString(R.string.copy_pois_map_and_route_version), 0, context) < COPY_POIS_TO_SD_CARD_VERSION) {
            // Must be set before any archive is opened below.
            mAssetManager = context.getAssets();
            FileUtil.deleteRecursive(ExternalFilePaths.getMapIconsDirWhite());
            FileUtil.deleteRecursive(ExternalFilePaths.getMapIconsDirYellow());
            FileUtil.deleteRecursive(ExternalFilePaths.getSubcatIconsDir());
            // Both archives extract into the same base directory, so a white-archive file
            // overwrites a yellow-archive file at the same path.
            createDirectoryAndCallWriteFileToSdCard(POIS_YELLOW);
            createDirectoryAndCallWriteFileToSdCard(POIS_WHITE);
        }
        // Saved even when extraction failed, so a failed copy is not retried until the version
        // constant rises.
        PreferencesHelper.saveInt(context.getString(R.string.copy_pois_map_and_route_version),COPY_POIS_TO_SD_CARD_VERSION, context);
        return null;
    }

    private void createDirectoryAndCallWriteFileToSdCard(String assetName) {
        ZipEntry zipEntry;
        // Each entry name is appended to this path, e.g. "a/b.png" becomes the icons dir plus
        // "/a/b.png".
        File poiPath = ExternalFilePaths.getMapIconsDir();

        try {
            mZipInputStream = new ZipInputStream(mAssetManager.open(assetName));

            while ((zipEntry = mZipInputStream.getNextEntry()) != null) {

                String name = zipEntry.getName();
                String filePath = poiPath + File.separator + name;

                if (zipEntry.isDirectory()) {
                    // Assume directories are stored parents first then children.
                    File path = new File(filePath);
                    path.mkdirs();
                } else {
                    File newFile = new File(filePath);
                    try {
                        newFile.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Must run before closeEntry, since it reads the current entry's bytes from
                    // the shared stream.
                    writeFileToSdCard(newFile);
                }
                mZipInputStream.closeEntry();
            }
        } catch (IOException e) {
            // An IOException, including one from writeFileToSdCard, stops the rest of this
            // archive, but doInBackground still goes on to the next archive.
            Timber.e("Error while unzipping:" + e);
        } finally {
            if (mZipInputStream != null) {
                try {
                    mZipInputStream.close();
                } catch (IOException e) {
                    Timber.e("Error while closing zip:" + e);
                }
                mZipInputStream = null;
            }
        }
    }

    private void writeFileToSdCard(File newFile) throws IOException {
        FileOutputStream mFileOutputStream = null;
        BufferedOutputStream mBufferedOutputStream = null;
        int BUFFER = 1024;
        byte data[] = new byte[BUFFER];
        int currentByte;

        mFileOutputStream = new FileOutputStream(newFile);
        mBufferedOutputStream = new BufferedOutputStream(mFileOutputStream);

        try {
            // read returns -1 at the end of the current entry, not of the whole archive, so the
            // loop copies exactly one entry in chunks of up to 1024 bytes.
            while ((currentByte = mZipInputStream.read(data)) > 0) {
                mBufferedOutputStream.write(data, 0, currentByte);
            }
        } finally {
            // Closing the buffered stream flushes it and also closes the FileOutputStream beneath
            // it.
            mBufferedOutputStream.close();
        }
    }


}
