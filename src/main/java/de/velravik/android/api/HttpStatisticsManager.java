/*
 * Accumulates HTTP traffic statistics in static state, per stripped URL key and as a running
 * total, and can write one CSV line per finished request. Callers report a request through
 * logRequestStart, the header, byte and delay log methods, logRequest with its outcome, and
 * logConnectionClosed. While file logging is on, each of these also updates a per-full-URL entry,
 * which is written to the file when the request fails or its connection closes. A one-permit
 * semaphore guards the maps, the total and the open-connection count, and a separate monitor
 * guards the rolling samples. Map updates happen only after setLogging(true).
 */
package de.velravik.android.api;

import android.net.TrafficStats;
import android.text.format.DateFormat;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Collects HTTP data statistics
 */
public class HttpStatisticsManager {

    /**
     * Aggregated statistics keyed by the result of getStrippedUrl, so many request URLs share one
     * entry; entries are created on first report and live until reset().
     */
    private static HashMap<String, HttpStatistics> map = new HashMap<String, HttpStatistics>();
    /**
     * Per-request entries keyed by the full URL, filled only while file logging is on; an entry is
     * written to the file and removed when its request fails or its connection closes.
     */
    private static HashMap<String, HttpStatistics> mapUrls = new HashMap<String, HttpStatistics>();
    /**
     * Single permit used as a lock around map, mapUrls, total and openConnectionCnt; on
     * interruption each holder still acquires uninterruptibly and restores the interrupt flag, so
     * its later release has a matching acquire.
     */
    private static Semaphore available = new Semaphore(1);
    private static boolean loggingEnabled = false;
    /**
     * -1 until setLogging(true) records the start time; reset() sets it back to -1.
     */
    private static long loggingStartedTime = -1;
    /**
     * Running sum over all keys; getList appends this object itself to its result.
     */
    private static HttpStatistics total = new HttpStatistics("TOTAL");
    private static boolean fileLoggingEnabled = false;

    private static String filename;
    private static int connectionCnt = 0;
    /**
     * Uid traffic count taken at reset(), subtracted to report traffic since then; stays 0 until
     * reset() is called.
     */
    private static long appStatsStart = 0;
    /**
     * Uid traffic count at the previous CSV line, so each line reports the traffic since the one
     * before it.
     */
    private static long lastAppStats = 0;
    /**
     * Time of the latest request start or close, used by logRequestStart to decide whether a new
     * connection setup is counted.
     */
    private static long lastConnectionTimestamp = 0;
    /**
     * Requests started but not yet failed or closed, counted only while file logging is on and
     * never taken below zero.
     */
    private static int openConnectionCnt = 0;
    private static long downloadedBytes = 0;
    /**
     * Rolling window of at most CONNECTION_LIST_SIZE request outcomes, oldest first, updated by
     * logRequest whether or not logging is on.
     */
    private static ArrayList<Boolean> successfulConnectionCnt = new ArrayList<Boolean>();
    private static ArrayList<Long> lastReadDelayList = new ArrayList<Long>();
    private static final int CONNECTION_LIST_SIZE = 10;
    private static final int CONNECTION_AVG_CNT = 5;
    /**
     * Guards both rolling windows together with connectionCnt and downloadedBytes.
     */
    private static Object mutex = new Object();

    /**
     * Copies the aggregate entries under the semaphore and appends total last; the list is new but
     * holds the same objects, so later log calls keep changing them.
     */
    public static List<HttpStatistics> getList() {
        try {
            available.acquire();
        } catch (InterruptedException e) {
            available.acquireUninterruptibly();
            Thread.currentThread().interrupt();
        }
        // make a copy
        ArrayList<HttpStatistics> list = new ArrayList<HttpStatistics>(map.values());
        list.add(total);
        available.release();

        return list;
    }

    /**
     * Sums the received and transmitted bytes that TrafficStats reports for this process's uid.
     */
    public static long getAppDataStats() {
        int uid = android.os.Process.myUid();
        long up = android.net.TrafficStats.getUidRxBytes(uid);
        long down = android.net.TrafficStats.getUidTxBytes(uid);
        return up + down;
    }

