package de.evlavo.cdand.sdk.utils;

import android.content.Intent;
import android.net.Uri;

import de.evlavo.cdand.model.PhoneNumber;
import de.evlavo.cdand.model.RemoteContact;

import org.apache.commons.lang3.StringUtils;

public class PhoneNumberUtil extends de.evlavo.cdand.util.PhoneNumberUtil {

    /**
     * Returns the intent to start the phone application with given phone number
     * @param phoneNumber - the number to use for the dial
     * @return intent
     */
    public static Intent getCallIntent(final String phoneNumber) {
        // Explicitly set data URI scheme to 'tel' in order to ensure that
        // only telephone devices react for this intent.
        final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phoneNumber)));
        // NEW_TASK allows starting from a non-activity context. CLEAR_TOP reuses an already
        // running dialer task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * This method MUST be used to get the relevant phone number from a remote contact. It extracts the phone number
     * which is relevant for both rendering and intent usage, respectively for the PostCallInfo's phoneNumber field
     *
     * @param remoteContact the record
     * @return the phone number
     */
    public static String getRelevantPhoneNumber(final RemoteContact remoteContact) {
        // remoteContact must not be null. A contact without a first number yields an empty string
        // rather than null.
        final PhoneNumber phoneNumber = remoteContact.getFirstNumber();
        return phoneNumber != null ? phoneNumber.getNumber() : StringUtils.EMPTY;
    }
}
