/*
 * Mutable counter record for one URL with public fields; reset zeroes every counter and sets url
 * to null so the object can be reused.
 */
package de.velravik.android.api;

public class HttpStatistics {
    public String url;

    public int urlLen = 0;

    public int headerLen = 0;

    public int dataCounter = 0;

    public int requestCounter = 0;

    public int tcpCounter = 0;

    public int tcpCounterConnection = 0;

    public int successfulRequestCounter = 0;

    /**
     * The only long counter; all the others are ints.
     */
    public long connectionReadDelay = 0;

    public HttpStatistics(String url) {
        this.url = url;
    }

    public void reset() {
        this.url = null;
        this.urlLen = 0;
        this.headerLen = 0;
        this.dataCounter = 0;
        this.requestCounter = 0;
        this.successfulRequestCounter = 0;
        this.connectionReadDelay = 0;
        this.tcpCounter = 0;
        this.tcpCounterConnection = 0;
    }
}
