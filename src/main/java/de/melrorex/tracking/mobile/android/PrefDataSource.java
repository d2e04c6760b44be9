package de.melrorex.tracking.mobile.android;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefDataSource {

    public final SharedPreferences prefs;

    public PrefDataSource(final Context context) {
        if (context == null) {
            throw new java.lang.IllegalArgumentException("Context cannot be null");
        }

        // All instances share the same preference file. MODE_PRIVATE limits access to the calling
        // application.
        prefs = context.getSharedPreferences("wipe_prefs", Context.MODE_PRIVATE);
    }

    public PrefDataSource(final Tracker.Config config) {
        this(config.getContext());
    }

    /**
     * Retrieves the stored request count from persistence.
     * @return the stored count, or zero if none is stored
     */
    public int getUploadCount() {
        return prefs.getInt("_u_c", 0);
    }

    /**
     * Persists the given request count.
     *
     * @param count the count to store
     */
    public void setUploadCount(final int count) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("_u_c", count);
        // commit writes synchronously, and its success result is discarded here.
        editor.commit();
    }

    /**
     * Persists the three most recent upload timestamps.
     */
    public void setUploadTimestamps(final long[] ts) {
        // A null or empty array leaves the stored values unchanged. Otherwise exactly the first
        // three entries are written, so the array needs at least three elements.
        if (ts != null && ts.length != 0) {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("_u_ti_0", ts[0]);
            editor.putLong("_u_ti_1", ts[1]);
            editor.putLong("_u_ti_2", ts[2]);
            editor.commit();
        }
    }

    /**
     * @return the stored timestamps for uploaded requests
     * @see #setUploadTimestamps(long[])
     */
    public long[] getUploadTimestamps() {
        final long[] ts = new long[3];
        // Slots never written read as -1.
        ts[0] = prefs.getLong("_u_ti_0", -1);
        ts[1] = prefs.getLong("_u_ti_1", -1);
        ts[2] = prefs.getLong("_u_ti_2", -1);

        return ts;
    }

    /**
     * Persist the attribution payload.
     */
    public void setAttribution(final String attribution) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString("av", attribution);
        editor.commit();
    }

    /**
     * @return the stored attribution payload, or null if none is stored
     * @see #setAttribution(String)
     */
    public String getAttribution() {
        return prefs.getString("av", null);
    }

    /**
     * Stores the given params to persistence, overwriting previous values.
     *
     * @param ts the timestamp when the conversion occured
     * @param referrer which may be null
     */
    public synchronized void setConversion(final long ts, String referrer) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("conversion_ts", ts);
        // On Android a null referrer removes the key, so a later read returns null.
        editor.putString("conversion_referrer", referrer);
        editor.commit();
    }

    /**
     * @return the timestamp of the stored conversion - x < 0 means no conversion happened
     */
    public synchronized long getConversionTs() {
        return prefs.getLong("conversion_ts", -1);
    }

    /**
     * Looks for a stored conversion and returns it if found and removes it from the store.
     *
     * @return non-null ConversionData object if a conversion is found in the store - null if
     * not found
     */
    public synchronized ConversionData consumeConversion() {
        // A stored timestamp of -1 or lower counts as no conversion and is left in place.
        long ts = prefs.getLong("conversion_ts", -1);
        String referrer = prefs.getString("conversion_referrer", null);
        ConversionData data = null;

        // Read and removal run under this object's lock, so two calls on one instance cannot both
        // return the same conversion.
        if (ts > -1) {
            data = new ConversionData(ts, referrer);

            final SharedPreferences.Editor editor = prefs.edit();
            editor.remove("conversion_ts");
            editor.remove("conversion_referrer");
            editor.commit();
        }

        return data;
    }

    /**
     * Stored under a separate key that consumeConversion does not remove.
     */
    public synchronized void setConversionProcessedTs(final long ts) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("conversion_processed_ts", ts);
        editor.commit();
    }

    /**
     * Value holder returned by consumeConversion. The referrer may be null.
     */
    public static class ConversionData {
        public final long ts;
        public final String referrer;

        public ConversionData(final long ts, final String referrer) {
            this.ts = ts;
            this.referrer = referrer;
        }

        @Override
        public String toString() {
            final StringBuilder builder = new StringBuilder();
            builder.append("ConversionData{");
            builder.append("ts=");
            builder.append(ts);
            builder.append(", referrer='");
            builder.append(referrer);
            builder.append('\'');
            builder.append('}');

            return builder.toString();
        }
    }

}
