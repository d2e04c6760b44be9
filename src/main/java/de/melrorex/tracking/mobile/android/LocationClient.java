/*
 * Obtains a single device location, preferring a fine provider and falling back to a coarse one,
 * and keeps the last fix for callers. requestLocation picks an attempt by permission.
 * acquireFineLocation or acquireCoarseLocation registers a TimeoutLocationListener, which either
 * delivers a fix through updateLocation or is stopped by its four-minute timer. The
 * locationListener field holds one listener at a time, and swapListener stops the previous one
 * before another takes its place. Shared fields are read and written under the LocationClient
 * monitor, while timeout tasks run on each listener's own timer thread.
 */
package de.melrorex.tracking.mobile.android;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Suppresses the lint permission warning on the location calls; requestLocation checks fine and
 * coarse permission through AndroidUtil before choosing an acquire method.
 */
@SuppressWarnings("MissingPermission")
public final class LocationClient {

    public static final Log log = Log.forClass(LocationClient.class);

    /**
     * Listener of the current attempt, replaced only through swapListener so the old one is
     * stopped first. It stays set after a fix arrives, since onLocationChanged stops listening
     * without clearing it.
     */
    public TimeoutLocationListener locationListener = null;

    /**
     * Last fix passed to updateLocation; null until the first one arrives.
     */
    public Location location = null;

    /**
     * Gate for requestLocation: it starts true, is cleared after one request, and must be set back
     * with setEnabled(true) before another request does anything.
     */
    public boolean enabled = true;

    /**
     * Inner class, so each listener calls back into its owning LocationClient; each instance
     * serves one attempt with its own daemon timer.
     */
    public class TimeoutLocationListener implements
            LocationListener {

        public final Timer timer = new Timer(true);

        public final Context context;

        public final LocationType type;

        public TimeoutLocationListener(final Context context, final LocationType type) {
            this.context = context;
            this.type = type;
        }

        /**
         * Cancels the timer, dropping a pending timeout, and unregisters from location updates; a
         * cancelled timer cannot schedule again.
         */
        public void stopListening() {
            timer.cancel();
            AndroidUtil.removeLocationUpdates(context, this);
        }

        public void scheduleTimeout(final TimerTask task, final long after) {
            // A null task schedules nothing, leaving the listener without a timeout.
            if (task != null) {
                timer.schedule(task, after);
            }
        }

        @Override
        public void onLocationChanged(final Location location) {
            // Records the fix tagged with this listener's FINE or COARSE type, then stops, so no
            // later fix or timeout follows for this attempt.
            updateLocation(new TypedLocation(location, type));
            stopListening();
        }

        @Override
        public void onStatusChanged(final String provider, final int status, final Bundle extras) {

        }

        @Override
        public void onProviderEnabled(final String provider) {

        }

        @Override
        public void onProviderDisabled(final String provider) {

        }
    }

    public synchronized Location getLocation() {
        return location;
    }

    /**
     * @param ls
     *            TimeoutLocationListener to associate with this LocationClient instance. May be null.
     * @return previous LocationListener that was associated with this instance and has been replaced.
     * May be null.
     */
    public final synchronized LocationListener swapListener(final Context context, final TimeoutLocationListener ls) {
        LocationListener oldOne = this.locationListener;

        // Stopping before replacing cancels the old timer, so a stale timeout cannot start a
        // fallback for an attempt that was superseded.
        if (oldOne != null) {
            ((TimeoutLocationListener) oldOne).stopListening();
        }

        this.locationListener = ls;

        return oldOne;
    }

    /**
     * @see #acquireFineLocation(Context)
     * @see #acquireCoarseLocation(Context)
     */
    public void requestLocation(final Context context) {
        if (isEnabled()) {
            // Stops any attempt still running before a new one starts.
            swapListener(context, null);

            // Fine permission is tried first; with neither permission nothing is requested, yet
            // enabled is still cleared below.
            if (AndroidUtil.hasFineLocationPermission(context)) {
                acquireFineLocation(context);
            } else if (AndroidUtil.hasCoarseLocationPermission(context)) {
                acquireCoarseLocation(context);
            }

            setEnabled(false);
        }
    }

    public synchronized void updateLocation(final Location location) {
        log.verbose(
                "Location found (%f,%f), (provider=%s, accuracy=%f)",
                location.getLongitude(),
                location.getLatitude(),
                location.getProvider(),
                location.getAccuracy()
        );
        // Overwrites any earlier fix, so getLocation returns only the latest.
        this.location = location;
    }

    public synchronized void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Acquire coarse location if {@link AndroidUtil#getBestCoarseProvider(Context)} returns non-null.
     * If the latter is null a log message will be written.
     */
    public final synchronized void acquireCoarseLocation(final Context context) {
        log.verbose("Trying to acquire coarse location");

        String provider = AndroidUtil.getBestCoarseProvider(context);

        // Without a coarse provider nothing is registered and the attempt ends here with no fix.
        if (provider == null) {
            log.verbose("No coarse location provider available");

            return;
        }

        TimeoutLocationListener ls = new TimeoutLocationListener(context, LocationType.COARSE);
        // Timeout of 4 × 60 × 1000 = 240000 ms; on expiry the listener is swapped out and stopped,
        // and the attempt ends with no fix.
        ls.scheduleTimeout(
                new TimerTask() {
                    @Override
                    public void run() {
                        swapListener(context, null);
                        log.verbose("Could not acquire coarse location inside timeout limits");
                    }
                },
                4 * 60 * 1000L // 4 minutes
        );
        // Registered as current before updates are requested, so the previous listener is already
        // stopped when this one starts receiving.
        swapListener(context, ls);

        AndroidUtil.requestLocationUpdates(provider, context, ls, 5000L, 0.0F);
    }

    /**
     * Acquire fine location if {@link AndroidUtil#getBestFineProvider(Context)} returns
     * non-null. If the latter is null a log message will be written.
     * In case nothing was found location acquisition will continue with
     * {@link #acquireCoarseLocation(Context)}.
     */
    public final synchronized void acquireFineLocation(final Context context) {
        log.verbose("Trying to acquire fine location");

        String provider = AndroidUtil.getBestFineProvider(context);

        // With no fine provider the call goes straight to coarse, still holding this lock.
        if (provider == null) {
            log.verbose("No fine location provider available");

            acquireCoarseLocation(context);

            return;
        }

        final TimeoutLocationListener ls = new TimeoutLocationListener(context, LocationType.FINE);
        // On timeout this fine listener and its timer are stopped, then the attempt falls back
        // to coarse.
        ls.scheduleTimeout(
                new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the listener's timer thread; swapListener and
                        // acquireCoarseLocation each take the LocationClient lock themselves.
                        swapListener(context, null);
                        acquireCoarseLocation(context);

                        log.verbose("Could not acquire fine location inside timeout limits");
                    }
                },
                4 * 60 * 1000L // 4 minutes
        );
        swapListener(context, ls);

        AndroidUtil.requestLocationUpdates(provider, context, ls, 5000L, 0.0F);
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }
}
