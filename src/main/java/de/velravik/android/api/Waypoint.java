package de.velravik.android.api;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.ApiError;

import java.util.concurrent.Callable;

/**
 * Class to represent information about a waypoint.
 */
@Keep
@SuppressWarnings("checkstyle:DesignForExtension")
public final class Waypoint extends Handle {
    /**
     * Field CREATOR
     */
    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
        // Parcelable creator; each waypoint is rebuilt through the Parcel constructor.
        @Override
        public Waypoint createFromParcel(final Parcel in) {
            return new Waypoint(in);
        }

        @Override
        public Waypoint[] newArray(final int size) {
            return new Waypoint[size];
        }
    };

    static {
        // The native library must be loaded before any native method below is called.
        System.loadLibrary("msm");
    }

    private Waypoint(final int i) {
        super(i);
    }

    /**
     * Creates a new (empty) waypoint with default values.
     */
    public Waypoint() {
        super(create());
    }

    public Waypoint(final Parcel in) {
        super(in);
    }

    /**
     * Reached reflectively by Task.getResult via getDeclaredConstructor(Integer.class); keep the
     * parameter type Integer.
     */
    private Waypoint(final Integer ptr) {
        super(ptr);
    }

    /**
     * Creates a new waypoint from the information given.
     *
     * @param country name of the country
     * @param state name of the state (or region, as named in the uap)
     * @param city name of the city
     * @param zip the ZIP (postal) code of the address (optional)
     * @param street the street name of the destination
     * @param houseNo the number of the house to navigate to (i.e. "1" or 55").
     */
    public Waypoint(final String country, final String state, final String city
            , final String zip, final String street, final String houseNo) {
        // zip is optional. All parts go to the native side in one call, and the handle it returns
        // backs this waypoint.
        super(createAddressWaypoint(country, state, city, zip, street, houseNo));
    }

    /**
     * Creates a new waypoint from the information given.
     *
     * @param src Another waypoint that should be cloned
     */
    public Waypoint(final Waypoint src) {
        // Builds a new waypoint from the handle the native clone returns, instead of sharing the
        // Java object src.
        super(clone(src));
    }

    /**
     * Creates a new waypoint object with empty attributes and a zero position.
     */
    private static native int create();

    /**
     * Creates a new waypoint with values set to the information given.
     *
     * @param country name of the country
     * @param state name of the state (or region, as named in the uap)
     * @param city name of the city
     * @param zip the ZIP (postal) code of the address (optional)
     * @param street the street name of the destination
     * @param houseNo the number of the house to navigate to (i.e. "1" or 55").
     */
    private static native int createAddressWaypoint(String country
            , String state, String city, String zip, String street, String houseNo);

    /**
     * Create a waypoint object with coordinates corresponding to the last GPS position received.
     * @return The new waypoint object.
     */
    public static native Waypoint createCurrentGPSPosWaypoint();

    /**
     * Clones the waypoint object.
     */
    private static native int clone(Waypoint src);

    /**
     * Reads the waypoints stored in the given file.
     * @param name the name of the file.
     * @return The waypoints of the file.
     */
    private static native Iterable<Waypoint> getWaypointsFromFileNative(String name);
    /**
     * Reads the named file on the API thread, either directly or through ApiCallHelper, and
     * returns the iterable the native side gives.
     */
    public  static Iterable<Waypoint> getWaypointsFromFile(final String name)
    {
        Iterable<Waypoint> iter;
        if(ApiHelper.Instance().isCurrentThreadApiThread()) {
            iter = getWaypointsFromFileNative(name);
        } else {
            final ApiCallHelper<Iterable<Waypoint>> apih = new ApiCallHelper<Iterable<Waypoint>>(
                    new Callable<Iterable<Waypoint>>() {
                @Override
                public Iterable<Waypoint> call() {
                    return getWaypointsFromFileNative(name);
                }
            });
            iter = apih.execute();
        }
        return iter;
    }


    public native double getDistance();

    public native String getName();

    public native String getCountry();

    public native String getState();

    public native String getDistrict();

    public native String getCity();

    public native String getZIP();

    public native String getStreet();

    public native String getHouseNo();

    public  native String getAliasName();

    public  native ApiError setAliasName(String name);

    private native Position getPositionNative();
    /**
     * Returns internal navigator coordinates; use getWgs84Position for longitude and latitude, for
     * example before Position.sphericalDistanceTo. Dispatches through ApiCallHelper when not on
     * the API thread.
     */
    public  Position getPosition()
    {
        Position pos;
        if(ApiHelper.Instance().isCurrentThreadApiThread()) {
            pos = getPositionNative();
        } else {
            final ApiCallHelper<Position> apih = new ApiCallHelper<Position>(
                    new Callable<Position>() {
                @Override
                public Position call() {
                    return getPositionNative();
                }
            });
            pos = apih.execute();
        }
        return pos;
    }

    public native PoiCategory getPoiCategory();

    private native Position getWgs84PositionNative();
    /**
     * WGS84 counterpart of getPosition: x holds longitude and y holds latitude. Dispatched the
     * same way.
     */
    public  Position getWgs84Position()
    {
        Position pos;
        if(ApiHelper.Instance().isCurrentThreadApiThread()) {
            pos = getWgs84PositionNative();
        } else {
            final ApiCallHelper<Position> apih = new ApiCallHelper<Position>(
                    new Callable<Position>() {
                @Override
                public Position call() {
                    return getWgs84PositionNative();
                }
            });
            pos = apih.execute();
        }
        return pos;
    }

    public native ApiError setName(String name);

    public native ApiError setCountry(String name);

    public native ApiError setState(String name);

    public native ApiError setDistrict(String name);

    public native ApiError setCity(String name);

    public native ApiError setZIP(String zip);

    public native ApiError setStreet(String name);

    public native ApiError setHouseNo(String houseNo);

    public native ApiError setElevation(double height);

    public native double getElevation();

    public native int getIterationIndex();

    /**
     * Gets the POI icon of this waypoint.
     *
     * @return The name of the POI icon.
     */
    public native String getPoiIcon();

    /**
     * Get waypoint attributes iterator.
     * Call directly from task thread.
     * Returns null in case of error.
     *
     * @return The return value contains additional information about this waypoint.
     */
    private native Iterable<Attribute> getAttributesNative();
    /**
     * May return null on error, so check the result before iterating. Dispatches like getPosition.
     */
    public  Iterable<Attribute> getAttributes()
    {
        Iterable<Attribute> iter;
        if(ApiHelper.Instance().isCurrentThreadApiThread()) {
            iter = getAttributesNative();
        } else {
            final ApiCallHelper<Iterable<Attribute>> apih = new ApiCallHelper<Iterable<Attribute>>(
                    new Callable<Iterable<Attribute>>() {
                @Override
                public Iterable<Attribute> call() {
                    return getAttributesNative();
                }
            });
            iter = apih.execute();
        }
        return iter;
    }

    public native double getPointDist(Waypoint p);

    public native double getPolyDist(Polygon poly);

    /**
     * Gets the POI name of this waypoint.
     */
    public native String getPoiName();

    /** Gets the extended attributes value of the given attribute name
     *  if this attribute exists in this POI.
     *  call directly from task thread.
     *
     * @param name The name of the attribute to retrieve.
     * @param ignoreCase a Boolean indicating case-sensitivity for name matching.
     * @return The requested attribute value if this exists.
     */
    public native Attribute getAttribute(String name, boolean ignoreCase);

    /**
     * Sets the POI icon of this waypoint.
     *
     * @param name The name of the POI icon.
     * @return The error code.
     */
    public  native ApiError setPoiIcon(String name);

    /**
     * Get a user attribute identified by a case-sensitive name.
     * Call directly from task thread.
     *
     * @param attributeName The name of the user-defined attribute (a key-value pair of the file).
     * @return The value of the user attribute.
     */
    public native String getUserAttribute(String attributeName);

    /**
     * sets the value of a user attribute identified by a case-sensitive name.
     * call directly from task thread.
     *
     * @param attrName The name of the user-defined attribute (a key-value pair of the file).
     * @param attrValue The value of the user-defined attribute (a key-value pair of the file).
     * @return The error code.
     */
    public native ApiError setUserAttribute(String attrName, String attrValue);

    public  native ApiError setBitmap(Bitmap bmp);

    /**
     * Expects internal coordinates; setWgs84Position takes WGS84 values, such as those from
     * Position.createWGS84Position.
     */
    public native ApiError setPosition(Position pos);
    public  native ApiError setWgs84Position(Position pos);
}
