package de.evlavo.cdand.model;

/**
 * Kind of contact. LocalContact always reports PRIVATE.
 */
public enum ContactType {
    /**
     * Contact is imported from local address book of device.
     */
    PRIVATE,
    /**
     * Contact is found in public directory, e.g. tormetix.de
     */
    BUSINESS,
    /**
     * Contact is an exceptional one
     */
    AUTHORITY;
}
