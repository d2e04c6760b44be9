/*
 * Holds one contact entry (its kind, display title, optional link, icon resource and subscriber
 * ID, plus extra info set after construction) and makes it Parcelable so it can travel in a Bundle
 * or Intent. The adapter renders these objects, and the handlers read their type, title and link
 * to decide what to launch.
 */
package de.tormetix.android.detail.general.contact;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactData implements Parcelable {

    /**
     * Android looks up this exact field name to rebuild instances, and it delegates to the Parcel
     * constructor.
     */
    public static final Creator<ContactData> CREATOR = new Creator<ContactData>() {
        @Override
        public ContactData createFromParcel(Parcel in) {
            return new ContactData(in);
        }

        @Override
        public ContactData[] newArray(int size) {
            return new ContactData[size];
        }
    };

    private ContactDataType type;
    private String title;
    private String link;
    private String extraInfo;
    private int iconId;
    private String subscriberID;

    /**
     * Used for entries that have a separate link; extraInfo stays null until setExtraInfo is
     * called.
     */
    public ContactData(ContactDataType type, String title, String link, int iconId, String subscriberID) {
        this.type = type;
        this.title = title;
        this.link = link;
        this.iconId = iconId;
        this.subscriberID = subscriberID;
    }

    /**
     * Leaves link null, so link-based handlers see no URL and show their malformed-URL toast for
     * such an entry.
     */
    public ContactData(ContactDataType type, String title, int iconId, String subscriberID) {
        this.type = type;
        this.title = title;
        this.iconId = iconId;
        this.subscriberID = subscriberID;
    }

    /**
     * Reads in the exact order writeToParcel writes: title, link, iconId, subscriberID, type,
     * extraInfo. Changing one side without the other shifts every later field.
     */
    protected ContactData(Parcel in) {
        title = in.readString();
        link = in.readString();
        iconId = in.readInt();
        subscriberID = in.readString();
        type = (ContactDataType) in.readSerializable();
        extraInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(link);
        dest.writeInt(iconId);
        dest.writeString(subscriberID);
        // The enum goes through Java serialization; a null type is written as null and reads back
        // as null.
        dest.writeSerializable(type);
        dest.writeString(extraInfo);
    }

    @Override
    public int describeContents() {
        // Nothing here holds file descriptors, so no content flags are reported.
        return 0;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public ContactDataType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getIconId() {
        return iconId;
    }

    public String getSubscriberID() {
        return subscriberID;
    }
}
