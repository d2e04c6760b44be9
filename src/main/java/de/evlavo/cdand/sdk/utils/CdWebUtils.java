package de.evlavo.cdand.sdk.utils;

import android.net.Uri;

import de.evlavo.cdand.model.RemoteContact;
import de.evlavo.cdand.sdk.model.PostCallInfo;

public class CdWebUtils {

    private CdWebUtils() {
        // Do not call.
    }

    /**
     * Determines the detail page Uri of the contact which is connected with the given phone number.
     *
     * It is either the profile Uri of the contact (if its contact is known) or
     * a fabricated one built from the phone number.
     *
     * @param remoteContact The contact corresponding to phoneNumber; may be null
     * @param phoneNumber   The number
     * @return The uri
     */
    public static Uri determineDetailPageUri(final RemoteContact remoteContact, final String phoneNumber) {

        // A null contact and a contact without a profile Uri both lead to the fallback page.
        final Uri profileUri = remoteContact != null ? remoteContact.getProfileUri() : null;

        if (profileUri != null) {
            return profileUri;
        }

        // fall back to detail page uri
        return Uri.parse("https://www.phonebook.example/telefonnummer/" + phoneNumber);
    }

    /**
     * postCallInfo must not be null; its phone number is appended to the fallback path as given.
     */
    public static Uri determineDetailPageUri(PostCallInfo postCallInfo) {
        return determineDetailPageUri(postCallInfo.getRemoteContact(), postCallInfo.getPhoneNumber());
    }
}
