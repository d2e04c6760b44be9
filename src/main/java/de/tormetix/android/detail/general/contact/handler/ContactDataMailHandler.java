/*
 * For mail entries, starts a local-push countdown using the marker's title and subscriber ID, then
 * opens an email chooser addressed to the entry's title, which holds the address. The address must
 * match the platform's email pattern; otherwise a malformed-address toast appears and neither the
 * chooser nor tracking follows. The countdown has already started by then. ACTION_SENDTO with a
 * mailto URI limits the choice to apps that send mail.
 */
package de.tormetix.android.detail.general.contact.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;

import de.tormetix.android.R;
import de.tormetix.android.detail.general.contact.ContactData;
import de.tormetix.android.detail.general.contact.ContactDataType;
import de.tormetix.android.map.marker.MapMarker;
import de.tormetix.android.utils.ToastMaker;
import de.tormetix.android.utils.localpush.LocalPush;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class ContactDataMailHandler extends ContactDataActionHandler {

    @Override
    public void handleRequest(ContactData request, MapMarker mapMarker, Context context) {
        if (request.getType().equals(ContactDataType.MAIL)) {
            // Needs a non-null mapMarker, because its title is read here before any validation.
            LocalPush.startCountdownForLocalPush(context, request.getSubscriberID(), mapMarker.getTitle());
            sendMail(request.getTitle(), context, request.getSubscriberID());
        }
    }

    private void sendMail(String mailAddress, Context context, String subscriberID) {

        if (!Patterns.EMAIL_ADDRESS.matcher(mailAddress).matches()) {
            ToastMaker.showToastAtCenter(context, context.getString(R.string.malformed_email_address));
            return;
        }

        Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
        // The address is appended unencoded after the "mailto:" scheme.
        mailIntent.setData(Uri.parse("mailto:" + mailAddress));
        context.startActivity(Intent.createChooser(mailIntent, context.getString(R.string.detail_action_handler_send_email)));
        TrackerWrapper.trackActionWithSubscriberId("Detailseite E-Mail", subscriberID);
    }
}
