package de.tormetix.android.map;

import android.content.Context;

import java.io.File;

/**
 * Builds paths under the app's external files directory. Nothing here creates the directories.
 */
public class ExternalFilePaths {

    private static final String SUBCAT_ICONS_DIR = "subcat_icons";
    private static final String MAP_ICONS_DIR = "pois";
    private static final String MAP_ICONS_DIR_YELLOW = "yellow";
    private static final String MAP_ICONS_DIR_WHITE = "white";
    private static final String MAPSUITE_MOBIL_API = "msmAPI";
    private static File sdRootDir;

    /**
     * Must run before any getter. getExternalFilesDir can return null when external storage is
     * unavailable, and the paths then start with "null", e.g. "null/pois".
     */
    public static void initialize(final Context context) {
        sdRootDir = context.getExternalFilesDir(null);
    }

    /**
     * Get the directory, where all files of the app are stored.
     *
     * @return File
     */
    public static File getAppRootDirOnSDCard() {
        return sdRootDir;
    }
    /**
     * Get the directory, where the icons for the subcategories tiles are located.
     *
     * @return File
     */
    public static File getSubcatIconsDir() {
        return new File(sdRootDir + File.separator + SUBCAT_ICONS_DIR);
    }

    /**
     * Get the directory, where the icons for the markers are located.
     *
     * @return File
     */
    public static File getMapIconsDir() {
        return new File(sdRootDir + File.separator + MAP_ICONS_DIR);
    }

    /**
     * Get the directory, where the icons for the yellow parts of markers are located.
     *
     * @return File
     */
    public static File getMapIconsDirYellow() {
        // With root /r this gives /r/pois/yellow, and the white variant gives /r/pois/white.
        return new File(sdRootDir + File.separator + MAP_ICONS_DIR + File.separator + MAP_ICONS_DIR_YELLOW);
    }

    /**
     * Get the directory, where the icons for the white parts of markers are located.
     *
     * @return File
     */
    public static File getMapIconsDirWhite() {
        return new File(sdRootDir + File.separator + MAP_ICONS_DIR + File.separator + MAP_ICONS_DIR_WHITE);
    }

    public static File getMapSuiteMobileConfigAndCacheDir() {
        return new File(sdRootDir + File.separator + MAPSUITE_MOBIL_API);
    }
}
