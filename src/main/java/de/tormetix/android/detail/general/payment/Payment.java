/*
 * Holds one payment method's display title and its icon drawable resource id, and lets it be
 * passed between Android components as a Parcelable.
 */
package de.tormetix.android.detail.general.payment;

import android.os.Parcel;
import android.os.Parcelable;

public class Payment implements Parcelable {

    private String title;
    private int iconId;

    public Payment(String title, int iconId) {
        this.title = title;
        this.iconId = iconId;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, string first and then int; changing
     * one order without the other restores a corrupted object.
     */
    protected Payment(Parcel in) {
        title = in.readString();
        iconId = in.readInt();
    }

    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            return new Payment(in);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public int getIconId() {
        return iconId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(iconId);
    }
}
