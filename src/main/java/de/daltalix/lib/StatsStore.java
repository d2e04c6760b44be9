/*
 * Keeps a running count in the "daltalix_stats" preferences under a key built from the session
 * type's prefix, e.g. "szm_overallDroppedEvents" for SZM.
 */
package de.daltalix.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the events of one session type that were dropped instead of sent, kept across runs.
 */
final class StatsStore {

    private final SharedPreferences preferences;
    private final String key;

    private StatsStore(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public static StatsStore load(Context context, IOLSessionType sessionType) {
        return new StatsStore(context.getSharedPreferences("daltalix_stats", Context.MODE_PRIVATE),
                SessionTypes.getCookiePrefix(sessionType) + "overallDroppedEvents");
    }

    /**
     * synchronized makes the read of the old total and the write of the new one a single step, so
     * concurrent adds on the same instance are all counted; apply writes to disk asynchronously.
     */
    public synchronized void addDroppedEvents(long count) {
        preferences.edit().putLong(key, getOverallDroppedEvents() + count).apply();
    }

    public long getOverallDroppedEvents() {
        return preferences.getLong(key, 0);
    }
}
