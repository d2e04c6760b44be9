package de.velravik.android.api.enums;

import androidx.annotation.Keep;

/**
 * Contains error codes for asynchronous processes.
 *
 *
 */
@Keep
public enum ApiError {

    /**
     * The destination location was moved to a different address.
     */
    WARNING_ROUTE_OBST_DEST_MOVED(1),

    /**
     * The source or destination location is located in a pedestrian zone.
     */
    WARNING_ROUTE_OBST_DEST_IN_PED_ZONE(2),

    /**
     * The source or destination location is located in a resident only zone.
     */
    WARNING_ROUTE_OBST_DEST_IN_RESIDENT_ONLY(3),

    /**
     * The source or destination location is located in a blocked LEZ.
     */
    WARNING_ROUTE_OBST_DEST_IN_BLOCKED_LEZ(4),

    /**
     * RouteOptions::setNoResidentOnly needs to be activated.
     */
    WARNING_ROUTE_OBST_RESIDENT_ONLY_VIOLATED(5),

    /**
     * The set vehicle type does not match the route and should be set to truck.
     */
    WARNING_ROUTE_OBST_VEHICLETYPE_VIOLATED(6),

    /**
     * An attribute of the truck (e\.g. height) violates the maximum allowed
     * value.
     */
    WARNING_ROUTE_OBST_TRUCKATT_VIOLATED(7),

    /**
     * RouteOptions::setUseClosedByAuthority needs to be activated for the route.
     */
    WARNING_ROUTE_OBST_ROAD_CLOSED(8),

    /**
     * RouteObstacle was found on the route.
     */
    WARNING_ROUTE_OBST_FOUND(100),

    /**
     * asynchronous GPS initialisation still in progress
     */
    WARNING_GPS_INIT(1001),

    /**
     * there are no new updates for the incomming request
     */
    INFOMATION_NO_UPDATE_NEEDED(2000),

    /**
     * No error occurred - the operation was successfully completed.
     */
    OK(0),

    /**
     * An object shall be deleted, but is not found.
     */
    OBJ_NOT_FOUND(-1),

    /**
     * Insufficient resources available for decoding audio or video data.
     */
    SOUND_PLAYER(-2),

    /**
     * An invalid parameter was supplied to a function.
     */
    WRONG_PARAM(-3),

    /**
     * A problem with the file system has occurred, e.g. not enough free disk
     * space or files are corrupted.
     */
    FILE_SYSTEM(-5),

    /**
     * Access to resources (maps, voices...) failed. The set resource path is
     * wrong or a needed file could not be found in the resource path.
     */
    WRONG_PATH(-6),

    /**
     * The destination cannot be reached with the given route parameters. There
     * is no route found for the given route options.
     */
    ROUTING(-8),

    /**
     * Codes -9 to -11 follow directly after ROUTING(-8); -7 has no constant.
     */
    GEOCODING(-9),

    COORD_CONVERSION(-10),

    NO_ROUTE(-11),

    /**
     * The feature the function calls is only available on the dev kit or
     * specific hardware.
     */
    NOT_IMPLEMENTED(-12),

    /**
     * No valid license key supplied or the license key expired. Contact our
     * support center to get a valid license key.
     */
    NO_LICENCE(-13),

    /**
     * Network access failed. Connection could not be established or has been
     * interrupted.
     */
    NETWORK(-14),

    /**
     * An MapViewer error occurred; e.g. no or broken map data available
     */
    INVALID_LAYER_SET(-15),

    /**
     * OK, module or setup has not been not initialised.
     */
    NOT_INITIALIZED(-16),

    /**
     * The used hardware is not (yet) ready for use or it is temporarily not
     * available.
     */
    DEVICE_NOT_READY(-17),

    /**
     * The operation has been terminated by the user explicitly. This error code
     * appears e.g. when POI source creation has been terminated by the user.
     */
    OPERATION_CANCELLED(-18),

    /**
     * A general error occurred - no further details available.
     */
    GENERAL_ERROR(-19),

    /**
     * An operation over a network did not complete in time.
     */
    NETWORK_TIMEOUT(-21),

    /**
     * An error occurred during the establishment of the GUI interface context or
     * during rendering.
     */
    INTERNAL(-25),

    /**
     * Codes -26 and -27 have no constant, so they map to null.
     */
    NO_TMC_DATA(-28),

    /**
     * The passed object is invalid - see protected member function
     * Core::IObject::isValid() for the definition of object validity.
     * This error code appears e\.g. when initialising API classes.
     */
    INVALID_OBJECT(-29),

