/*
 * For phone entries, starts a local-push countdown, passes the entry's title to PhoneCallHandler
 * as the number to call, then records a tracking event. Because the title is used as the number,
 * phone entries must carry it there rather than in the link; this class does no format check.
 */
package de.tormetix.android.detail.general.contact.handler;

import android.content.Context;

import de.tormetix.android.detail.general.contact.ContactData;
import de.tormetix.android.detail.general.contact.ContactDataType;
import de.tormetix.android.detail.header.actionbar.call.PhoneCallHandler;
import de.tormetix.android.map.marker.MapMarker;
import de.tormetix.android.utils.localpush.LocalPush;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class ContactDataPhoneCallHandler extends ContactDataActionHandler {

    @Override
    public void handleRequest(ContactData request, MapMarker mapMarker, Context context) {
        if (request.getType().equals(ContactDataType.TEL)) {
            LocalPush.startCountdownForLocalPush(context, request.getSubscriberID(), mapMarker.getTitle());
            PhoneCallHandler.initCallWithPhoneNumber(request.getTitle(), context);
            TrackerWrapper.trackActionWithSubscriberId("Detailseite Rufnummer", request.getSubscriberID());
        }
    }
}
