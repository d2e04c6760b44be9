/*
 * Kinds of search: basic, from-here and special-term searches.
 */
package de.tormetix.android.search;

public enum GSSearchStateType {
    BasicSearch,
    FromHereSearch,
    SpecialTermSearch;
}
