/*
 * Carries one contact as returned by the contact lookup endpoint, which SimpleRestTemplate
 * deserializes into ContactAO arrays. All members are plain fields with getters and setters and no
 * validation, so any of them may be null. Links stay as strings here, and the directory is a
 * nested ContactDirectory whose type is a free string.
 */
package de.evlavo.cdand.model.api;

import de.evlavo.cdand.model.Address;
import de.evlavo.cdand.model.Category;
import de.evlavo.cdand.model.ContactType;
import de.evlavo.cdand.model.Location;
import de.evlavo.cdand.model.Rating;
import de.evlavo.cdand.model.Tier;

public class ContactAO {
    private Address address;
    private String bookingUrl;
    private Category[] categories;
    /**
     * Holds the id, raw value and type of the directory that supplied this contact.
     */
    private ContactDirectory directory;
    private String displayAddress;
    private String displayName;
    private String email;
    private Location location;
    /**
     * Can arrive blank; BaseCdwsApiClient.getContactsByNumber then sets it to the number that was
     * queried.
     */
    private String phoneNumber;
    /**
     * Picture, profile, booking and general links are kept as unparsed strings.
     */
    private String pictureUrl;
    private String profileUrl;
    private Rating rating;
    /**
     * Boxed, so null stands for a value the response did not give.
     */
    private Boolean rateable;
    private Tier tier;
    private ContactType type;
    private String url;

    public Address getAddress() {
        return address;
    }

    public String getBookingUrl() {
        return bookingUrl;
    }

    public Category[] getCategories() {
        return categories;
    }

    public ContactDirectory getDirectory() {
        return directory;
    }

    public String getDisplayAddress() {
        return displayAddress;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Location getLocation() {
        return location;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public Boolean getRateable() {
        return rateable;
    }

    public Rating getRating() {
        return rating;
    }

    public Tier getTier() {
        return tier;
    }

    public ContactType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setBookingUrl(String bookingUrl) {
        this.bookingUrl = bookingUrl;
    }

    public void setCategories(Category[] categories) {
        this.categories = categories;
    }

    public void setDirectory(ContactDirectory directory) {
        this.directory = directory;
    }

    public void setDisplayAddress(String displayAddress) {
        this.displayAddress = displayAddress;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setRateable(Boolean rateable) {
        this.rateable = rateable;
    }

    public void setRating(Rating rating) {
        this.rating = rating;
    }

    public void setTier(Tier tier) {
        this.tier = tier;
    }

    public void setType(ContactType type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Source directory of the contact; unlike RemoteContact.DirectoryInfo, it keeps the type as a
     * string rather than a Directory value.
     */
    public static class ContactDirectory {
        private String id;
        private String raw;
        /**
         * Used in the log message when BaseCdwsApiClient fills in a blank phone number.
         */
        private String type;

        public String getId() {
            return id;
        }

        public String getRaw() {
            return raw;
        }

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRaw(String raw) {
            this.raw = raw;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
