package de.velravik.android.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.ApiError;

/**
 * Java peer of a native itinerary handle. Waypoint positions are 0-based, and results are reported
 * as ApiError rather than exceptions.
 */
@Keep
public final class Itinerary extends Handle
{
    private static final native int createEmptyItinerary();
    private static final native int clone(Itinerary it);
    /**
     * The boxed-Integer constructor matches the reflective lookup in IteratorImpl, which is how
     * iterators can build instances despite it being private.
     */
    private Itinerary(Integer handle) {
        super(handle);
    }
    private Itinerary(int ih) {
        super(ih);
    }

    /**
     * Creates a new, empty itinerary object
     */
    public Itinerary() {
        super(createEmptyItinerary());
    }

    /**
     * Creates an Itinerary copy from an existing Itinerary.
     * @param it Itinerary to copy from.
     */
    public Itinerary(Itinerary it) {
        // The copy is made natively and gets its own handle.
        super(clone(it));
    }

    /*
     * For deserialization purposes
     *
     */
    public Itinerary(android.os.Parcel in) {
        super(in);
    }

    /**
     * Get iterator to waypoints within the itinerary
     * @return An iterator to waypoints within the itinerary.
     */
    public native Iterable <Waypoint> getWaypointIterator();

    /**
     * Appends a new waypoint to the end of the itinerary.
     * @param wp waypoint to append.
     * @return the resulting ApiError.
     */
    public native ApiError appendWaypoint(Waypoint wp);

    /**
     * Inserts a new waypoint at specific position to the itinerary.
     * @param wp  waypoint to insert
     * @param pos start with 0
     * @return the resulting ApiError.
     */
    public native ApiError insertWaypoint(Waypoint wp, int pos);

    /**
     * Removes a waypoint at specific position from the itinerary.
     * @param pos start with 0
     * @return the resulting ApiError.
     */
    public native ApiError removeAt(int pos);

    /**
     * Removes all waypoints from the itinerary.
     * @return the resulting ApiError.
     */
    public native ApiError removeAll();

    /**
     * Replaces a waypoint at specific position from the itinerary.
     * @param wp  new waypoint to set
     * @param pos start with 0
     * @return the resulting ApiError.
     */
    public native ApiError replaceWaypointAt(Waypoint wp, int pos);

    /**
     * Required by Parcelable. It rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public Itinerary createFromParcel(Parcel in) {
            return new Itinerary(in);
        }
        public Itinerary[] newArray(int size) {
            return new Itinerary[size];
        }
    };

    static {
        // Runs at class initialization, so the library is loaded before any native method or
        // constructor of this class is used.
        System.loadLibrary("msm");
    }
}
