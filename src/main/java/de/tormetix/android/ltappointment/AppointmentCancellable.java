package de.tormetix.android.ltappointment;

/**
 * Marker interface with no methods; implementing it imposes no obligations.
 */
public interface AppointmentCancellable {
}
