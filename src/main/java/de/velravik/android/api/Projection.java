package de.velravik.android.api;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.CoordinateSystem;

/**
 * some projection functions to wgs84-coords and vice versa.
 */
@Keep
public final class Projection {

    static {
        // Loads the native library at class init; every method here is a static native call, so no
        // instance is needed.
        System.loadLibrary("msm");
    }

    /**
     * convert a position with given coordinatesystem to navigator coordinate representation.
     *
     * @param system coordinatesystem of given position
     * @param p position to convert
     * @return The converted point.
     */
    public static native Position toInternalCoordinates(CoordinateSystem system, Position p);

    /**
     * convert a wgs84 position to navigator coordinate representation.
     *
     * @param p position to convert
     * @return The converted point.
     */
    public static native Position WGS84ToInternalCoordinates(Position p);

    /**
     * convert a position to wgs84 coordinate representation.
     *
     * @param p position to convert
     * @return The converted point.
     */
    public static native Position internalCoordinatesToWGS84(Position p);
}
