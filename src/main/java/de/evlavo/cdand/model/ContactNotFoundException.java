/*
 * Checked exception with no message or fields of its own.
 */
package de.evlavo.cdand.model;

public class ContactNotFoundException extends Exception {
}
