/*
 * Process-wide singleton that creates HttpClient instances with increasing ids, finds and removes
 * them by id, and stops block downloads on all of them. The client list is guarded by mutex. The
 * constructor also derives userAgentLength, which each client adds to its header byte estimate.
 */
package de.velravik.android.api;

import java.util.Vector;

public class HttpClientPool {
    private static HttpClientPool instance = new HttpClientPool();
    private Object mutex = new Object();

    /**
     * Ids start at 1 and go back to 0 if the counter ever becomes negative after int overflow.
     */
    private int idCnt = 1;
    private Vector<HttpClient> clients;
    /**
     * The default of 80 stays when the http.agent property is not set.
     */
    public static int userAgentLength = 80;

    private HttpClientPool() {
        clients = new Vector<HttpClient>();

        // get the user agent string; its length is counted in the header byte statistics
        String sys = System.getProperty("http.agent");

        if (sys != null) {
            userAgentLength = sys.length();
            // Example: an agent string of 50 characters gives 50 + 14 = 64.
            userAgentLength += 14; // "User-Agent: " plus line break
        }

    }

    public static HttpClientPool getInstance() {
        return instance;
    }

    public HttpClientInterface getClient(int id) {
        synchronized (mutex) {
            for (HttpClient node : clients) {
                if (node.getId() == id) {
                    return node;
                }
            }
        }
        return null;
    }

    public HttpClientInterface getNewClient() {
        HttpClient client;
        synchronized (mutex) {
            if (idCnt < 0) {
                idCnt = 0;
            }
            client = new HttpClient(idCnt++);
            clients.add(client);
        }
        return client;
    }

    /**
     * An unknown id does nothing; the connection is closed outside the lock before the client is
     * removed from the list.
     */
    public void removeClient(int id) {
        HttpClientInterface c = getClient(id);
        if (c == null) {
            return;
        }
        c.closeConnection();
        synchronized (mutex) {
            clients.remove(c);
            clients.trimToSize();
        }
    }

    /**
     * Each client acts only if the global stop flag is set and its current URL is a block request.
     */
    public void stopDownload() {
        synchronized (mutex) {
            for (HttpClient node : clients) {
                node.stopDownload();
            }
        }
    }
}
