/*
 * Automatic consent outcomes; payloads send the ordinal, so constant order fixes the values 0 to
 * 2.
 */
package de.daltalix.lib;

enum AutoConsentState {
    SUCCESS,
    INVALID_PRECONDITION_DATA,
    INVALID_PROCESSING_DATA
}
