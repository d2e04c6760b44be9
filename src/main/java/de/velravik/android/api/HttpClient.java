/*
 * HTTP client for the native side: callers add headers and an optional POST body, call
 * openConnection, then call read repeatedly and finally closeConnection. openConnection runs
 * internalOpenConnection on a shared cached thread pool and blocks on the Future, so the call is
 * synchronous while the work runs on a pool thread that stopDownload can cancel. Opening resets
 * the per-connection state, sends headers and any body, requires a 2xx status, records the
 * response headers and wraps the body stream for read, decompressing it when the encoding is gzip.
 * The static flags isStopped, disableHttps and simulateBadConnection affect every instance, and
 * byte counts and timings are reported to HttpStatisticsManager throughout.
 */
package de.velravik.android.api;

import androidx.annotation.Keep;

import de.velravik.config.BuildConfigAPI;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

@Keep
public class HttpClient implements HttpClientInterface {
    /**
     * Used for both the connect and the read timeout whenever the caller passes zero or less;
     * 30000 ms.
     */
    private static final int DEFAULT_TIMEOUT = 30000;
    /**
     * Returned by read for every failure or stop, which keeps it apart from the -1 that read
     * passes through at end of stream.
     */
    private static final int CONNECTION_ERROR = -3;

    /**
     * Size of the BufferedInputStream around the response body: 8 * 1024 = 8192 bytes.
     */
    private final int MAX_BUFFER_SIZE = 8 * 1024;

    /**
     * Shared by all instances; the cached pool creates threads as needed and reuses idle ones.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool(Executors.defaultThreadFactory());
    /**
     * Future of this client's most recent open; stopDownload cancels it.
     */
    private Future<Boolean> future;

    /**
     * Static count, raised when a connection object is created and lowered in closeConnection; it
     * is only logged.
     */
    private static int activeConnectionCnt = 0;
    /**
     * Parallel to headerValue: index i in both vectors belongs to the same response header.
     */
    private Vector<String> headerKey;
    private Vector<String> headerValue;
    /**
     * One-shot request body: when non-null, the next open becomes a POST, and the field is cleared
     * after sending.
     */
    private byte[] postData;

    private static boolean simulateBadConnection = false;
    /**
     * set to true for disabling HTTPs connections
     */
    private static boolean disableHttps = false;
    /**
     * Counts the connections across all instances that got as far as the status check; the
     * bad-connection simulation picks its behaviour from this count.
     */
    private static int connectionCounter = 0;
    /**
     * Global stop flag, checked at several points while opening and on every read.
     */
    private static boolean isStopped = false;

    private long connectionOpenTime = 0;
    /**
     * Stays -1 unless an X-iw-Content-Len header parses; it is used only for the over-read
     * warning.
     */
    private int contentLength = -1;
    private String currentUrl = null;
    private boolean gotException = false;
    /**
     * Byte estimate of the request headers first; it is reset and reused for the response headers.
     */
    private int headerLen = 0;
    private BufferedInputStream in = null;
    private boolean isConnected = false;
    private boolean isConnecting = false;
    private boolean isGZIPConnection = false;
    private int statusCode = -1;
    private int totalLength = 0;
    /**
     * From X-Iw-Transfer-Len; for gzip responses it is logged as the transferred size in place of
     * Content-Length.
     */
    private int transferLength = -1;
    private HttpURLConnection urlConn = null;
    /**
     * id of the http-connection
     */
    private final int id;

    /**
     * enables the slow-network simulation in the read-method
     */
    private boolean simulateSlowNetwork = false;
    private String urlString;
    private SSLSocketFactory mSf = null;
    /**
     * Request headers for the next open; they are cleared after being applied, so each request
     * must add its own.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * Creates new HttpClient.
     */
    public HttpClient(int id) {
        this.id = id;
        headerKey = new Vector<String>();
        headerValue = new Vector<String>();
        postData = null;
    }

