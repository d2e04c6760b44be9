/*
 * Opens a community entry's link through ACTION_VIEW after checking that it is non-empty and
 * matches the platform's web URL pattern. If either check fails, the malformed-URL toast appears
 * and nothing is launched or tracked. The whole ContactData is passed down only so its subscriber
 * ID can be read for tracking. No scheme is added here, so the URL is parsed exactly as given.
 */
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
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class ContactDataCommunityHandler extends ContactDataActionHandler{

    @Override
    public void handleRequest(ContactData request, MapMarker mapMarker, Context context) {
        if (request.getType().equals(ContactDataType.COMMUNITY)) {
            openWebsite(request.getLink(), context, request);
        }
    }

    private void openWebsite(String url, Context context, ContactData request) {

        if (TextUtils.isEmpty(url) || !Patterns.WEB_URL.matcher(url).matches()) {
            ToastMaker.showToastAtCenter(context, context.getString(R.string.malformed_url));
            return;
        }

        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        TrackerWrapper.trackActionWithSubscriberId("Detailseite Social Media", request.getSubscriberID());
    }
}
