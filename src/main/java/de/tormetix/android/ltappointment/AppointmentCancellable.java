package de.tormetix.android.ltappointment;

/**
 * A running load of the booking flow that the busy dialog can stop.
 */
public interface AppointmentCancellable {
    void cancel();
}
