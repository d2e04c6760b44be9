/*
 * Parcelable marker that carries coordinates, title, icon name, id, address text and a distance
 * already formatted for display. Its fields move through a Parcel in a fixed order: lng, lat,
 * title, iconName, id, addressString, distance. writeToParcel and the Parcel constructor must keep
 * that same order, or the values shift into the wrong fields.
 */
package de.tormetix.android.map.marker;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

public class MapMarker implements Parcelable {
    private double lng;
    private double lat;
    private String title;
    private String iconName;
    private String id;
    private String addressString;
    private String distance;

    public MapMarker() {}

    /**
     * Copies coordinates, title, icon and id from the given marker. The address and distance are
     * rebuilt from the subscriber instead of copied. The subscriber and its getSuche() result must
     * not be null.
     */
    public MapMarker(MapMarker markerFromPreferences, TeilnehmerDTO subscriber) {
        this.setLng(markerFromPreferences.getLng());
        this.setLat(markerFromPreferences.getLat());
        this.setTitle(markerFromPreferences.getTitle());
        this.setIconName(markerFromPreferences.getIconName());
        this.setId(markerFromPreferences.getId());
        this.setAddressString(getAddressString(subscriber));
        this.setDistance(subscriber.getSuche().getEntfernungInMeter());
    }

    protected MapMarker(Parcel in) {
        lng = in.readDouble();
        lat = in.readDouble();
        title = in.readString();
        iconName = in.readString();
        id = in.readString();
        addressString = in.readString();
        distance = in.readString();
    }

    /**
     * Joins street, postal code and place with single spaces and skips any that are null. Example:
     * street null, code "12345", place "Town" gives "12345 Town". The final trim removes the
     * trailing space left when the place is null. If there is no address at all, the result is "".
     */
    private static String getAddressString(TeilnehmerDTO subscriber) {
        String address = "";

        if (subscriber.getAdresse() != null) {
            String strasse = subscriber.getAdresse().getAnzeigeStrasse();
            String plz = subscriber.getAdresse().getPlz();
            String ort = subscriber.getAdresse().getAnzeigeOrt();
            if (strasse != null)
                address += strasse + " ";
            if (plz != null)
                address += plz + " ";
            if (ort != null)
                address += ort;
            address = address.trim();
        }

        return address;
    }

    public String getAddressString (){
        return this.addressString;
    }

    public void setAddressString(String address) {
        this.addressString = address;
    }

    public String getDistance(){
        return distance;
    }

    /**
     * Stores text, not a number. 0 gives "", and 1234 gives "1.23 KM". The format uses the default
     * locale, so the decimal separator follows the device setting, for example "1,23 KM".
     */
    @SuppressLint("DefaultLocale")
    public void setDistance(double distanceInMeter){
        if(distanceInMeter == 0){
            distance = "";
        }else{
            double km = distanceInMeter / 1000;
            distance = String.format("%.2f", km) + " KM";
        }
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 0 means the parcel contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lng);
        dest.writeDouble(lat);
        dest.writeString(title);
        dest.writeString(iconName);
        dest.writeString(id);
        dest.writeString(addressString);
        dest.writeString(distance);
    }

    /**
     * Parcelable requires this static CREATOR, which the system uses to rebuild markers and arrays
     * of markers from a Parcel.
     */
    public static final Creator<MapMarker> CREATOR = new Creator<MapMarker>() {
        @Override
        public MapMarker createFromParcel(Parcel in) {
            return new MapMarker(in);
        }

        @Override
        public MapMarker[] newArray(int size) {
            return new MapMarker[size];
        }
    };

}