    public static long getAppDataStatsStart() {
        return getAppDataStats() - appStatsStart;
    }

    public static int getConnectionCnt() {
        return connectionCnt;
    }

    /**
     * Returns the share of successful outcomes in the window, or -1 while fewer than
     * CONNECTION_AVG_CNT samples exist; 7 samples with 5 successes give 5/7, about 0.71.
     */
    public static double getConnectionQuality() {
        synchronized (mutex) {
            int size = successfulConnectionCnt.size();
            if (successfulConnectionCnt.size() < CONNECTION_AVG_CNT)
                return -1;// not enough samples

            double goodCnt = 0;
            for (int i = 0; i < size; i++) {
                if (successfulConnectionCnt.get(i)) {
                    goodCnt += 1;
                }
            }

            double quality = goodCnt / size;
            Log.d("HttpStatisticsManager","getConnectionQuality " + quality + " goodCnt " + goodCnt + " size " + size);
            return quality;
        }
    }

    /**
     * Returns the mean of the windowed read delays, or -1 with fewer than CONNECTION_AVG_CNT
     * samples; delays 100, 200, 300, 400 and 500 give 300.
     */
    public static double getConnectionAvgReadDelay() {
        synchronized (mutex) {
            int size = lastReadDelayList.size();
            if (lastReadDelayList.size() < CONNECTION_AVG_CNT)
                return -1;// not enough samples

            double cumulated = 0;
            for (int i = 0; i < size; i++) {
                cumulated += (double) lastReadDelayList.get(i);
            }

            double avg = (cumulated / size);
            Log.d("HttpStatisticsManager","getConnectionAvgReadDelay " + avg);
            return avg;
        }
    }

    public static long getDownloadedBytes() {
        return downloadedBytes;
    }

    public static long getLoggingStartedTime() {
        return loggingStartedTime;
    }

    // reduces a request url to the key under which its statistics are collected
    private static String getStrippedUrl(String urlp) {
        String urlStripped = urlp;

        int cmdPos = urlStripped.indexOf("CMD=");
        int keyPos = urlStripped.indexOf("&KEY=");
        int msnPos = urlStripped.indexOf("_msn");
        int poiPos = urlStripped.indexOf("PoiData");
        int projectNamePos = urlStripped.indexOf("&PROJECTNAME=");
        int urlCutPos = urlStripped.indexOf("?");

        int POS = keyPos;
        if (urlCutPos > 0) {
            urlStripped = urlStripped.substring(0, urlCutPos);
        }
        if (keyPos > 0 && msnPos > 0) {
            POS = urlp.indexOf("_", keyPos + 1);
            urlStripped += urlp.substring(keyPos, POS);
        }
        else if (projectNamePos > 0) {
            POS = urlp.indexOf("&", projectNamePos + 1);
            if (POS == -1) {
                POS = urlp.length();
            }
            urlStripped += urlp.substring(projectNamePos, POS);
        }
        else if (cmdPos > 0) {
            POS = urlp.indexOf("&", cmdPos + 1);
            if (POS == -1) {
                urlStripped += "?" + urlp.substring(cmdPos);
            }
            else {
                urlStripped += "?" + urlp.substring(cmdPos, POS);
            }
        }		else if (poiPos > 0) {
            // The search for "type" starts after PoiData, and nothing is appended if it is not
            // found.
            poiPos = urlp.indexOf("type", poiPos + 1);
            if (poiPos > 0) {
                POS = urlp.indexOf("&", poiPos + 1);
                if (POS == -1) {
                    POS = urlp.length();
                }
                urlStripped += "?" + urlp.substring(poiPos, POS);
            }
        }
        // The suffix keeps these requests under a key separate from otherwise equal URLs.
        if (urlp.indexOf(".iwc.att") > 0) {
            urlStripped += "#ATT";
        }
        return urlStripped;
    }

