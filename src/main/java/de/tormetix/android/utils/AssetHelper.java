package de.tormetix.android.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

/**
 * Reads a text (JSON) file from the app's assets.
 */
public class AssetHelper {

    /**
     * Returns the whole file as UTF-8 text, or null when it can't be read.
     */
    public static String loadJSONFromAsset(String fileName, Context context) {
        try (InputStream is = context.getAssets().open(fileName)) {
            byte[] buffer = new byte[is.available()];
            int read = 0;
            while (read < buffer.length) {
                int n = is.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(buffer, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Timber.e(e, "asset %s", fileName);
            return null;
        }
    }
}
