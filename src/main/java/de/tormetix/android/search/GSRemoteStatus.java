/*
 * Outcomes a remote search can report, including failure kinds and an unknown state.
 */
package de.tormetix.android.search;

public enum GSRemoteStatus {
    SEARCH_RESULT_OK,
    SEARCH_RESULT_ERROR,
    SEARCH_RESULT_TIMEOUT,
    SEARCH_RESULT_OVERFLOW,
    SEARCH_RESULT_NONE_FOUND,
    SEARCH_RESULT_NO_CONNECTION,
    UNKNOWN
}
