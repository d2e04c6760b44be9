package de.velravik.android.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.ApiError;
import de.velravik.android.api.enums.VehicleSubType;
import de.velravik.android.api.enums.VehicleType;

import java.util.concurrent.Callable;

/**
 * Class representing a vehicle profile listed in the uap.
 */
@Keep
public final class VehicleProfile extends Handle {
    /**
     * Field CREATOR
     */
    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
        // Parcelable creator; each profile is rebuilt through the Parcel constructor.
        @Override
        public VehicleProfile createFromParcel(final Parcel in) {
            return new VehicleProfile(in);
        }
        @Override
        public VehicleProfile[] newArray(final int size) {
            return new VehicleProfile[size];
        }
    };
    static {
        // Loads the native library at class init, before any native call.
        System.loadLibrary("msm");
    }

    /**
     * Task.getResult looks this constructor up reflectively by its Integer parameter; keep the
     * boxed type.
     */
    private VehicleProfile(final Integer i) {
        super(i);
    }

    public VehicleProfile(final Parcel parcel) {
        super(parcel);
    }

    private VehicleProfile(final int i) {
        super(i);
    }


    /**
     * Gets the current active vehicle profile.
     * call directly from task thread.
     *
     * @return The current profile.
     */
    public static native VehicleProfile getActiveProfile();

    /**
     * Gets a list of all supported vehicle profiles.
     * call directly from task thread.
     *
     * @return The list containing all vehicle profiles.
     */
    public static native Iterable<VehicleProfile> getVehicleProfileIterator();
    /**
     * Gets a list of all supported vehicle profiles
     * with the given name.
     * call directly from task thread.
     *
     * @param str Name of the profile.
     * @return The list of matching vehicle profiles.
     */
    public static native Iterable<VehicleProfile> getVehicleProfileIteratorByName(String str);
    /**
     * Gets the vehicle sub-type of this profile.
     * call directly from task thread.
     *
     * @return The vehicle sub type.
     */
    public native VehicleSubType getVehicleSubType();
    /**
     * Gets the name of the profile.
     * call directly from task thread.
     *
     * @return The name of the profile.
     */
    public native String getProfileName();
    /**
     * Gets the vehicle type of this profile.
     *
     * @return The vehicle type.
     */
    public native VehicleType getVehicleType();
    /**
     * call directly from task thread.
     * Sets this profile to be the active one.
     */
    private native ApiError setAsActiveProfileNative();
    /**
     * Runs setAsActiveProfileNative directly on the API thread, otherwise through a Callable
     * handed to ApiCallHelper. Returns the native error code either way.
     */
    public  ApiError setAsActiveProfile()
    {
        ApiError error;
        if(ApiHelper.Instance().isCurrentThreadApiThread()) {
            error = setAsActiveProfileNative();
        } else {
            final ApiCallHelper<ApiError> apih = new ApiCallHelper<ApiError>(
                    new Callable<ApiError>() {
                @Override
                public ApiError call() {
                    return setAsActiveProfileNative();
                }
            });
            error = apih.execute();
        }
        return error;
    }
}
