/*
 * Kinds of user or system action that an SDK event reports.
 */
package de.evlavo.cdand.sdk.model.event;

public enum Action {

    SENT, OPENED, CLICK, SHOW_HINT, INCOMING_CALL, OUTGOING_CALL, MISSED_CALL, ACTIVATED, DEACTIVATED, UPDATE

}
