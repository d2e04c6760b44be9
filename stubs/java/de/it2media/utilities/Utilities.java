// A stand-in of the vendor utilities library (de.it2media.utilities) for the gallery screens: only the member they call.
package de.it2media.utilities;

public final class Utilities {
    private Utilities() { }

    /**
     * The address of a media item's preview image, or "" when the item has none, so that the
     * callers fall back to the item's own URL.
     */
    public static String convertToPreviewImageUrl(String preview) {
        return preview == null ? "" : preview.trim();
    }
}
