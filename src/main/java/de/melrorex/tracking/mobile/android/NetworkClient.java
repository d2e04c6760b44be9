package de.melrorex.tracking.mobile.android;

import java.io.IOException;

/**
 * The network client interface to be implemented to provide a network backend for
 * transmitting requests.
 * A factory for provisioning the desired NetworkClient implementation to
 * the {@link Tracker.Config} is required.
 */
public interface NetworkClient {

    /**
     * A {@link NetworkClient} will be instantiated through a factory method
     *
     */
    interface NetworkClientFactory {
        NetworkClient create(final Tracker.Config config);
    }

    /**
     * Sends a request.
     *
     * @param request the request to send
     * @return true if successful, false if failed for some reason
     * @throws IOException if sending fails
     */
    boolean sendRequest(final Request request) throws IOException;

    /**
     * Retrieve statistics about the requests sent through {@link #sendRequest(Request)}.
     *
     * @see Statistics
     */
    Statistics getStatistics();

    /**
     * Resets the statistics information.
     *
     * @see #getStatistics()
     */
    void resetStatistics();

    /**
     * Immutable pair of counters. Both fields are final, so each reading needs a new instance.
     */
    final class Statistics {
        public final long lastResponseTs;
        public final int requestCount;

        public Statistics(final long lastResponseTs, final int requestCount) {
            this.lastResponseTs = lastResponseTs;
            this.requestCount = requestCount;
        }
    }
}
