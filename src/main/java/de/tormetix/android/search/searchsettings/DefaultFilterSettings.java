package de.tormetix.android.search.searchsettings;

/**
 * Default specific settings for filter
 */
public class DefaultFilterSettings {
    /**
     * Item count used for the collapsed state of filter lists.
     */
    public static final int COLLAPSED_ITEM_COUNT = 3;
}
