/*
 * Outcome codes for removeReviewDraft, whose Response carries no payload besides this code.
 */
package de.tormetix.android.golocal.api;

public enum RemoveReviewResponseCode {
    REVIEW_DELETED,
    REVIEW_NOT_FOUND,
    LOCATION_NOT_ALLOWED,
}
