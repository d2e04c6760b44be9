package de.velravik.android.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.ApiError;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Represents a n-dimensional Polygon.
 */
@Keep
@SuppressWarnings("checkstyle:DesignForExtension")
public final class Polygon extends Handle {

    /**
     * Parcelable creator; each polygon is rebuilt through the Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
        @Override
        public Polygon createFromParcel(final Parcel in) {
            return new Polygon(in);
        }

        @Override
        public Polygon[] newArray(final int size) {
            return new Polygon[size];
        }
    };

    static {
        // The native library must be loaded before any native method below is called.
        System.loadLibrary("msm");
    }

    /**
     * Create a new Polygon object without any values.
     */
    public Polygon() {
        super(create());
    }

    /**
     * Create a new Polygon object from the given points.
     * @param points the points of the polygon
     */
    public Polygon(final List<Point> points) {
        super(createWithPoints(points));
    }

    private Polygon(final int nativeHandle) {
        super(nativeHandle);
    }

    /**
     * Reached reflectively by Task.getResult through getDeclaredConstructor(Integer.class); keep
     * the parameter type Integer, not int.
     */
    private Polygon(final Integer i) {
        super(i);
    }

    public Polygon(final Parcel parcel) {
        super(parcel);
    }

    /**
     * Creates an empty polygon.
     *
     * @return The native handle to the newly created Polygon.
     */
     private static native int create();

    /**
     *
     * @param points The coordinates of all polypoints.
     * @return The native handle to the newly created Polygon.
     */
    private static native int createWithPoints(List<Point> points);


    /** Returns the value for the given key. dont call this method with a null key. */
    public native String getAttributeAsString(String key);

    /** Returns the value for the given key. dont call this method with a null key. */
    public native int getAttributeAsInt(String key);

    /** Returns the value for the given key. dont call this method with a null key. */
    public native double getAttributeAsDouble(String key);

    /** Sets new points for this polygon. */
    public native ApiError setPoints(List<Point> points);

    /** Returns the polygons points.
     * @return The points of this polygon. */
    public native Iterable<Point> getPoints();

    /**
     * Sets the value for the given key. dont call this method with a null key.
     * call directly from task thread.
     */
    private native ApiError setAttributeAsStringNative(final String key, final String value);

    /**
     * Sets the value for the given key. dont call this method with a null key.
     * call directly from task thread.
     */
    private native ApiError setAttributeAsIntNative(final String key, final int value);

    /**
     * Sets the value for the given key. dont call this method with a null key.
     * call directly from task thread.
     */
    private native ApiError setAttributeAsDoubleNative(final String key, final double value);

    /**
     * The native setters are meant for the task thread. On the API thread this calls the native
     * method directly; otherwise it wraps the call in a Callable and returns what
     * ApiCallHelper.execute yields. A null key must not be passed on either path.
     */
    public ApiError setAttributeAsString(final String key, final String value)
    {
        ApiError error;
        if(ApiHelper.Instance().isCurrentThreadApiThread()) {
            error = setAttributeAsStringNative(key, value);
        } else {
            // key and value are final so the anonymous Callable can capture them.
            final ApiCallHelper<ApiError> apih = new ApiCallHelper<ApiError>(
                    new Callable<ApiError>() {
                @Override
                public ApiError call() {
                    return setAttributeAsStringNative(key, value);
                }
            });
            error = apih.execute();
        }

        return error;
    }

    /**
     * Same thread dispatch as setAttributeAsString, for int values.
     */
    public ApiError setAttributeAsInt(final String key, final int value)
    {
        ApiError error;
        if(ApiHelper.Instance().isCurrentThreadApiThread()) {
            error = setAttributeAsIntNative(key, value);
        } else {
            final ApiCallHelper<ApiError> apih = new ApiCallHelper<ApiError>(
                    new Callable<ApiError>() {
                @Override
                public ApiError call() {
                    return setAttributeAsIntNative(key, value);
                }
            });
            error = apih.execute();
        }

        return error;
    }

    /**
     * Same thread dispatch as setAttributeAsString, for double values.
     */
    public ApiError setAttributeAsDouble(final String key, final double value)
    {
        ApiError error;
        if(ApiHelper.Instance().isCurrentThreadApiThread()) {
            error = setAttributeAsDoubleNative(key, value);
        } else {
            final ApiCallHelper<ApiError> apih = new ApiCallHelper<ApiError>(
                    new Callable<ApiError>() {
                @Override
                public ApiError call() {
                    return setAttributeAsDoubleNative(key, value);
                }
            });
            error = apih.execute();
        }

        return error;
    }
}
