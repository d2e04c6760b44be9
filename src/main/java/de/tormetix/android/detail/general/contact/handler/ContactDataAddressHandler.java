/*
 * Opens the fullscreen map for address entries. The intent is built from the shared MapMarker, not
 * from the entry's text, so the map shows the marker; the entry contributes only its subscriber ID
 * for tracking.
 */
package de.tormetix.android.detail.general.contact.handler;

import android.content.Context;

import de.tormetix.android.detail.general.contact.ContactData;
import de.tormetix.android.detail.general.contact.ContactDataType;
import de.tormetix.android.map.FullscreenMapActivity;
import de.tormetix.android.map.marker.MapMarker;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class ContactDataAddressHandler extends ContactDataActionHandler {

    @Override
    public void handleRequest(ContactData request, MapMarker mapMarker, Context context) {
        if (request.getType().equals(ContactDataType.ADDRESS)) {
            openFullscreenMap(context, mapMarker, request.getSubscriberID());
        }
    }

    private void openFullscreenMap(Context context, MapMarker mapMarker, String subscriberID) {
        // Tracking runs after the activity starts, so it is skipped if startActivity throws.
        context.startActivity(FullscreenMapActivity.createFullscreenMapIntent(context, mapMarker));
        TrackerWrapper.trackActionWithSubscriberId("Detailseite Stadtplan groesser", subscriberID);
    }
}