    public static void disableHttps(boolean disabled) {
        disableHttps = disabled;
    }

    private static void doSimulateBadConnection(Boolean simulateBadConn) {
        simulateBadConnection = simulateBadConn;
    }

    private boolean internalOpenConnection(String urlStr, int connectTimeout, int readTimeout) {
        this.isConnecting = false;

        if (isStopped) return false;

        Thread.currentThread().setName("MaptripHttpClient " + urlStr);

        // Clears everything left from an earlier request on this instance so old status, lengths
        // or headers cannot leak into this one.
        this.headerLen = 0;
        this.contentLength = -1;
        this.transferLength = -1;
        this.statusCode = -1;
        this.in = null;
        this.totalLength = 0;
        this.isGZIPConnection = false;
        this.gotException = false;
        headerKey.clear();
        headerValue.clear();

        this.urlString = urlStr;

        Log.i("HTTPClient", "openConnection: " + urlString);
        if (urlString != null) {
            // Only spaces are encoded; every other character passes through. A null URL ends in an
            // exception, and openConnection then returns false.
            urlString = urlString.replace(" ", "%20"); // encode spaces in the url
        }
        if (disableHttps) {
            // NO HTTPs connections
            urlString = urlString.replace("https://", "http://");
            // remove port-info
            urlString = urlString.replace(":443/", "/");
        }

        currentUrl = urlString;
        try {
            URL u = new URL(urlString);

            // This sets a JVM-wide system property, so it affects every connection in the process.
            System.setProperty("http.keepAlive", "false");
            HttpStatisticsManager.logRequestStart(currentUrl);
            connectionOpenTime = System.currentTimeMillis();
            // Todo: Is it possible to set this property dynamically?
            HttpURLConnection.setFollowRedirects(true);

            urlConn = (HttpURLConnection) u.openConnection();

            if (urlString.startsWith("https://")) {
                if (mSf != null) {
                    HttpsURLConnection c = (HttpsURLConnection) urlConn;
                    c.setSSLSocketFactory(mSf);
                }
            }

            if (urlConn != null) {
                activeConnectionCnt++;
                urlConn.setUseCaches(false);

                for (Map.Entry<String, String> header : map.entrySet()) {
                    String key = header.getKey();
                    String value = header.getValue();

                    urlConn.setRequestProperty(key, value);

                    headerLen += key.length() + value.length() + 4;
                }
                headerLen += HttpClientPool.userAgentLength; // User-Agent header

                urlConn.setRequestProperty("Accept-Encoding", "gzip"); // accept compressed data

                // Matches the same formula: 15 + 4 + 4 = 23.
                headerLen += 23; // String "Accept-Encoding: gzip"
                HttpStatisticsManager.logHeaderBytes(urlString, headerLen);

                if (isStopped) return false;

                // The added headers are consumed here, so a later open on this client sends none
                // unless they are added again.
                removeAllHeaders();
                if (connectTimeout <= 0) {
                    connectTimeout = DEFAULT_TIMEOUT;
                }

                if (readTimeout <= 0) {
                    readTimeout = DEFAULT_TIMEOUT;
                }

                urlConn.setConnectTimeout(connectTimeout);
                urlConn.setReadTimeout(readTimeout);

                // On the POST path getOutputStream opens the connection, so isConnecting is set
                // only on the connect() path. Fixed-length mode requires exactly postData.length
                // bytes to be written.
                if (postData != null) {
                    // this must be done before urlCon.connect is performed

                    Log.d("HTTPClient", "postData: " + postData.length);
                    urlConn.setDoOutput(true);
                    urlConn.setRequestMethod("POST");
                    urlConn.setRequestProperty("Content-Type", "application/octet-stream");
                    urlConn.setFixedLengthStreamingMode(postData.length);

                    DataOutputStream writer = new DataOutputStream(urlConn.getOutputStream());
                    writer.write(postData);
                    writer.flush();
                    writer.close();
                    HttpStatisticsManager.logBytes(urlString, postData.length);
                    // Cleared so that the next open is a GET unless setPostData is called again.
                    postData = null;
                } else {
                    isConnecting = true;
                    urlConn.connect();
                }

                isConnecting = false;

                if (isStopped) return false;

                connectionCounter++;
                Log.d("HTTP", "active connections " + activeConnectionCnt);
                Log.d("HTTP", "Connection " + urlString + "established #" + connectionCounter);

                // Blocks until the response status line arrives.
                statusCode = urlConn.getResponseCode();

                Log.d("HTTPClient", "openConnection statusCode: " + statusCode + "  " + this.currentUrl);

                // With simulation on, connections 4, 8, 12 and so on fail here; the throw is
                // caught below, open returns false and statusCode stays at 404.
                if (simulateBadConnection && connectionCounter % 4 == 0) {
                    // simulate HTTP-404 every 4'th connection!
                    statusCode = 404;
                    throw new RuntimeException("simulateBadConnection");
                }
                simulateSlowNetwork = simulateBadConnection; // (simu-code within read-method activated)

                // Integer division keeps only 200 to 299: 304 / 100 = 3 fails, and a status of -1
                // gives 0 and fails.
                if ((statusCode / 100) != 2) {
                    throw new RuntimeException("no status code 2xx");
                }

                // Sleeps for the connect timeout plus or minus one second; with the default, an
                // even counter sleeps 31000 ms and an odd one 29000 ms.
                if (simulateBadConnection) {
                    if (connectionCounter % 2 == 0) {
                        connectTimeout += 1000; // add 1 second!
                        Thread.sleep(connectTimeout);
                    } else {
                        connectTimeout -= 1000; // minus 1 second!
                        Thread.sleep(connectTimeout);
                    }
                }

                // Reset so that headerLen now counts only the response headers.
                this.headerLen = 0;
                Log.d("HTTPClient", "openConnection get headers " + this.currentUrl);
                int cnt = 0;
                String val;

                // Because continue jumps to the loop test, an entry with a null key but a value is
                // skipped and the loop goes on, while the first null value ends the loop.
                do {
                    if (isStopped) {
                        statusCode = -1;
                        return false;
                    }

                    val = urlConn.getHeaderField(cnt);
                    String key = urlConn.getHeaderFieldKey(cnt++);
                    if (key == null || val == null) continue;

                    headerKey.add(key);
                    headerValue.add(val);
                    headerLen += key.length() + val.length() + 4;

                    Log.v("HTTPClient", "header " + id + ": " + key.toLowerCase() + " = " + val);

                    // Header names match in any case; a value that does not parse is ignored and
                    // the length stays -1.
                    if (key.equalsIgnoreCase("X-iw-Content-Len")) {
                        try {
                            contentLength = Integer.parseInt(val);
                        } catch (Exception e) {
                        }
                    }
                    if (key.equalsIgnoreCase("X-Iw-Transfer-Len")) {
                        try {
                            transferLength = Integer.parseInt(val);
                        } catch (Exception e) {
                        }
                    }

                } while (val != null);

                HttpStatisticsManager.logHeaderBytes(urlString, headerLen);

                // The gzip flag is set only when the encoding equals "gzip", in any case.
                String enc = urlConn.getContentEncoding();
                Log.d("HTTPClient", "openConnection get encoding " + enc);
                if (enc != null) {
                    isGZIPConnection = enc.equalsIgnoreCase("gzip");
                }

                InputStream stream = urlConn.getInputStream();
                // read therefore returns decompressed bytes.
                if (isGZIPConnection) {
                    stream = new GZIPInputStream(stream);
                }

                if (isStopped) {
                    statusCode = -1;
                    return false;
                }

                in = new BufferedInputStream(stream, MAX_BUFFER_SIZE);
                isConnected = true;
                HttpStatisticsManager.logConnectionReadDelay(urlString, System.currentTimeMillis() - connectionOpenTime);
                // The compressed size is logged once here because read does not log positive
                // counts for gzip; when the transfer-length header is missing, Content-Length is
                // used instead, and that is -1 if unknown.
                if (isGZIPConnection) {
                    Log.d("HTTPClient", "GZIP " + currentUrl + " transferLength: " + transferLength);
                    if (transferLength > 0) {
                        HttpStatisticsManager.logBytes(urlString, transferLength);
                    } else {
                        HttpStatisticsManager.logBytes(urlString, urlConn.getContentLength());
                    }
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            // Every failure lands here, including a non-2xx status and the simulated error; the
            // flag keeps closeConnection from logging the request as successful.
            gotException = true;
            HttpStatisticsManager.logRequest(urlString, false);

            Log.e("HTTPClient", "Exception  " + e.getClass().getName() + " " + e.getMessage());
            e.printStackTrace();
            return false;
        }

        if (isStopped) {
            statusCode = -1;
            return false;
        }
        Log.d("HTTPClient", "openConnection ready for reading " + this.currentUrl);
        return true;
    }

    /**
     * Sets the stop flag for all clients: while it is true, opens and reads fail until it is set
     * back to false.
     */
    public static void stopDownload(boolean stopDownload) {
        isStopped = stopDownload;
    }

    @Override
    public void addHeader(String name, String value) {
        // Removing first means a repeated name keeps only its latest value.
        removeHeader(name);
        map.put(name, value);
    }

    /**
     * Success is logged only for a request that connected without an exception. A second call
     * finds urlConn null and does not decrement the active count again.
     */
    @Override
    public void closeConnection() {
        // closes the connection.
        Log.d("HTTPClient", "closeConnection");

        if (!(gotException || !isConnected)) {
            HttpStatisticsManager.logRequest(urlString, true);
        }
        HttpStatisticsManager.logConnectionClosed(currentUrl);

        isConnected = false;
        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            in = null;
        }

        if (urlConn != null) {
            activeConnectionCnt--;

            Log.d("HTTPClient", "Conection closed #" + connectionCounter + " " + this.currentUrl);

            try {
                // For an error response this may throw, and the exception is ignored so that
                // disconnect still runs.
                InputStream i = urlConn.getInputStream();
                if (i != null) {
                    i.close();
                }
            } catch (Exception e) {
            }

            try {
                urlConn.disconnect();
            } catch (Exception e) {
            }

            urlConn = null;
        }
    }

    /**
     * Copies as many entries as both the caller's array and the stored list allow; a null array is
     * skipped, and the result is always true.
     */
    @Override
    public boolean getHeader(String key[], String val[]) {
        for (int i = 0; key != null && i < key.length && i < headerKey.size(); i++) {
            key[i] = headerKey.elementAt(i);
        }
        for (int i = 0; val != null && i < val.length && i < headerValue.size(); i++) {
            val[i] = headerValue.elementAt(i);
        }
        return true;
    }

    @Override
    public String getHeaderKey(int i) {
        if (i >= headerKey.size()) {
            return null;
        }
        return headerKey.elementAt(i);
    }

    /**
     * Returns the number of stored response headers, not a byte length.
     */
    @Override
    public int getHeaderLen() {
        if (headerKey == null) {
            return -1;
        }
        return headerKey.size();
    }

    @Override
    public String getHeaderValue(int i) {
        if (i >= headerValue.size()) {
            return null;
        }
        return headerValue.elementAt(i);
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Blocks the caller until the pool thread finishes; an exception, an interrupt or a
     * cancellation by stopDownload makes the result false.
     */
    @Override
    public boolean openConnection(final String urlStr, final int connectTimeout, final int readTimeout) {
        future = executor.submit(new Callable<Boolean>() {
            public Boolean call() {
                return internalOpenConnection(urlStr, connectTimeout, readTimeout);
            }
        });
        try {
            return future.get();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Short reads are normal: at most the available byte count is returned per call, and the
     * caller loops until -1 or CONNECTION_ERROR.
     */
    @Override
    public int read(byte[] data, int off, int len) {
        // read up to len bytes from a connection previously opened with
        // openConnection
        // and store them in data at offset
        // Return the number of bytes actually read or -3 if connection broke

        if (!isConnected) return CONNECTION_ERROR;

        if (isStopped) return CONNECTION_ERROR;

        try {
            if (in == null) {
                return CONNECTION_ERROR;
            }

            // Slow-network simulation: each read waits one second and is capped at 500 bytes.
            if (simulateSlowNetwork) {
                // put current thread to sleep for simulating slow network
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                if (len > 500) {
                    len = 500;
                }
            }

            // Takes only what is available; when nothing is, asks for up to 10 bytes so the read
            // waits for data or end of stream instead of returning 0.
            int max = Math.min(in.available(), len);
            // Example: with 3000 bytes available and len 1024, up to 1024 are read; with none
            // available and len 4096, up to 10 are requested.
            if (max == 0) {
                max = Math.min(10, len);
            }

            // At end of stream this is -1, which is passed back to the caller unchanged.
            int ret = in.read(data, off, max);
            if (ret > 0) {
                // For gzip this counts decompressed bytes, so it is compared against the
                // decompressed content length.
                totalLength += ret;
            }
            if (!isGZIPConnection || ret < 0) {
                // with gzip the compressed length is logged when the connection is opened
                HttpStatisticsManager.logBytes(currentUrl, ret);
            }

            Log.v("HTTPClient", "http " + id + " read offset " + off + " len " + len + " got " + ret + " total " + totalLength + " " + "content-len "
                    + urlConn.getContentLength());
            // Only a debug-build warning: the extra data is still returned.
            if (contentLength > -1 && totalLength > contentLength && ret > 0) {
                int diff = totalLength - contentLength;
                if (BuildConfigAPI.isDebug()) {
                    Log.w("HTTPClient", "read too much data diff: " + diff + " url: " + currentUrl);
                }
            }
            // Checked again after reading, so bytes already copied into data are reported as a
            // failure once the stop flag is set.
            if (isStopped) return CONNECTION_ERROR;
            return ret;
        } catch (Exception e) {
            // A failed request is logged only once, even if open or an earlier read already
            // failed.
            if (!gotException) {
                HttpStatisticsManager.logRequest(urlString, false);
            }
            gotException = true;
        }
        return CONNECTION_ERROR;
    }

    public void removeAllHeaders() {
        map.clear();
    }

    public void removeHeader(String name) {
        if (map.containsKey(name)) {
            map.remove(name);
        }
    }

    public void setPostData(byte postData[]) {
        this.postData = postData;
    }

    @Override
    public void setSSLSocketFactory(SSLSocketFactory scParameter) {
        mSf = scParameter;
    }

    /**
     * Acts only when the global stop flag is set and the current URL contains CMD=GETBLOCK; it
     * then cancels the pending open with an interrupt, disconnects and closes the stream.
     */
    public void stopDownload() {
        Log.v("HTTPClient", "stopDownload urlcon " + this.currentUrl);
        if (currentUrl == null) {
            return;
        }

        // only block downloads are stopped
        if (!currentUrl.contains("CMD=GETBLOCK")) {
            return;
        }

        if (!isStopped) {
            return;
        }
        try {
            future.cancel(true);
        } catch (Exception ex) {
            // nothing to do here
        }

        try {
            // urlConn may already be null after closeConnection; the resulting exception is caught
            // and only logged.
            urlConn.disconnect();
        } catch (Exception e) {
            Log.v("HTTPClient", "stopDownload urlcon " + this.currentUrl);
        }
        try {
            urlConn = null;
        } catch (Exception e) {
            Log.v("HTTPClient", "stopDownload urlcon " + this.currentUrl);
        }

        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
                Log.v("HTTPClient", "stopDownload in " + this.currentUrl);
            }
        }
    }
}
