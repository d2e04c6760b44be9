/*
 * Holds one call-to-action record that Gson fills from the JSON keys named in the SerializedName
 * annotations, and that Android can pass between components as a Parcel. writeToParcel and the
 * Parcel constructor move the four strings in one fixed order, and CREATOR is the entry point
 * Android uses to rebuild single instances and arrays.
 */
package de.tormetix.android.adserver.models.liw;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cta implements Parcelable {

    @SerializedName("call_to_action")
    @Expose
    private String callToAction;
    @SerializedName("quelle")
    @Expose
    private String quelle;
    @SerializedName("bezeichnung")
    @Expose
    private String bezeichnung;
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Reads the strings in exactly the order writeToParcel writes them; adding or reordering a
     * field must change both methods, or values land in the wrong fields.
     */
    protected Cta(Parcel in) {
        callToAction = in.readString();
        quelle = in.readString();
        bezeichnung = in.readString();
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(callToAction);
        dest.writeString(quelle);
        dest.writeString(bezeichnung);
        dest.writeString(id);
    }

    /**
     * Android looks up this public static field by name to unmarshal Cta objects, so it must keep
     * that name.
     */
    public static final Creator<Cta> CREATOR = new Creator<Cta>() {
        @Override
        public Cta createFromParcel(Parcel in) {
            return new Cta(in);
        }

        @Override
        public Cta[] newArray(int size) {
            return new Cta[size];
        }
    };

    /**
     * @return The callToAction
     */
    public String getCallToAction() {
        return callToAction;
    }

    /**
     * @param callToAction The call_to_action
     */
    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    /**
     * @return The quelle
     */
    public String getQuelle() {
        return quelle;
    }

    /**
     * @param quelle The quelle
     */
    public void setQuelle(String quelle) {
        this.quelle = quelle;
    }

    /**
     * @return The bezeichnung
     */
    public String getBezeichnung() {
        return bezeichnung;
    }

    /**
     * @param bezeichnung The bezeichnung
     */
    public void setBezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Zero because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
