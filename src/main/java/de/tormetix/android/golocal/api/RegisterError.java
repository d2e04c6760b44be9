/*
 * Reasons a registration can be refused, covering email and user name checks.
 */
package de.tormetix.android.golocal.api;

public enum RegisterError {
    EMAIL_MISSING,
    EMAIL_INVALID,
    EMAIL_ALREADY_EXISTS,
    EMAIL_ON_BLACKLIST,
    NAME_TOO_SIMPLE,
    NAME_FORBIDDEN,
    NAME_ALREADY_EXISTS
}
