/*
 * Contract for an HTTP client: headers, an SSL factory and an optional body are set first, then a
 * request is opened with timeouts, read, inspected for status and headers, and closed.
 */
package de.velravik.android.api;

import androidx.annotation.Keep;

import javax.net.ssl.SSLSocketFactory;

@Keep
public interface HttpClientInterface {

    void addHeader(String name, String value);

    void closeConnection();

    boolean getHeader(String[] key, String[] val);

    String getHeaderKey(int i);

    int getHeaderLen();

    String getHeaderValue(int i);

    int getId();

    int getStatusCode();

    boolean openConnection(String urlStr, int connectTimeout, int readTimeout);

    int read(byte[] data, int off, int len);

    void setPostData(byte[] postData);

    void setSSLSocketFactory(SSLSocketFactory scParameter);
}
