// A stand-in of Firebase Performance Monitoring's FirebasePerfUrlConnection for the app's URL downloads: measures nothing, hands the connection on.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
