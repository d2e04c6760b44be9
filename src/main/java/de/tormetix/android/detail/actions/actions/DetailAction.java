/*
 * Holds one entry of a detail page action list: an action key, a title, a subtitle, a drawable
 * resource id and a subscriber id, plus a CTA flag and optional partner and CTA-source strings
 * that are set afterwards. It implements Parcelable so instances can be passed through Android
 * bundles. CREATOR rebuilds them through the Parcel constructor, which reads the fields in the
 * same order that writeToParcel writes them.
 */
package de.tormetix.android.detail.actions.actions;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailAction implements Parcelable {

    private String action;
    private String actionTitle;
    private String actionSubtitle;
    private int drawableResource;
    private String subscriberID;
    private boolean isCta;
    private String externalPartnerId;
    private String ctaSource;

    public DetailAction(String action, String actionTitle, String actionSubtitle, int drawableResource, String subscriberID) {
        this.action = action;
        this.actionTitle = actionTitle;
        this.actionSubtitle = actionSubtitle;
        this.drawableResource = drawableResource;
        this.subscriberID = subscriberID;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering one side without
     * the other shifts every later value. The CTA flag arrives as a byte, and any non-zero value
     * means true.
     */
    protected DetailAction(Parcel in) {
        action = in.readString();
        actionTitle = in.readString();
        actionSubtitle = in.readString();
        drawableResource = in.readInt();
        subscriberID = in.readString();
        isCta = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(actionTitle);
        dest.writeString(actionSubtitle);
        dest.writeInt(drawableResource);
        dest.writeString(subscriberID);
        // The flag is stored as the byte 1 or 0, and the Parcel constructor decodes it again.
        dest.writeByte((byte) (isCta ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isCta() {
        return isCta;
    }

    public void setCta(boolean isCta) {
        this.isCta = isCta;
    }

    public String getAction() {
        return action;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public String getActionSubtitle() {
        return actionSubtitle;
    }

    public int getDrawableResource() {
        return drawableResource;
    }

    public String getSubscriberID() {
        return subscriberID;
    }

    public String getExternalPartnerId() {
        return externalPartnerId;
    }

    public void setExternalPartnerId(String externalPartnerId) {
        this.externalPartnerId = externalPartnerId;
    }

    public String getCtaSource() {
        return ctaSource;
    }

    public void setCtaSource(String ctaSource) {
        this.ctaSource = ctaSource;
    }

    /**
     * Required by the Parcelable contract; createFromParcel always yields a plain DetailAction.
     */
    public static final Parcelable.Creator<DetailAction> CREATOR = new Parcelable.Creator<DetailAction>() {
        @Override
        public DetailAction createFromParcel(Parcel in) {
            return new DetailAction(in);
        }

        @Override
        public DetailAction[] newArray(int size) {
            return new DetailAction[size];
        }
    };
}