    /**
     * @param urlp
     *            request url
     * @param len
     *            additional data length
     */
    public static void logBytes(String urlp, int len) {
        synchronized (mutex) {
            // Counted before the logging checks, so the total includes bytes reported while
            // logging is off, with a null URL or with a non-positive length.
            downloadedBytes += len;
        }
        if (loggingEnabled == false) {
            return;
        }
        if (urlp == null)
            return;

        if(len <= 0){
          return;
        }

        final String urlStripped = getStrippedUrl(urlp);

        try {
            available.acquire();
        } catch (InterruptedException e) {
            available.acquireUninterruptibly();
            Thread.currentThread().interrupt();
        }
        HttpStatistics ha = map.get(urlStripped);

        if (ha == null) {
            ha = new HttpStatistics(urlStripped);
        }

        ha.dataCounter += len;
        total.dataCounter += len;
        map.put(urlStripped, ha);

        // The per-URL entry exists only between logRequestStart and the request's failure or
        // close; bytes reported outside that span reach only the aggregate.
        if (fileLoggingEnabled) {
            ha = mapUrls.get(urlp);
            if (ha != null) {
                ha.dataCounter += len;
            }
        }
        available.release();
    }

    public static void logConnectionClosed(String urlp) {
        if (loggingEnabled == false) {
            return;
        }
        if (urlp == null)
            return;

        // Updated before the file-logging check, so a close defers the next connection-setup count
        // even when file logging is off.
        lastConnectionTimestamp = System.currentTimeMillis();
        Log.d("HttpStatisticsManager", "logConnectionClosed " + urlp);
        Log.d("HttpStatisticsManager", "appstats " + (getAppDataStats() - appStatsStart));

        if (fileLoggingEnabled == false) {
            return;
        }

        try {
            available.acquire();
        } catch (InterruptedException e) {
            available.acquireUninterruptibly();
            Thread.currentThread().interrupt();
        }
        HttpStatistics ha = mapUrls.get(urlp);

        if (ha != null) {

            // always remove item if data is being closed
            if (openConnectionCnt > 0) {
                openConnectionCnt--;
            }

            Log.d("HttpStatisticsManager", "openConnectionCnt closed " + openConnectionCnt);

            // The entry's line is written before removal, so the file keeps the per-request
            // values.
            logToFile(urlp, ha);
            mapUrls.remove(urlp);
        }

        available.release();
    }

    public static void logConnectionReadDelay(String urlp, long len) {
        synchronized (mutex) {

            // Append, then drop the oldest once the window exceeds CONNECTION_LIST_SIZE entries.
            lastReadDelayList.add(len);
            if (lastReadDelayList.size() > CONNECTION_LIST_SIZE) {
                lastReadDelayList.remove(0);
            }
        }
        if (loggingEnabled == false) {
            return;
        }
        if (urlp == null)
            return;

        final String urlStripped = getStrippedUrl(urlp);

        try {
            available.acquire();
        } catch (InterruptedException e) {
            available.acquireUninterruptibly();
            Thread.currentThread().interrupt();
        }
        HttpStatistics ha = map.get(urlStripped);

        if (ha == null) {
            ha = new HttpStatistics(urlStripped);
        }

        // The aggregate sums delays, while the per-URL entry below keeps only the latest one.
        ha.connectionReadDelay += len;
        total.connectionReadDelay += len;
        map.put(urlStripped, ha);

        if (fileLoggingEnabled) {
            ha = mapUrls.get(urlp);
            if (ha != null) {
                ha.connectionReadDelay = len;
            }
        }
        available.release();
    }

    /**
     * Adds a fixed per-connection amount to total only, the larger one for HTTPS, and writes a
     * "TCP SYN FIN" line with app stats 0; logRequestStart calls it while holding the semaphore.
     */
    private static void logConnectionSync(boolean isHttpsp) {
        Log.d("HttpStatisticsManager", "logConnectionSync");
        int tcpCounterConnection = 0;
        if (isHttpsp) {
            tcpCounterConnection = 1280;
        } else {
            tcpCounterConnection = 398;
        }
        total.tcpCounterConnection += tcpCounterConnection;

        logToFile("TCP SYN FIN", true, tcpCounterConnection, 0);
    }

