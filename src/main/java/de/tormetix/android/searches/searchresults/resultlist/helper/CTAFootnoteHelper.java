package de.tormetix.android.searches.searchresults.resultlist.helper;

/**
 * Helper class with a flag for the indication, if a cta is visible in the result list or not.
 */
public class CTAFootnoteHelper {

    /**
     * Static, so the flag is shared across the whole process and stays false until it is first
     * set.
     */
    private static boolean isCtaVisible;

    public static boolean isIsCtaVisible() {
        return isCtaVisible;
    }

    public static void setIsCtaVisible(boolean isCtaVisible) {
        CTAFootnoteHelper.isCtaVisible = isCtaVisible;
    }
}
