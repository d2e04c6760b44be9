/*
 * Outcome codes for the login call, read from the Response envelope that GoLocalService.login
 * returns.
 */
package de.tormetix.android.golocal.api;

public enum LoginResponseCode {
    OK,
    LOGIN_FAILED,
    USER_NOT_VALIDATED,
}
