/*
 * Holds one tracking request: its id, type, protocol, parameter string and creation time in
 * milliseconds.
 */
package de.melrorex.tracking.mobile.android;

public class Request {
    public final String id;
    public final Type type;
    public final String parameters;
    public final long timestamp;
    public final Tracker.Config.Protocol protocol;

    /**
     * Stamps the request with the current wall-clock time in epoch milliseconds.
     */
    public Request(final String id, final Type type, final Tracker.Config.Protocol protocol, final String parameters) {
        this(id, System.currentTimeMillis(), type, protocol, parameters);
    }

    public Request(final String id, final long timestamp, final Type type, final Tracker.Config.Protocol protocol, final String parameters) {
        this.id = id;
        this.timestamp = timestamp;
        this.type = type;
        this.parameters = parameters;
        this.protocol = protocol;
    }

    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("Request{");
        builder.append("id='");
        builder.append(id);
        builder.append('\'');
        builder.append(", parameters='");
        builder.append(parameters);
        builder.append('\'');
        builder.append(", ts=");
        builder.append(timestamp);
        builder.append(", type=");
        builder.append(type);
        builder.append(", protocol=");
        builder.append(protocol);
        builder.append('}');

        return builder.toString();
    }

    /**
     * RequestConverter stores these by ordinal, so reordering or inserting constants changes how
     * queued requests already on disk are read back.
     */
    public enum Type {
        WA,
        WPT
    }
}
