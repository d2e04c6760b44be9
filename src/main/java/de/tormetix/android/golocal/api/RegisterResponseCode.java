/*
 * Outcome codes for the register call's Response envelope.
 */
package de.tormetix.android.golocal.api;

public enum RegisterResponseCode {
    OK,
    REGISTER_FAILED
}