    public static void logHeaderBytes(String urlp, int len) {
        if (loggingEnabled == false) {
            return;
        }
        if (urlp == null)
            return;

        if (len <= 0) {
            return;
        }

        final String urlStripped = getStrippedUrl(urlp);

        try {
            available.acquire();
        } catch (InterruptedException e) {
            available.acquireUninterruptibly();
            Thread.currentThread().interrupt();
        }
        HttpStatistics ha = map.get(urlStripped);

        if (ha == null) {
            ha = new HttpStatistics(urlStripped);
        }

        ha.headerLen += len;
        total.headerLen += len;
        map.put(urlStripped, ha);

        if (fileLoggingEnabled) {
            ha = mapUrls.get(urlp);
            if (ha != null) {
                ha.headerLen += len;
            }
        }
        available.release();
    }

    public static void logRequest(String url, boolean okp) {
        synchronized (mutex) {
            // Counted on every call, independent of the logging switch.
            connectionCnt++;
            successfulConnectionCnt.add(okp);
            if (successfulConnectionCnt.size() > CONNECTION_LIST_SIZE) {
                successfulConnectionCnt.remove(0);
            }
        }
        if (loggingEnabled == false) {
            return;
        }
        if (url == null)
            return;

        Log.d("HttpStatisticsManager", "logRequest " + okp + " " + url);

        final String urlStripped = getStrippedUrl(url);

        try {
            available.acquire();
        } catch (InterruptedException e) {
            available.acquireUninterruptibly();
            Thread.currentThread().interrupt();
        }
        HttpStatistics ha = map.get(urlStripped);

        // Only keys already created by a start, header, byte or delay report are updated, and the
        // failure handling below also sits inside this check.
        if (ha != null) {

            if (okp == true) {
                ha.successfulRequestCounter++;
                total.successfulRequestCounter++;

                // account for successfulrequest
                ha.tcpCounter += 108;
                total.tcpCounter += 108;
            }
            ha.urlLen += url.length();
            total.urlLen += url.length();

            if (fileLoggingEnabled) {
                HttpStatistics t = mapUrls.get(url);
                if (t != null) {
                    t.urlLen = url.length();
                    // account for successfulrequest
                    if (okp == true) {
                        t.successfulRequestCounter = 1;
                        t.tcpCounter += 108;
                    }
                }
                // A failed request ends its per-URL entry here: written, removed and no longer
                // counted as open, so a later logConnectionClosed finds nothing.
                if (okp == false) {
                    // remove if unsuccessful
                    if (t != null) {
                        logToFile(url, t);
                    }
                    mapUrls.remove(url);

                    // close connection if request was unsuccessful
                    if (openConnectionCnt > 0)
                        openConnectionCnt--;
                }
            }

        }
        available.release();
    }

    public static void logRequestStart(String urlp) {
        if (loggingEnabled == false) {
            return;
        }
        if (urlp == null)
            return;
        Log.d("HttpStatisticsManager", "logRequestStart " + urlp);

        final String urlStripped = getStrippedUrl(urlp);

        try {
            available.acquire();
        } catch (InterruptedException e) {
            available.acquireUninterruptibly();
            Thread.currentThread().interrupt();
        }

        // A connection setup is counted only after more than 200 ms without request activity and
        // with no open connection; since openConnectionCnt grows only under file logging, without
        // it every start after such a gap counts one.
        if (System.currentTimeMillis() - lastConnectionTimestamp > 200 && openConnectionCnt == 0) {
            logConnectionSync(urlp.startsWith("https"));
        }

        // Set after the check, so starts less than 200 ms apart share one setup.
        lastConnectionTimestamp = System.currentTimeMillis();

        HttpStatistics ha = map.get(urlStripped);

        if (ha == null) {
            ha = new HttpStatistics(urlStripped);
        }

        ha.requestCounter++;
        total.requestCounter++;

        // account for request
        ha.tcpCounter += 108;
        total.tcpCounter += 108;

        map.put(urlStripped, ha);

        // The open count added here is undone in logRequest on failure or in logConnectionClosed.
        if (fileLoggingEnabled) {
            openConnectionCnt++;
            Log.d("HttpStatisticsManager", "openConnectionCnt start " + openConnectionCnt);
            ha = mapUrls.get(urlp);
            if (ha == null) {
                ha = new HttpStatistics(urlp);
                mapUrls.put(urlp, ha);
            }
            // account for request
            ha.tcpCounter += 108;

        }
        available.release();
    }

