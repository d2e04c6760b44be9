package de.velravik.android.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.ApiError;

@Keep
public final class Attribute extends Handle {

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        public Attribute createFromParcel(Parcel in) {
            return new Attribute(in);
        }

        public Attribute[] newArray(int size) {
            return new Attribute[size];
        }

    };

    static {
        // Loads the native library when the class loads, before any native method here can be
        // called.
        System.loadLibrary("msm");
    }

    /**
     * Constructs a new {@code Attribute} instance with the given native handle.
     * This constructor is an internal helper.
     *
     * @param handle The native handle.
     */
    private Attribute(int handle) {
        super(handle);
    }

    /**
     * Constructs a new {@code Attribute} instance from the given {@link Parcel}.
     *
     * @param source the {@code Parcel} to read the object's data from.
     */
    public Attribute(Parcel source) {
        super(source);
    }

    /**
     * Constructs a new {@code Attribute} instance with the given native handle.
     * This constructor is an internal helper.
     *
     * @param handle the native handle.
     */
    private Attribute(Integer handle) {
        super(handle);
    }

    public native String getName();

    public native double getAsDouble();

    public native int getAsInt();

    public native String getAsString();

    /**
     * The setters report problems through the returned ApiError instead of throwing.
     */
    public native ApiError setAsDouble(double exampleDouble);

    public native ApiError setAsInt(int exampleInt);

    public native ApiError setAsString(String exampleString);

}
