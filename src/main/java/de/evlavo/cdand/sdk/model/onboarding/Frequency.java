/*
 * Holds a fixed schedule made of a limit, revival days and interval days, read back through
 * getters; the constructor takes interval days first, then limit, then revival days.
 */
package de.evlavo.cdand.sdk.model.onboarding;

public class Frequency {

    private int limit;
    private int revivalDays;
    private int intervalDays;

    public Frequency(int intervalDays, int limit, int revivalDays) {
        this.limit = limit;
        this.revivalDays = revivalDays;
        this.intervalDays = intervalDays;
    }

    public int getIntervalDays() {
        return intervalDays;
    }

    public int getLimit() {
        return limit;
    }

    public int getRevivalDays() {
        return revivalDays;
    }
}
