/*
 * Mutable request value whose URI is fixed at construction, while method, body and headers are set
 * afterwards and read back through the interface getters.
 */
package de.evlavo.cdand.model.api.http;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * General purpose implementation of {@link HttpRequest}.
 * <p/>
 * Use a derivative of this class if more complex requests must be issued.
 */
public class SimpleHttpRequest implements HttpRequest {

    @SuppressWarnings("unused")
    private static final String TAG = SimpleHttpRequest.class.getName();

	protected HttpMethod  mMethod;
	protected String      mBody;
	/**
	 * Keys are unique and unordered: adding the same key twice keeps only the last value.
	 */
	protected Map<String, String> mHeaders = new HashMap<>();
	/**
	 * Final, so a request always targets the URI it was created with.
	 */
	protected final Uri mUri;

	public SimpleHttpRequest(Uri uri) {
		mUri = uri;
	}

	@Override
	public void addHeader(String key, String value) {
		mHeaders.put(key, value);
	}

	@Override
	public String getBody() {
		return mBody;
	}

	@Override
	public Map<String, String> getHeaders() {
		// The live map is returned, so changes a caller makes to it show up in later reads and in
		// the request that is sent.
		return mHeaders;
	}

	@Override
	public HttpMethod getMethod() {
		return mMethod;
	}

	@Override
	public Uri getUri() {
		return mUri;
	}

	@Override
	public void setBody(String content) {
		mBody = content;
	}

	@Override
	public void setMethod(HttpMethod method) {
		mMethod = method;
	}

	@Override
	public String toString() {
		return String.format("%s{method=%s, uri=%s}", this.getClass().getSimpleName(), mMethod, mUri);
	}
}
