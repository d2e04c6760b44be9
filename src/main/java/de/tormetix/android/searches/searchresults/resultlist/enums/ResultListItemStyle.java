package de.tormetix.android.searches.searchresults.resultlist.enums;

/**
 * Enum that indicates, if the style of a result list item is default or cashpoint.
 */
public enum ResultListItemStyle {
    /**
     * Only these two styles exist: the default look and the cashpoint look.
     */
    DEFAULT, CASHPOINT
}
