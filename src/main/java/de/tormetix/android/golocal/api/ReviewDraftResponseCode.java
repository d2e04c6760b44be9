package de.tormetix.android.golocal.api;

/**
 * This class represents all of the possible return values that we expect as the response code from the server for
 * a review draft.
 */
public enum ReviewDraftResponseCode {
    /**
     * Only these three codes are modelled for a review draft.
     */
    OK,
    INPUT,
    NO_SESSION
}
