/*
 * Pairs an amount with its TimeUnit; values are stored unchecked, and there are no setters to
 * change them after construction.
 */
package de.evlavo.cdand.model;

import java.util.concurrent.TimeUnit;

public class TimeSpan {
    private long timeSpan;
    private TimeUnit unit;

    public TimeSpan(long timeSpan, TimeUnit unit) {
        this.timeSpan = timeSpan;
        this.unit = unit;
    }

    public long getTimeSpan() {
        return timeSpan;
    }

    public TimeUnit getUnit() {
        return unit;
    }
}
