/*
 * Review item for the swipe list that Android can pass in a Parcel. One constructor takes a
 * subscriber id and a last-saving date. The other takes a publishing date and review id and sets
 * the subscriber id to "". The base item id is goLocalId, falling back to subscriberId when
 * goLocalId is empty in the first constructor and when rebuilt from a Parcel. writeToParcel and
 * the Parcel constructor must keep the same field order. lastSavingDate is not written, so it is
 * null after a round trip. The selection flag travels as a byte.
 */
package de.tormetix.android.golocal;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import de.tormetix.android.views.adapters.swipe.SwipeBaseItemObject;

import java.util.Date;

public class GsReview extends SwipeBaseItemObject implements Parcelable {

    /**
     * Android uses this to rebuild items and arrays through the protected Parcel constructor.
     */
    public static final Creator<GsReview> CREATOR = new Creator<GsReview>() {
        @Override
        public GsReview createFromParcel(Parcel in) {
            return new GsReview(in);
        }

        @Override
        public GsReview[] newArray(int size) {
            return new GsReview[size];
        }
    };
    private String goLocalId;
    private String subscriberId;
    private String xDatSubscriberName;
    private int stars;
    private String reviewText;
    @Nullable
    private Date lastSavingDate;
    private String publishingDate;
    private String goLocalReviewId;

    public GsReview(String goLocalId, String subscriberId, String xDatSubscriberName, int stars, String reviewText, @Nullable Date lastSavingDate) {
        this.goLocalId = goLocalId;
        // TextUtils.isEmpty treats null as empty, so goLocalId null or "" with subscriberId "S1"
        // gives id "S1".
        super.setId(TextUtils.isEmpty(goLocalId) ? subscriberId : goLocalId);
        this.subscriberId = subscriberId;
        this.xDatSubscriberName = xDatSubscriberName;
        this.stars = stars;
        this.reviewText = reviewText;
        this.lastSavingDate = lastSavingDate;
    }

    public GsReview(String goLocalId, String xDatSubscriberName, int stars, String reviewText, String publishingDate, String goLocalReviewId) {
        this.goLocalId = goLocalId;
        // Here the id is always goLocalId, with no fallback, even when it is empty.
        super.setId(goLocalId);
        this.subscriberId = "";
        this.xDatSubscriberName = xDatSubscriberName;
        this.stars = stars;
        this.reviewText = reviewText;
        this.publishingDate = publishingDate;
        this.goLocalReviewId = goLocalReviewId;
    }

    /**
     * Reads in exactly the order writeToParcel writes: goLocalId, subscriberId, name, stars, text,
     * publishingDate, review id, then the selection byte.
     */
    protected GsReview(Parcel in) {
        this.goLocalId = in.readString();
        this.subscriberId = in.readString();
        if (TextUtils.isEmpty(this.goLocalId)) {
            super.setId(subscriberId);
        } else {
            super.setId(goLocalId);
        }
        this.xDatSubscriberName = in.readString();
        this.stars = in.readInt();
        this.reviewText = in.readString();
        this.publishingDate = in.readString();
        this.goLocalReviewId = in.readString();
        // Any nonzero byte restores the item as selected.
        super.setSelected(in.readByte() != 0);
    }

    public String getxDatSubscriberName() {
        return xDatSubscriberName;
    }

    public void setxDatSubscriberName(String xDatSubscriberName) {
        this.xDatSubscriberName = xDatSubscriberName;
    }

    public String getGoLocalId() {
        return goLocalId;
    }

    /**
     * Also replaces the base id, without the fallback to subscriberId.
     */
    public void setGoLocalId(String goLocalId) {
        this.goLocalId = goLocalId;
        super.setId(goLocalId);
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public String getReviewText() {
        return reviewText;
    }

    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    public Date getLastSavingDate() {
        return lastSavingDate;
    }

    public void setLastSavingDate(Date lastSavingDate) {
        this.lastSavingDate = lastSavingDate;
    }

    public String getPublishingDate() {
        return publishingDate;
    }

    public void setPublishingDate(String publishingDate) {
        this.publishingDate = publishingDate;
    }

    public String getGoLocalReviewId() {
        return goLocalReviewId;
    }

    public void setGoLocalReviewId(String goLocalReviewId) {
        this.goLocalReviewId = goLocalReviewId;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    /**
     * Leaves the base id unchanged, even when goLocalId is empty.
     */
    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order requires the same change in the Parcel constructor, or fields are
        // read into the wrong members.
        dest.writeString(goLocalId);
        dest.writeString(subscriberId);
        dest.writeString(xDatSubscriberName);
        dest.writeInt(stars);
        dest.writeString(reviewText);
        dest.writeString(publishingDate);
        dest.writeString(goLocalReviewId);
        // Selection is stored as 1 or 0 and read back as nonzero or zero.
        dest.writeByte((byte) (super.isSelected() ? 1 : 0));
    }
}
