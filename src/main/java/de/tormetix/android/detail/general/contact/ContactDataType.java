/*
 * Kinds of contact entry, which decide styling and tap action.
 */
package de.tormetix.android.detail.general.contact;

public enum ContactDataType {
    ADDRESS,
    TEL,
    FAX,
    MAIL,
    WEBSITE,
    ONLINESHOP,
    MESSENGER,
    COMMUNITY,
    PUBLIC_TRANSPORT
}
