/*
 * Service level of a contact, held by ContactAO and RemoteContact.
 */
package de.evlavo.cdand.model;

public enum Tier {
    BASIC,
    PREMIUM
}
