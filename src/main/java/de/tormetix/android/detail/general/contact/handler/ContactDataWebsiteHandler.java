package de.tormetix.android.detail.general.contact.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import de.tormetix.android.R;
import de.tormetix.android.detail.general.contact.ContactData;
import de.tormetix.android.detail.general.contact.ContactDataType;
import de.tormetix.android.map.marker.MapMarker;
import de.tormetix.android.utils.ToastMaker;
import de.tormetix.android.utils.localpush.LocalPush;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class ContactDataWebsiteHandler extends ContactDataActionHandler {

    @Override
    public void handleRequest(ContactData request, MapMarker mapMarker, Context context) {
        // Starts the local-push countdown before the URL is validated, so it also runs when the
        // link is rejected. mapMarker must be non-null.
        if (request.getType().equals(ContactDataType.WEBSITE)) {
            LocalPush.startCountdownForLocalPush(context, request.getSubscriberID(), mapMarker.getTitle());
            openWebsite(request.getLink(), context, request.getSubscriberID());
        }
    }

    /**
     * Rejected URLs show the malformed-URL toast and skip tracking. Tracking only follows a
     * started activity.
     */
    private void openWebsite(String url, Context context, String subscriberID) {

        if (TextUtils.isEmpty(url) || !Patterns.WEB_URL.matcher(url).matches()) {
            ToastMaker.showToastAtCenter(context, context.getString(R.string.malformed_url));
            return;
        }
        if (!url.matches("(?i)[a-z][a-z0-9+.-]*://.*")) {
            url = "http://" + url;
        }

        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        TrackerWrapper.trackActionWithSubscriberId("Detailseite Webadresse", subscriberID);
    }
}