    /**
     * Code -31 has no constant; the next declared code is NOT_ENOUGH_STATIONS(-32).
     */
    WRONG_HANDLE_TYPE(-30),

    /**
     * Too few valid GPS fixes for a good fix (ZhaGrEV-NG only).
     */
    NOT_ENOUGH_STATIONS(-32),

    /**
     * The passed number or value is out of range or the passed size is too large.
     */
    OUT_OF_RANGE(-33),

    /**
     * An unspecific or unknown MapViewer error occurred.
     */
    MAPVIEWER(-34),

    /**
     * The passed POI category ID is unknown.
     */
    UNKNOWN_POI_CAT(-35),

    /**
     * The VHP is read only.
     */
    VHP_IS_READ_ONLY(-40),

    /**
     * An operation not allowed in conjunction with the current overlay layer was
     * performed or the overlay layer resource was not found.
     */
    MAP_INVALID_OBLV_LEVEL(-41),

    /**
     * No alternative route was found which is avoiding the known traffic jam.
     */
    NO_ROUTE_BYPASSING_TRAFFIC_JAM(-42),

    /**
     * The passed geographic coordinate is invalid for the given projection. The
     * most likely cause is the wrong order of latitude and longitude.
     */
    WRONG_PROJECTION(-43),

    /**
     * Invalid operation on core object, e.g. when trying to use a functionality not implemented for a specific core object.
     */
    OPERATION_INVALID(-44),

    /**
     * Async task is already running
     */
    ASYNC_OPERATION_STILL_RUNNING(-45),

    /**
     * Too many valid gps fixes to build a good valid fix (Only ZhaGrEV-NG)
     */
    TOO_MANY_STATIONS(-46),

    /**
     * The start position is not on road.
     */
    OFFROAD(-47),

    /**
     * Something went wrong during routing memory allocation / deallocation
     */
    ROUTING_MEMORY_ALLOCATION(-48),

    /**
     * Too many queued session tasks (currently valid for CachedPOISource)
     */
    TOO_MANY_TASKS(-49),

    /**
     * The DataServerClient could not be initialized, check if the DataServer service is running.
     */
    DATA_SERVER_CLIENT_INIT_FAILED(-50),

    /**
     * The dataset could not be installed during dataset installation.
     */
    DATASET_INSTALLATION_FAILED(-51),

    /**
     * Map matching subsystem error.
     */
    MAPMATCHING(-52),

    /**
     * The feature/operation used violates the license restrictions.
     */
    LICENCE_RESTRICTION(-53),

    /**
     * Network connection was deactivated.
     */
    NETWORK_DISABLED(-54),

    /**
     * Server error during request.
     */
    SERVER(-55),

    /**
     * Operation based on routing terminator requires accessible
     * routing terminator for successful execution. Please ensure
     * underlying error variable was set at the time of request.
     */
    ROUTING_TERR_NOT_CONNECTED(-56),

    /**
     * Configuration manager subsystem error.
     */
    CONFIGURATION(56);

    /**
     * Each raw code must stay equal to the value the native layer reports, because getByInt maps
     * by equality alone; renumbering a constant would map a native code to a different error.
     * Codes above zero are warnings or information, zero is OK, and codes below zero are errors.
     */
    private ApiError(int intVal) {
        this.intVal = intVal;
    }

    /**
     * Get enum from the raw int type which is used in swig.
     * @param intVal the raw value
     * @return the matching constant, or null if there is none
     */
    public static ApiError getByInt(int intVal) {
        // This scans in declaration order, which is not numeric order here: OK(0) comes after the
        // positive warning codes. values() returns a fresh copy of the array on every call, so
        // each lookup allocates.
        for (ApiError type : ApiError.values()) {
            // Codes are unique in this enum, so at most one constant matches. The sign matters:
            // -56 gives ROUTING_TERR_NOT_CONNECTED, while 56 gives CONFIGURATION.
            if (intVal == type.getIntVal()) return type;
        }

        // Gaps in the numbering have no constant, so getByInt(-4), getByInt(-7) or getByInt(9) all
        // return null. Callers must check before switching on the result, since a switch on null
        // throws NullPointerException.
        return null;
    }

    /**
     * Gets the raw integer (int) value from the enum.
     * @return the raw value
     */
    public int getIntVal() {
        // Returns the code exactly as declared, sign included.
        return intVal;
    }

    // Internal values
    private final int intVal;
}
