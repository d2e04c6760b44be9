package de.tormetix.android.golocal.api;

/**
 * This class represents all of the possible return values that we expect as the response code from the server when
 * trying to send a review.
 */
public enum ReviewResponseCode {
    /**
     * OK is the only code modelled for sending a review.
     */
    OK,
}
