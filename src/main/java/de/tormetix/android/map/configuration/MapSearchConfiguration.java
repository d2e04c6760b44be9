package de.tormetix.android.map.configuration;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * This class holds configuration for a map search.
 * The config is created depending on:
 * <p>
 * - The user has "explicitly" searched in a particular location (stored user location or user city in the preferences).<br>
 * - MapView has valid location coordinates (lat > 0 and lng > 0) from the {@link MapFragment} class.<br>
 * - Otherwise "Berlin" is used as search city.<br>
 */
public class MapSearchConfiguration implements Parcelable {

    /**
     * Not written to the parcel. The parcel constructor rebuilds it from searchLocation, and it is
     * null when searchLocation is null.
     */
    public LatLng latLng;
    public Location searchLocation;
    public String searchCity;
    public int searchRadius;

    /**
     * Sets the "automaticMapCentering". This flag signals the {@link MapFragment} that
     * the center of the map should be automatically set to the current search location.
     */
    public boolean automaticMapCentering;

    public MapSearchConfiguration(){}

    /**
     * Reads the fields in exactly the order writeToParcel writes them: location, city, radius,
     * centering flag. Changing one side means changing the other.
     */
    private MapSearchConfiguration(Parcel in) {
        searchLocation = in.readParcelable(Location.class.getClassLoader());
        // the location is null when only a search city was configured
        latLng = searchLocation != null ? new LatLng(searchLocation.getLatitude(), searchLocation.getLongitude()) : null;
        searchCity = in.readString();
        searchRadius = in.readInt();
        automaticMapCentering = in.readByte() != 0;
    }

    /**
     * True only when both coordinates are strictly above zero, so the 0/0 default read from
     * preferences counts as no location. searchLocation must be non-null here.
     */
    public boolean hasLocation() {
        return searchLocation.getLatitude() > 0 && searchLocation.getLongitude() > 0;
    }

    public boolean hasSearchCity() {
        return searchCity != null && !searchCity.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(searchLocation, flags);
        dest.writeString(searchCity);
        dest.writeInt(searchRadius);
        // Stored as a single byte, 1 or 0. The reader treats any non-zero byte as true.
        dest.writeByte((byte) (automaticMapCentering ? 1 : 0));
    }

    public static final Creator<MapSearchConfiguration> CREATOR = new Creator<MapSearchConfiguration>() {
        @Override
        public MapSearchConfiguration createFromParcel(Parcel in) {
            return new MapSearchConfiguration(in);
        }

        @Override
        public MapSearchConfiguration[] newArray(int size) {
            return new MapSearchConfiguration[size];
        }
    };


}
