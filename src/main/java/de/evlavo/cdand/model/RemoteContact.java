/*
 * Contact built from a directory lookup, carrying display data, phone numbers, rating, spam flag
 * and the directory it came from. A fresh instance starts with an empty display name and address,
 * an empty number list and directory info set to UNKNOWN, so those getters return no nulls until a
 * setter puts one there. The directory-derived getters read through the nested DirectoryInfo and
 * tolerate it being set to null.
 */
package de.evlavo.cdand.model;

import android.net.Uri;

import java.util.ArrayList;

public class RemoteContact implements Contact {
    private String mId;
    private String mDisplayName = "";
    private String mDisplayAddress = "";
    private ArrayList<PhoneNumber> mPhoneNumbers = new ArrayList<PhoneNumber>();
    private DirectoryInfo mDirectoryInfo = new DirectoryInfo();
    private Uri mImageUri;
    private Uri mUri;
    private Rating mRating;
    private boolean isSpam = false;
    private Address mAddress;
    private String mEmail;
    private Category[] mCategories;
    private Uri mBookingUri;
    private Location mLocation;
    private Uri mProfileUri;
    /**
     * Boxed, so null means the value is not known rather than false.
     */
    private Boolean mRateable;
    private ContactType mContactType;
    private Tier mTier;

    /**
     * Copies this contact's fields onto the given contact, not the reverse; the display name and
     * booking URI are not copied, so the target keeps its own. References are handed over as they
     * are, so both contacts then share the same phone number list, DirectoryInfo, rating and
     * categories array.
     */
    public void cloneContactData(RemoteContact contact) {
        contact.setId(getId());
        contact.setContactType(getContactType());
        contact.setDirectoryInfo(getDirectoryInfo());
        contact.setPhoneNumbers(getPhoneNumbers());
        contact.setImageUri(getImageUri());
        contact.setDisplayAddress(getDisplayAddress());
        contact.setRating(getRating());
        contact.setSpam(isSpam());
        contact.setAddress(getAddress());
        contact.setCategories(getCategories());
        contact.setLocation(getLocation());
        contact.setProfileUri(getProfileUri());
        contact.setUri(getUri());
        contact.setEmail(getEmail());
        contact.setRateable(getRateable());
        contact.setTier(getTier());
    }

    @Override
    public Address getAddress() {
        return mAddress;
    }

    public Uri getBookingUri() {
        return mBookingUri;
    }

    public Category[] getCategories() {
        return mCategories;
    }

    @Override
    public ContactType getContactType() {
        return mContactType;
    }

    /**
     * A null DirectoryInfo, possible through setDirectoryInfo, yields UNKNOWN here and null from
     * getDirectoryID and getRawContact.
     */
    public Directory getDirectory() {
        return mDirectoryInfo != null ? mDirectoryInfo.getDirectory() : Directory.UNKNOWN;
    }

    public String getDirectoryID() {
        return mDirectoryInfo != null ? mDirectoryInfo.getID() : null;
    }

    public DirectoryInfo getDirectoryInfo() {
        return mDirectoryInfo;
    }

    @Override
    public String getDisplayAddress() {
        return mDisplayAddress;
    }

    @Override
    public String getDisplayName() {
        return mDisplayName;
    }

    public String getEmail() {
        return mEmail;
    }

    @Override
    public PhoneNumber getFirstNumber() {
        if (mPhoneNumbers.size() > 0) {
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
        return mImageUri;
    }

    public Location getLocation() {
        return mLocation;
    }

    /**
     * The live list is returned, so changes made by the caller alter this contact.
     */
    @Override
    public ArrayList<PhoneNumber> getPhoneNumbers() {
        return mPhoneNumbers;
    }

    public Uri getProfileUri() {
        return mProfileUri;
    }

    public Boolean getRateable() {
        return mRateable;
    }

    public Rating getRating() {
        return mRating;
    }

    public String getRawContact() {
        return mDirectoryInfo != null ? mDirectoryInfo.getRaw() : null;
    }

    public Tier getTier() {
        return mTier;
    }

    public Uri getUri() {
        return mUri;
    }

    /**
     * True only when a Rating is present and its count, average and maximum are all non-null; a
     * count of zero still counts as rated.
     */
    public boolean hasRating() {
        return mRating != null && mRating.getTotalCount() != null && mRating.getAvgValue() != null && mRating.getMaxValue() != null;
    }

    public boolean isSpam() {
        return isSpam;
    }

    public void setAddress(Address a) {
        this.mAddress = a;
    }

    public void setBookingUri(Uri bookingUri) {
        this.mBookingUri = bookingUri;
    }

    public void setCategories(Category[] c) {
        this.mCategories = c;
    }

    public void setContactType(ContactType contactType) {
        this.mContactType = contactType;
    }

    public void setDirectoryInfo(DirectoryInfo directoryInfo) {
        this.mDirectoryInfo = directoryInfo;
    }

    public void setDisplayAddress(String displayAddress) {
        this.mDisplayAddress = displayAddress;
    }

    public void setDisplayName(String displayName) {
        this.mDisplayName = displayName;
    }

    public void setEmail(String e) {
        this.mEmail = e;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setImageUri(Uri imageUri) {
        this.mImageUri = imageUri;
    }

    public void setLocation(Location l) {
        this.mLocation = l;
    }

    /**
     * Replaces the list with a new one-element list instead of editing the current one, so a list
     * obtained earlier or shared through cloneContactData keeps its old entries.
     */
    public void setPhoneNumber(PhoneNumber phoneNumber) {
        mPhoneNumbers = new ArrayList<PhoneNumber>();
        mPhoneNumbers.add(phoneNumber);
    }

    public void setPhoneNumbers(ArrayList<PhoneNumber> phoneNumbers) {
        this.mPhoneNumbers = phoneNumbers;
    }

    public void setProfileUri(Uri profileUri) {
        this.mProfileUri = profileUri;
    }

    public void setRateable(Boolean rateable) {
        mRateable = rateable;
    }

    public void setRating(Rating rating) {
        this.mRating = rating;
    }

    public void setSpam(boolean spam) {
        this.isSpam = spam;
    }

    public void setTier(Tier tier) {
        this.mTier = tier;
    }

    public void setUri(Uri uri) {
        this.mUri = uri;
    }

    /**
     * Identifies the source directory of a contact by id, raw value and Directory, with the
     * directory defaulting to UNKNOWN.
     */
    public static class DirectoryInfo {
        private String mID;
        private String mRaw;
        private Directory mDirectory = Directory.UNKNOWN;

        public Directory getDirectory() {
            return mDirectory;
        }

        public String getID() {
            return mID;
        }

        public String getRaw() {
            return mRaw;
        }

        public void setDirectory(Directory directory) {
            mDirectory = directory;
        }

        public void setID(String id) {
            mID = id;
        }

        public void setRaw(String raw) {
            mRaw = raw;
        }
    }
}
