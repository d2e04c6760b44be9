/*
 * Holds the immutable settings used to set up a tracker. A Builder starts from a required context
 * and account id plus default values, optional setters overwrite single values, and build copies
 * every builder field into a new TrackerInitConfig through the private constructor. createDefault
 * is build with no setter called, so its config carries only the builder defaults.
 */
package de.melrorex.tracking.mobile.android;

import android.content.Context;

class TrackerInitConfig {
    private final String mAcid;
    private final Context mContext;
    private final Tracker.Config.Mode mMode;
    private final Tracker.Config.Protocol mProtocol;
    private final boolean mWorker;
    private final boolean mLocationTracking;
    private final int mLogLevel;
    private final boolean mErrorTracking;

    /**
     * Values are copied once here, so changing the builder afterwards does not alter a config that
     * was already built.
     */
    private TrackerInitConfig(Builder builder){
        mContext=builder.mContext;
        mAcid=builder.mAcid;
        mProtocol=builder.mProtocol;
        mMode=builder.mMode;
        mWorker=builder.mWorker;
        mLocationTracking=builder.mLocationTrackingEnable;
        mLogLevel = builder.mLogLevel;
        mErrorTracking = builder.mErrorTracking;
    }

    static Builder builder(Context context, String acid){
        return new Builder(context,acid);
    }

    static TrackerInitConfig createDefault(Context context, String acid){
        return builder(context,acid).build();
    }
    String getId(){
        return mAcid;
    }
    Context getContext(){
        return mContext;
    }
    Tracker.Config.Protocol getProtocol(){
        return mProtocol;
    }
    Tracker.Config.Mode getMode(){
        return mMode;
    }
    boolean isWorkerThreadEnabled(){
        return mWorker;
    }
    boolean isErrorTrackingEnabled(){
        return mErrorTracking;
    }
    boolean isAutoLocationTrackingEnabled(){
        return mLocationTracking;
    }
    int getLogLevel(){
        return mLogLevel;
    }

    static class Builder {
        private final String mAcid;
        private final Context mContext;

        /**
         * Protocol and mode start at their defaults and keep them when the matching setter is
         * passed null.
         */
        private Tracker.Config.Protocol mProtocol = Tracker.Config.Protocol.defaultProtocol();
        private Tracker.Config.Mode mMode = Tracker.Config.Mode.defaultMode();
        /**
         * The worker thread is on by default; TrackedApplication never calls setWorker, so configs
         * built from the annotation keep it on.
         */
        private boolean mWorker = true;
        private boolean mLocationTrackingEnable = false;
        // default log level
        private int mLogLevel = 6;
        private boolean mErrorTracking = false;

        /**
         * Validates before storing anything: a null context or id throws NullPointerException and
         * an empty id throws IllegalArgumentException, so every built config has both.
         */
        Builder(final Context context,final String acid){
            if(context == null)
                throw new NullPointerException("Context parameter cannot be null.");
            if(acid == null)
                throw new NullPointerException("Account id parameter cannot be null.");
            if(acid.length() == 0)
                throw new IllegalArgumentException("Account id cannot be empty.");

            // Keeps the application context instead of the given one, so a config built from an
            // Activity does not keep that Activity alive.
            this.mContext = context.getApplicationContext();
            this.mAcid= acid;
        }

        Builder setProtocol(Tracker.Config.Protocol protocol){
            if(protocol != null)
                this.mProtocol = protocol;
            return this;
        }

        Builder setMode(Tracker.Config.Mode mode){
            if(mode != null)
                this.mMode = mode;
            return this;
        }

        TrackerInitConfig build(){
            return new TrackerInitConfig(this);
        }

        Builder setWorker(boolean enable){
            this.mWorker = enable;
            return this;
        }
        Builder setLocationTracking(boolean enable){
            this.mLocationTrackingEnable = enable;
            return this;
        }

        Builder setErrorTracking(boolean enable){
            this.mErrorTracking = enable;
            return this;
        }

        Builder setLogLevel(int level){
            this.mLogLevel = level;
            return this;
        }
    }
}
