/*
 * Configures a tracker from the Tracked annotation on the running application subclass when the
 * application is created: the id is checked, a TrackerInitConfig is built from the annotation's
 * attributes and registered with Tracker under that id, and then the id is kept. getTracker later
 * looks the tracker up by that id, so it only works after onCreate has found the annotation.
 */
package de.melrorex.tracking.mobile.android;

import android.app.Application;

import de.melrorex.tracking.mobile.android.exception.TrackerNotInitializedException;

public class TrackedApplication extends Application{
    final protected static Log LOG = Log.forClass(TrackedApplication.class);

    private String mTrackerId;

    public String getTrackerId() {
        return mTrackerId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getClass() returns the runtime subclass, so the annotation must be placed on that
        // subclass; without it no config is registered and mTrackerId stays null.
        if(getClass().isAnnotationPresent(Tracked.class)) {
            final Tracked tracked = getClass().getAnnotation(Tracked.class);
            final String acid = tracked.id();
            if(acid == null)
                throw new NullPointerException("Tracker account id must not be  null");
            if(acid.length() == 0)
                throw new IllegalArgumentException("Tracker account id must not be  empty");

            final TrackerInitConfig config = (TrackerInitConfig.builder(this, acid))
                    .setMode(tracked.mode())
                    .setLogLevel(tracked.logLevel())
                    .setProtocol(tracked.protocol())
                    .setLocationTracking(tracked.autoLocationTracking())
                    .setErrorTracking(tracked.errorTracking())
                    .build();
            Tracker.setTrackerConfig(acid, config);
            this.mTrackerId = acid;
        }
    }

    public Tracker getTracker(){
        if(mTrackerId == null)
            throw new TrackerNotInitializedException("Use @Tracked annotation on TrackedApplication class to" +
                    "configure tracker prior to getTracker ().");
        return Tracker.getTracker(mTrackerId,this);
    }
}
