package de.velravik.android.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.ApiError;

/**
 * Class to represent a point on coordinate plane.
 */

@SuppressWarnings("checkstyle:DesignForExtension")
@Keep
public final class Point extends Handle {

    /**
     * Lets a Point travel through a Parcel; both entries rebuild it through the Parcel constructor
     * handed on to Handle.
     */
    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
        @Override
        public Point createFromParcel(final Parcel in) {
            return new Point(in);
        }

        @Override
        public Point[] newArray(final int size) {
            return new Point[size];
        }
    };

    static {
        // Loads the native library when the class initialises, so the native methods below resolve
        // before their first call.
        System.loadLibrary("msm");
    }

    /**
     * Creates an empty point at coodrinate system origin.
     */
    public Point() {
        super(create());
    }

    /**
     * Creates a point at the given coordinates.
     *
     * @param x X-coord
     * @param y Y-coord
     */
    public Point(final int x, final int y) {
        // These are navigator coordinates, not WGS84; use setWgsCoords for longitude and latitude.
        super(createWithCoordinate(x, y));
    }

    private Point(final int i) {
        super(i);
    }

    /**
     * Task.getResult finds this constructor reflectively by its Integer parameter and makes it
     * accessible, so it must keep the boxed type even though nothing here calls it.
     */
    private Point(final Integer i) {
        super(i);
    }

    public Point(final Parcel parcel) {
        super(parcel);
    }

    /**
     * call directly from task thread.
     *
     * @return native handle of the new point
     */
     private static native int create();

    /**
     * call directly from task thread.
     *
     * @return native handle of the new point
     */
    private static native int createWithCoordinate(int x, int y);


    /**
     * call directly from task thread.
     * set new coordinates from wgs-84 values
     *
     * @param wgsLongitude wgs-84 longitude
     * @param wgsLatitude  wgs-84 latitude
     * @return error code
     */
    public native ApiError setWgsCoords(double wgsLongitude, double wgsLatitude);

    /**
     * call directly from task thread.
     * set new x-coordinate (navigator coordinates)
     *
     * @param xCoord coordinate
     * @return error code
     */
    public native ApiError setXCoord(int xCoord);

    /**
     * call directly from task thread.
     * set new y-coordinate (navigator coordinates)
     *
     * @param yCoord coordinate
     * @return error code
     */
    public native ApiError setYCoord(int yCoord);

    /**
     * call directly from task thread.
     * returns Point-Polygon distance
     *
     * @param polygon Polygon to get distance to.
     * @return distance to polygon
     */
    public native double getPolyDist(Polygon polygon);

    /**
     * call directly from task thread.
     * returns the x coordinate
     *
     * @return x coordinate
     */
    public native int getXCoord();


    /**
     * call directly from task thread.
     * returns the y coordinate
     *
     * @return y coordinate
     */
    public native int getYCoord();
}
