package de.tormetix.android.utils.location;

/**
 * A standard Location Listener that will be called when
 * permission to use geo location is denied.
 *  {@link GSLocationManager}
 * 
 */
public interface GSLocationNotAllowedListener {

    /**
     * Fired when no permission to use location<br>
     * </br>
     * Also called when location permission denied on Android 6+
     * @return wether to use standard error DialogBox<br>
     * {@code true} to not use standard error DialogBox.<br>
     * {@code false} to use standard error DialogBox. This is also returned
     * if no listener registered.
     */
    boolean onLocationNotAllowed();
    
}
