/*
 * Mutable model of an address-book contact behind the Contact interface. As equals and hashCode
 * show, identity rests on the lookup key alone. The contact type is always PRIVATE, and the image
 * Uri is derived from the numeric id. Phone numbers and the primary number are linked:
 * setPhoneNumbers picks the primary from the list, and getFirstNumber falls back to the list.
 */
package de.evlavo.cdand.model;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class {@link LocalContact} will contain all information from the Contact in the system address book
 * which is supported, somehow, by the application.
 */
public class LocalContact implements Contact {

    /**
     * Must hold a decimal number for getImageUri, which parses it with Long.parseLong.
     */
    private String mId;
    private String mDisplayName;
    private String mDisplayNameAlternative;
    /**
     * Starts empty so getFirstNumber works before any numbers are set.
     */
    private ArrayList<PhoneNumber> mPhoneNumbers = new ArrayList<>();
    private String mLookupKey;
    private PhoneNumber mPrimaryNumber;
    /**
     * isFavorite treats exactly 1 as starred.
     */
    private int mStarred;
    private List<String> mEmails;
    private String mFirstName;
    private String mLastName;
    private String mFormattedAddress;
    private String mBirthday;
    /**
     * Stored as text and converted at the accessors, since android.net.Uri is not Serializable
     * while Contact is.
     */
    private String mWebLink;

    /**
     * Copies field by field into clonedContact; the phone number and email lists are shared, not
     * copied. setPrimaryNumber runs after setPhoneNumbers, so the source's primary replaces
     * whatever the list scan picked. The address travels through getDisplayAddress into the
     * formatted address.
     */
    public void cloneContactData(LocalContact clonedContact) {
        clonedContact.setId(this.getId());
        clonedContact.setDisplayName(this.getDisplayName());
        clonedContact.setDisplayNameAlternative(this.getDisplayNameAlternative());
        clonedContact.setFirstName(this.getFirstName());
        clonedContact.setLastName(this.getLastName());
        clonedContact.setPhoneNumbers(this.getPhoneNumbers());
        clonedContact.setLookupKey(this.getLookupKey());
        clonedContact.setPrimaryNumber(this.getPrimaryNumber());
        clonedContact.setStarred(this.getStarred());
        clonedContact.setEmails(this.getEmails());
        clonedContact.setWebLink(this.getWebLink());
        clonedContact.setFormattedAddress(this.getDisplayAddress());
        clonedContact.setBirthday(this.getBirthday());

    }

    /**
     * Compares only lookup keys, so two contacts with null keys are equal and all other fields are
     * ignored. The getClass check keeps subclasses unequal to plain instances.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocalContact that = (LocalContact) o;

        if (mLookupKey != null ? !mLookupKey.equals(that.mLookupKey) : that.mLookupKey != null)
            return false;

        return true;
    }


    /**
     * Always null; the address is only available as text via getDisplayAddress.
     */
    public Address getAddress() {
        // There is no address in local book
        return null;
    }

    public String getBirthday() {
        return mBirthday;
    }

    @Override
    public ContactType getContactType() {
        return ContactType.PRIVATE;
    }

    @Override
    public String getDisplayName() {
        return mDisplayName;
    }

    public String getDisplayNameAlternative() {
        return mDisplayNameAlternative;
    }

    public List<String> getEmails() {
        return mEmails;
    }

    public String getFirstEmail() {
        return (getEmails() != null && !getEmails().isEmpty() ? getEmails().get(0) : null);
    }

    public String getFirstName() {
        return mFirstName;
    }

    /**
     * Prefers the primary number, then the first list entry, else null.
     */
    public PhoneNumber getFirstNumber() {
        if (mPrimaryNumber != null) {
            return mPrimaryNumber;
        }
        if (!mPhoneNumbers.isEmpty()) {
            return mPhoneNumbers.get(0);
        }
        return null;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public Uri getImageUri() {
        // For id "42" this gives the contacts content Uri with 42 appended; a null or non-numeric
        // id throws NumberFormatException.
        return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(getId()));
    }

    public String getLastName() {
        return mLastName;
    }

    public String getLookupKey() {
        return mLookupKey;
    }

    public ArrayList<PhoneNumber> getPhoneNumbers() {
        return mPhoneNumbers;
    }

    public PhoneNumber getPrimaryNumber() {
        return mPrimaryNumber;
    }

    public int getStarred() {
        return mStarred;
    }

    public Uri getWebLink() {
        return mWebLink != null ? Uri.parse(mWebLink) : null;
    }

    @Override
    public int hashCode() {
        // Matches equals: hashes the lookup key, or gives 0 when it is null.
        return (mLookupKey != null ? mLookupKey.hashCode() : 0);
    }

    public boolean isFavorite() {
        return mStarred == 1;
    }

    public void setBirthday(String birthday) {
        mBirthday = birthday;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public void setDisplayNameAlternative(String displayNameAlternative) {
        mDisplayNameAlternative = displayNameAlternative;
    }

    public void setEmails(List<String> emails) {
        mEmails = emails;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setFormattedAddress(String formattedAddress) {
        mFormattedAddress = formattedAddress;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setLookupKey(String lookupKey) {
        mLookupKey = lookupKey;
    }

    /**
     * Keeps the list by reference, and the list must not be null. The full scan means the last
     * entry flagged primary wins; if no entry is flagged, the previous primary stays.
     */
    public void setPhoneNumbers(ArrayList<PhoneNumber> phoneNumbers) {
        this.mPhoneNumbers = phoneNumbers;
        for (PhoneNumber number : phoneNumbers) {
            // take the number marked as primary
            if (number.isPrimary()) {
                mPrimaryNumber = number;
            }
        }
    }

    public void setPrimaryNumber(PhoneNumber primaryNumber) {
        mPrimaryNumber = primaryNumber;
    }

    public void setStarred(int starred) {
        mStarred = starred;
    }

    public void setWebLink(Uri webLink) {
        mWebLink = webLink != null ? webLink.toString() : null;
    }

    @Override
    public String getDisplayAddress() {
        return mFormattedAddress;
    }
}
