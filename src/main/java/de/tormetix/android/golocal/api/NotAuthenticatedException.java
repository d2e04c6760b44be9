package de.tormetix.android.golocal.api;

/**
 * Thrown when an authenticated method is called without an authenticated session.
 */
public class NotAuthenticatedException extends Exception {
}
