/*
 * Static bridge to a native library that feeds, simulates and reports GPS positions. Each public
 * setter checks whether the caller is already on the API thread. If it is, the native method runs
 * inline. Otherwise the call is wrapped in a Callable and handed to ApiCallHelper, and the result
 * of execute is returned to the caller. Registering a listener stores it in a single static slot
 * before the native callbacks are initialised.
 */
package de.velravik.android.api;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.ApiError;

import java.util.concurrent.Callable;

@Keep
public class Gps {

    /**
     * Holds one listener only; each registerGpsListener call replaces the previous one.
     */
    private static GpsListener gpsListener = null;

    static {
        // Runs once, when the class is initialised, so the native methods below are bound before
        // any of them can be called.
        System.loadLibrary("msm");
    }

    public static native ApiError enable(boolean enable);

    private static native void initGpsCallbacks();

    public static native boolean isUsingLogForSimulation();

    public static void registerGpsListener(GpsListener listener) {
        gpsListener = listener;
        // The field is assigned first so that it already holds the listener when the native
        // callbacks are set up.
        initGpsCallbacks();
    }

    public static ApiError setGPSSimulationSpeed(final double speed) {
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
            return setGPSSimulationSpeedNative(speed);
        }

        return new ApiCallHelper<ApiError>(new Callable<ApiError>() {
            public ApiError call() {
                return setGPSSimulationSpeedNative(speed);
            }
        }).execute();
    }

    private static native ApiError setGPSSimulationSpeedNative(double speed);

    /**
     * The three values are forwarded unchanged on either path.
     */
    public static ApiError setOdometry(final double odometerValue, final boolean relativePosition, final boolean resetMapMatching) {
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
            return setOdometryNative(odometerValue, relativePosition, resetMapMatching);
        }

        return new ApiCallHelper<ApiError>(new Callable<ApiError>() {
            public ApiError call() {
                return setOdometryNative(odometerValue, relativePosition, resetMapMatching);
            }
        }).execute();
    }

    private static native ApiError setOdometryNative(double odometer, boolean relative, boolean reset);

    /**
     * The timestamp is passed as a long here, while listeners receive it as a Date.
     */
    public static ApiError setPosition(final double latitude, final double longitude, final double altitude, final double speed, final double heading, final double dop, final long timestamp) {
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
            return setPositionNative(latitude, longitude, altitude, speed, heading, dop, timestamp);
        }

        Callable<ApiError> o = new Callable<ApiError>() {
            public ApiError call() {
                return setPositionNative(latitude, longitude, altitude, speed, heading, dop, timestamp);
            }
        };
        return new ApiCallHelper<ApiError>(o).execute();
    }

    private static native ApiError setPositionNative(double latitude, double longitude, double altitude, double speed, double heading, double dop, long timestamp);

    public static ApiError useLogForSimulation(final String filename) {
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
            return useLogForSimulationNative(filename);
        }

        return new ApiCallHelper<ApiError>(new Callable<ApiError>() {
            public ApiError call() {
                return useLogForSimulationNative(filename);
            }
        }).execute();
    }

    private static native ApiError useLogForSimulationNative(String filename);
}
