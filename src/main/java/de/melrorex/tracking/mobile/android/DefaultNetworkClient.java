/*
 * Sends one tracking request per call as an HTTP GET to the URL the config derives from the
 * request, or only logs it when the config's mode is OFF. Each sent or simulated request bumps a
 * counter and a timestamp, which getStatistics reads and resetStatistics clears under the same
 * lock.
 */
package de.melrorex.tracking.mobile.android;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class DefaultNetworkClient implements NetworkClient {
    public static final Log LOG = Log.forClass(DefaultNetworkClient.class);
    
    public final boolean networkStatePermitted;
    public final Tracker.Config config;
        
    public int requestCount = 0;
    public long lastRequestTime = 0;

    /**
     * Synchronized like getStatistics and resetStatistics, so the count and time are read as a
     * matching pair.
     */
    public final synchronized void recordRequest() {
        requestCount++;
        lastRequestTime = System.currentTimeMillis();
    }

    public DefaultNetworkClient(Tracker.Config config) {
        this.config = config;
        this.networkStatePermitted = AndroidUtil.hasNetworkStatePermission(config.getContext());
        initialize();
    }

    public final void initialize() {
    }

    @Override
    public synchronized NetworkClient.Statistics getStatistics() {
        return new NetworkClient.Statistics(lastRequestTime, requestCount);
    }

    @Override
    public synchronized void resetStatistics() {
        lastRequestTime = 0;
        requestCount = 0;
    }

    @Override
    public boolean sendRequest(Request request) throws IOException {
        boolean result = true;
        String urlString = config.serverUrl(Tracker.buildUrl(request, config.mode()));
        // In OFF mode no connection is opened, but the request still counts in the statistics.
        if (config.mode() == Tracker.Config.Mode.OFF) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Simulated request: %s", urlString);
            }
            recordRequest();
        } else {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Sending request: %s", urlString);
            }
            HttpURLConnection connection = null;
            try {
                URL url = new URL(urlString);
                connection = (HttpURLConnection) url.openConnection();
                // Connecting and reading each wait at most 30 seconds (30 * 1000 ms).
                connection.setConnectTimeout(30 * 1000);
                connection.setReadTimeout(30 * 1000);
                connection.setDoOutput(false);
                // getResponseCode performs the request; any status other than 200 is only logged,
                // and the call still returns true.
                int responseCode = connection.getResponseCode();
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("Http status code was: %s", responseCode);
                    }
                }
                recordRequest();
            } catch (SocketTimeoutException e) {
                result = false;
                LOG.debug("Timed out sending request", new Object[0]);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return result;
    }

    public static class DefaultNetworkClientFactory implements NetworkClientFactory {
        @Override
        public DefaultNetworkClient create(Tracker.Config config) {
            return new DefaultNetworkClient(config);
        }
    }

}
