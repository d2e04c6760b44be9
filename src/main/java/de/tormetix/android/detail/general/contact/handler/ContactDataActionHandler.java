/*
 * Base for one step of the contact action chain. Each subclass checks the entry's type itself and
 * ignores requests that are not its own.
 */
package de.tormetix.android.detail.general.contact.handler;

import android.content.Context;

import de.tormetix.android.detail.general.contact.ContactData;
import de.tormetix.android.map.marker.MapMarker;

public abstract class ContactDataActionHandler {

    public abstract void handleRequest(final ContactData request, final MapMarker mapMarker,
                                       final Context context);
}