    /**
     * Appends one semicolon-separated line: time, URL, ok or failed, data, URL and header lengths,
     * tcp count, read delay, and uid traffic since the previous line. The file is reopened in
     * append mode for each line, and write failures are printed and ignored.
     */
    private static void logToFile(final String url, HttpStatistics ha) {
        if (fileLoggingEnabled == false) {
            return;
        }

        Log.d("HttpStatisticsManager", "logToFile " + url);

        Calendar now = Calendar.getInstance();
        String ret = String.format("%tH:%tM:%tS.%tL", now, now, now, now);

        long appStats = getAppDataStats();
        // Both overloads advance lastAppStats, so each delta covers the span since the previous
        // line of either kind.
        long appStatsDelta = appStats - lastAppStats;
        lastAppStats = appStats;

        ret += String.format(";%s;%s;%d;%d;%d;%d;%d;%d", url, ha.successfulRequestCounter > 0 ? "ok" : "failed",
                ha.dataCounter, ha.urlLen, ha.headerLen, ha.tcpCounter, ha.connectionReadDelay, appStatsDelta);

        Writer fw = null;
        try {
            fw = new FileWriter(filename, true);
            fw.append(ret + "\n");
        }
        catch (java.io.IOException e) {
            e.printStackTrace();
        }
        finally {
            if (fw != null) {
                try {
                    fw.flush();
                    fw.close();
                }
                catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Puts tcpCounter and appStats in the two columns after the outcome and leaves three empty, so
     * the line keeps the same column count with the delta last.
     */
    private static void logToFile(final String url, boolean okp, int tcpCounter, long appStats) {
        if (fileLoggingEnabled == false) {
            return;
        }

        Log.d("HttpStatisticsManager", "logToFile " + url);

        Calendar now = Calendar.getInstance();
        String ret = String.format("%tH:%tM:%tS.%tL", now, now, now, now);

        long appDataStats = getAppDataStats();
        long appStatsDelta = appDataStats - lastAppStats;
        lastAppStats = appDataStats;

        ret += String.format(";%s;%s;%d;%d;;;;%d", url, okp ? "ok" : "failed", tcpCounter, appStats, appStatsDelta);

        Writer fw = null;
        try {
            fw = new FileWriter(filename, true);
            fw.append(ret + "\n");
        }
        catch (java.io.IOException e) {
            e.printStackTrace();
        }
        finally {
            if (fw != null) {
                try {
                    fw.flush();
                    fw.close();
                }
                catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes the aggregates to a new file in the logs directory under the user data path, named by
     * the current time and the whole minutes since logging started; does nothing while logging is
     * off.
     */
    public static void exportSummary() {
        if (loggingEnabled == false) {
            return;
        }

        Writer fw = null;
        try {
            long time = (System.currentTimeMillis() - HttpStatisticsManager.getLoggingStartedTime()) / 60000;
            // getList takes the semaphore itself, so this must run without holding it.
            ArrayList<HttpStatistics> list = new ArrayList<HttpStatistics>(HttpStatisticsManager.getList());
            String ts = DateFormat.format("yyyy-MM-dd_kk_mm_ss", new Date()).toString();
            String path = ApiHelper.Instance().getUserDataPath() + "/logs/";
            new File(path).mkdirs();
            path += "http_summary_" + ts + "_" + time + ".csv";
            new File(path).createNewFile();

            fw = new FileWriter(path, true);
            fw.append("URL;successfulRequests;Requests;DataBytes;HeaderBytes;UrlBytes;TcpCounter;TcpCounterConnection;DelayMs\n");
            for (HttpStatistics ha : list) {
                int delayMs = 0;
                // Average read delay per successful request, truncated; 950 ms over 3 successes
                // gives 316, and no successes leave 0.
                if (ha.successfulRequestCounter > 0) {
                    delayMs = (int) (ha.connectionReadDelay / ha.successfulRequestCounter);
                }
                fw.append(String.format("%s;%d;%d;%d;%d;%d;%d;%d;%d", ha.url, ha.successfulRequestCounter,
                        ha.requestCounter, ha.dataCounter, ha.headerLen, ha.urlLen,
                        ha.tcpCounter, ha.tcpCounterConnection, delayMs) + "\n");
            }
            // Seconds here, while the file name uses minutes.
            fw.append(String.format("Time;%d\n", (System.currentTimeMillis() - loggingStartedTime) / 1000));
            // Before any reset() call appStatsStart is 0, so this is the full uid counter.
            fw.append(String.format("App Stats;%d\n", (getAppDataStats() - appStatsStart)));
        }
        catch (IOException e1) {
            e1.printStackTrace();
        }
        finally {
            if (fw != null) {
                try {
                    fw.flush();
                    fw.close();
                }
                catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * reset statistics and disable loggin
     */
    public static void reset() {
        try {
            available.acquire();
        } catch (InterruptedException e) {
            available.acquireUninterruptibly();
            Thread.currentThread().interrupt();
        }
        map.clear();
        mapUrls.clear();
        // Only the outcome window is cleared; the delay window, connectionCnt and downloadedBytes
        // keep their values.
        synchronized (mutex) {
            successfulConnectionCnt.clear();
        }
        total = new HttpStatistics("TOTAL");
        loggingEnabled = false;
        fileLoggingEnabled = false;
        loggingStartedTime = -1;
        // Baselines taken now make later deltas count only traffic after the reset.
        appStatsStart = getAppDataStats();
        lastAppStats = appStatsStart;
        lastConnectionTimestamp = 0;
        openConnectionCnt = 0;
        available.release();
    }

    /**
     * After this, quality and average delay return -1 until CONNECTION_AVG_CNT new samples arrive.
     */
    public static void resetConnectionLists() {
        synchronized (mutex) {
            if (successfulConnectionCnt != null) {
                successfulConnectionCnt.clear();
            }
            if (lastReadDelayList != null) {
                lastReadDelayList.clear();
            }
        }
    }

    public static void setFileLogging(final String workingDir, boolean enabled) {
        // Only a change of state acts, so a new file name is made only when switching on, and
        // switching off keeps the last name.
        if (fileLoggingEnabled == enabled)
            return;
        fileLoggingEnabled = enabled;

        if (fileLoggingEnabled) {
            // generate new filename
            String ts = DateFormat.format("yyyy-MM-dd_kk_mm_ss", new Date()).toString();
            String path = workingDir + "/logs/";
            new File(path).mkdirs();
            // Timestamps have one-second resolution, so two enables within the same second append
            // to the same file.
            filename = path + "http_" + ts + ".csv";
            try {
                new File(filename).createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setFileLogging(boolean enabled) {
        setFileLogging(ApiHelper.Instance().getUserDataPath(), enabled);
    }

    /**
     * Enabling restarts the logging clock; disabling leaves the start time as it was.
     */
    public static void setLogging(boolean enabled) {
        loggingEnabled = enabled;
        if (enabled == true) {
            // set loggingtimer
            loggingStartedTime = System.currentTimeMillis();
        }
    }
}
