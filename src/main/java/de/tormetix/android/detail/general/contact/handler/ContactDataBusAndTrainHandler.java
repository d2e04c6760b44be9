/*
 * Opens the link of a public-transport entry through ACTION_VIEW, letting any app registered for
 * that URI handle it, then records a tracking event. An empty or null link shows the malformed-URL
 * toast instead. Unlike the website and shop handlers, the link is not matched against a URL
 * pattern, so any non-empty string is parsed and launched.
 */
package de.tormetix.android.detail.general.contact.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import de.tormetix.android.R;
import de.tormetix.android.detail.general.contact.ContactData;
import de.tormetix.android.detail.general.contact.ContactDataType;
import de.tormetix.android.map.marker.MapMarker;
import de.tormetix.android.utils.ToastMaker;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class ContactDataBusAndTrainHandler extends ContactDataActionHandler {

    @Override
    public void handleRequest(ContactData request, MapMarker mapMarker, Context context) {
        if (request.getType().equals(ContactDataType.PUBLIC_TRANSPORT)) {
            openPublicTransportNavigation(request.getLink(), request.getSubscriberID(), context);
        }
    }

    private void openPublicTransportNavigation(String link, String subscriberID, Context context) {

        if (TextUtils.isEmpty(link)) {
            ToastMaker.showToastAtCenter(context, context.getString(R.string.malformed_url));
            return;
        }

        // Tracking follows the launch, so it is recorded only when startActivity returns normally.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        TrackerWrapper.trackActionWithSubscriberId("Detailseite-Reiseauskunft-DB", subscriberID);
    }
}
