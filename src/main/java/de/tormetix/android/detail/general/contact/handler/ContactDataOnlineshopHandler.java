/*
 * Opens an online-shop entry's link through ACTION_VIEW after checking that it is non-empty and
 * matches the platform's web URL pattern. Otherwise the malformed-URL toast is shown and nothing
 * is launched or tracked. The URL is parsed as given, without adding a scheme, and the tracking
 * event is recorded only after the activity starts.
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

public class ContactDataOnlineshopHandler extends ContactDataActionHandler {

    @Override
    public void handleRequest(ContactData request, MapMarker mapMarker, Context context) {
        if (request.getType().equals(ContactDataType.ONLINESHOP)) {
            openShop(request.getLink(), request.getSubscriberID(), context);
        }

    }

    private void openShop(String url, String subscriberID, Context context) {

        if (TextUtils.isEmpty(url) || !Patterns.WEB_URL.matcher(url).matches()) {
            ToastMaker.showToastAtCenter(context, context.getString(R.string.malformed_url));
            return;
        }

        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        TrackerWrapper.trackActionWithSubscriberId("Detailseite Shop", subscriberID);
    }
}
