/*
 * Converts a contact from the API into the app's RemoteContact. Most fields are copied as they
 * are. Helper methods turn the directory type string into a Directory enum value and a spam flag,
 * wrap a single phone string in a list, and parse URL strings into Uri objects, passing nulls
 * through.
 */
package de.evlavo.cdand.model.mapper;

import android.net.Uri;

import de.evlavo.cdand.model.Directory;
import de.evlavo.cdand.model.PhoneNumber;
import de.evlavo.cdand.model.RemoteContact;
import de.evlavo.cdand.model.api.ContactAO;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;

/**
 * Maps {@link ContactAO} to {@link RemoteContact}
 */
@EBean
public class RemoteContactMapper implements ModelMapper<ContactAO, RemoteContact> {

    private static final String ITEM_SEPARATOR = " " + (char) 0x00B7 + " ";

    /**
     * Linear scan over the enum constants comparing each name with the type string. An unmatched
     * or null type gives UNKNOWN, for example "XYZ" gives Directory.UNKNOWN.
     */
    private Directory toDirectory(final ContactAO.ContactDirectory directory) {
        for (final Directory d : Directory.values()) {
            if (d.name().equals(directory.getType())) {
                return d;
            }
        }
        return Directory.UNKNOWN;
    }

    private RemoteContact.DirectoryInfo toDirectoryInfo(final ContactAO.ContactDirectory directory) {
        final RemoteContact.DirectoryInfo directoryInfo = new RemoteContact.DirectoryInfo();
        directoryInfo.setDirectory(toDirectory(directory));
        directoryInfo.setID(directory.getId());
        directoryInfo.setRaw(directory.getRaw());
        return directoryInfo;
    }

    /**
     * A null number gives an empty list rather than null; otherwise the list holds one entry with
     * the fixed type 12.
     */
    private ArrayList<PhoneNumber> toPhoneNumbers(final String phoneNumber) {
        final ArrayList<PhoneNumber> phoneNumbers = new ArrayList<>();
        if (phoneNumber == null) {
            return phoneNumbers;
        }
        final PhoneNumber number = new PhoneNumber();
        number.setNumber(phoneNumber);
        number.setType(12);
        phoneNumbers.add(number);
        return phoneNumbers;
    }

    /**
     * This is true only when the type equals EVLAVO_SPAM's name exactly. A null type gives false.
     */
    private boolean toSpam(final ContactAO.ContactDirectory directory) {
        return Directory.EVLAVO_SPAM.name().equals(directory.getType());
    }

    /**
     * Null stays null; Uri.parse does not check the string, so malformed text still yields a Uri.
     */
    private Uri toUri(final String uri) {
        if (uri == null) {
            return null;
        }
        return Uri.parse(uri);
    }

    /**
     * The contact's directory must be non-null, because the id, the directory info and the spam
     * flag all read from it.
     */
    @Override
    public RemoteContact map(final ContactAO contact) {
        final RemoteContact remoteContact = new RemoteContact();
        remoteContact.setId(contact.getDirectory().getId());
        remoteContact.setDisplayName(contact.getDisplayName());
        remoteContact.setDisplayAddress(contact.getDisplayAddress());
        remoteContact.setContactType(contact.getType());
        remoteContact.setPhoneNumbers(toPhoneNumbers(contact.getPhoneNumber()));
        remoteContact.setImageUri(toUri(contact.getPictureUrl()));
        remoteContact.setDirectoryInfo(toDirectoryInfo(contact.getDirectory()));
        remoteContact.setAddress(contact.getAddress());
        remoteContact.setRating(contact.getRating());
        remoteContact.setSpam(toSpam(contact.getDirectory()));
        remoteContact.setCategories(contact.getCategories());
        remoteContact.setLocation(contact.getLocation());
        remoteContact.setBookingUri(toUri(contact.getBookingUrl()));
        remoteContact.setProfileUri(toUri(contact.getProfileUrl()));
        remoteContact.setUri(toUri(contact.getUrl()));
        remoteContact.setEmail(contact.getEmail());
        remoteContact.setRateable(contact.getRateable());
        remoteContact.setTier(contact.getTier());
        return remoteContact;
    }
}
