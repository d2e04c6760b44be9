package de.velravik.android.api;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Common part of the location managers: the listener list, the last received location, and
 * handing fixes on to the native API (NativeHelper.gpsUpdate).
 */
public abstract class IwLocationManagerBase implements IwLocationManager, LocationListener {

    private final List<IwLocationListener> listeners = new ArrayList<IwLocationListener>();
    private Location lastReceivedLocation;

    @Override
    public void addListener(IwLocationListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void removeListener(IwLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    protected List<IwLocationListener> copyListeners() {
        synchronized (listeners) {
            return new ArrayList<IwLocationListener>(listeners);
        }
    }

    protected void setLastReceivedLocation(Location location) {
        this.lastReceivedLocation = location;
    }

    /**
     * @return the last location received from the provider, or null before the first one
     */
    public Location getCurrentLocation() {
        return lastReceivedLocation;
    }

    @Override
    public Position getCurrentWGS84Position() {
        return Position.createWGS84Position(lastReceivedLocation);
    }

    @Override
    public void setCurrentLocationNotFix() {
        notifyGpsFix(false);
    }

    /**
     * No degraded-GPS simulation is set up, so the location is passed on as it is.
     */
    protected Location makeBadGpsIfEnabled(Location location) {
        return location;
    }

    protected void passLocationToApi(Location location) {
        NativeHelper.gpsUpdate(location.getLongitude(), location.getLatitude(), location.getAltitude(),
                location.getAccuracy(), location.getSpeed(), location.getBearing(), location.getTime());
    }

    protected void notifyNewGpsLocation(Location location) {
        for (IwLocationListener listener : copyListeners()) {
            listener.newGPSLocation(location);
        }
    }

    protected void notifyGpsFix(boolean fix) {
        for (IwLocationListener listener : copyListeners()) {
            listener.gpsFix(fix);
        }
    }

    protected void notifyGpsStatusChanged(int status, Bundle extras) {
        for (IwLocationListener listener : copyListeners()) {
            listener.statusChanged(status, extras);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        notifyGpsStatusChanged(status, extras);
    }

    @Override
    public void onProviderEnabled(String provider) {
        for (IwLocationListener listener : copyListeners()) {
            listener.gpsEnabled();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        for (IwLocationListener listener : copyListeners()) {
            listener.gpsDisabled();
        }
    }

    /**
     * Stops the updates and drops the listeners; ApiHelperCommon calls it before it replaces or
     * releases this manager.
     */
    public void uninit() {
        disableLocationUpdates();
        synchronized (listeners) {
            listeners.clear();
        }
    }
}
