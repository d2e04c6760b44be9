package de.evlavo.cdand.model;

import android.net.Uri;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A Contact will return the displayed data of a contact.
 */
public interface Contact extends Serializable {
    String getId();

    String getDisplayName();

    /**
     * Returns the address of the Contact.
     * @return {@link de.evlavo.cdand.model.Address} of the one Contact
     */
    Address getAddress();

    Uri getImageUri();

    ContactType getContactType();

    PhoneNumber getFirstNumber();

    ArrayList<PhoneNumber> getPhoneNumbers();

    /**
     * Returns the address as ready text, separate from getAddress(). LocalContact returns null
     * from getAddress().
     */
    String getDisplayAddress();
}
