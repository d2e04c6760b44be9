/*
 * Converts a RawEvent into an SdkEvent by deserializing each JSON remote contact with a shared
 * Gson instance, Base64-decoding any raw contact it carries into a UTF-8 string, and choosing the
 * phone number the event is about. Without serialized contacts both lists stay null and the
 * event's own phone number is used.
 */
package de.evlavo.cdand.sdk.model.event;

import android.util.Base64;

import com.google.gson.Gson;

import de.evlavo.cdand.model.RemoteContact;
import de.evlavo.cdand.sdk.utils.PhoneNumberUtil;
import de.evlavo.cdand.util.GsonFactory;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SdkEventMapper {

    private static final Gson gson = GsonFactory.get();

    private SdkEventMapper() {
    }

    public static SdkEvent map(RawEvent sdkEvent) {
        String phoneNumber = sdkEvent.getPhoneNumber();
        List<RemoteContact> remoteContacts = null;
        List<String> rawContacts = null;

        if (sdkEvent.getSerializedRemoteContacts() != null) {
            remoteContacts = new ArrayList<>();

            for (int idx = 0; idx < sdkEvent.getSerializedRemoteContacts().size(); idx++) {
                RemoteContact contact = gson.fromJson(sdkEvent.getSerializedRemoteContacts().get(idx), RemoteContact.class);
                remoteContacts.add(contact);

                String rawContact = contact.getRawContact();

                // Blank raw contacts are skipped, so rawContacts can be shorter than
                // remoteContacts, and it stays null when no contact has one.
                if (StringUtils.isNotBlank(rawContact)) {
                    try {
                        rawContact = new String(Base64.decode(rawContact.getBytes(), Base64.NO_WRAP), "UTF-8");

                        if (rawContacts == null) {
                            rawContacts = new ArrayList<>();
                        }

                        rawContacts.add(rawContact);
                    } catch (UnsupportedEncodingException exception) {
                    }
                }

                // Only an alternative contact, index above 0, replaces the event's phone number;
                // for index 0 the raw event's number is kept. With contact index 2 the number
                // comes from the third contact.
                if (idx == sdkEvent.getContactIndex() && sdkEvent.getContactIndex() > 0) {
                    phoneNumber = PhoneNumberUtil.getRelevantPhoneNumber(contact);
                }
            }
        }

        return new SdkEvent(sdkEvent, phoneNumber, remoteContacts, rawContacts);
    }

}
