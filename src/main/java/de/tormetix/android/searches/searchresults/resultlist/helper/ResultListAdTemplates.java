/*
 * Maps the template name carried by an ad listing to a constant, so callers can switch on it.
 */
package de.tormetix.android.searches.searchresults.resultlist.helper;

/**
 * A list of currently possible templates for adspaces
 */
public enum ResultListAdTemplates {

    TEMPLATE_TEXT("Leadgenerierung - Anrufe"),
    TEMPLATE_FULL_IMAGE("Leadgenerierung Anrufe - KUNZE Style - Image"),
    TEMPLATE_FULLSCREEN_PPA("mobile Fullscreen PPA"),
    TEMPLATE_FULLSCREEN_IMAGE_PPA("Mobile - GS - Fullscreeen PPA - Image"),
    TEMPLATE_ARTICLE("GS - BFB - Artikelteaser"),
    NEW_STICKY_BANNER_TEMPLATE("Sticky XDAT"),
    TEMPLATE_FULL_VIDEO("TEMPLATE_FULL_VIDEO"),
    TEMPLATE_WEBVIEW("TEMPLATE_WEBVIEW");


    private final String name;

    ResultListAdTemplates(String name) {
        this.name = name;
    }

    public boolean equalsName(String otherName) {
        return name.equals(otherName);
    }

    /**
     * Returns the template string rather than the constant name, and byValue matches against it.
     */
    @Override
    public String toString() {
        return this.name;
    }

    /**
     * Exact, case-sensitive match over all constants; an unknown or null value falls back to
     * TEMPLATE_TEXT.
     */
    public static ResultListAdTemplates  byValue(String val) {
        ResultListAdTemplates[] items = ResultListAdTemplates.values();

        for (ResultListAdTemplates item : items) {
            if(item.toString().equals(val))
                return item;
        }

        // Fallback for unknown ad templates
        return TEMPLATE_TEXT;
    }

}
