package de.tormetix.android.search.searchsettings;

/**
 * Search settings with default values or values which will stay the same for quite a while
 */
public class DefaultSearchSettings {

    /**
     * Default radius for search in meter
     */
    public final static int DEFAULT_SEARCH_RADIUS_IN_M = 5000;
    
    
}
