package de.evlavo.cdand.model.api.http;

import android.net.Uri;

import java.util.Map;

/**
 * Base interface for an HTTP request
 */
public interface HttpRequest {

	/**
	 * In SimpleHttpRequest headers sit in a map, so adding an existing key replaces its earlier
	 * value.
	 */
	void addHeader(String key, String value);

	/**
	 * @return The body content of the request
	 */
	String getBody();

	/**
	 * @return A map of all set headers
	 */
	Map<String, String> getHeaders();

	/**
	 * @return The {@link HttpMethod} of the request
	 */
	HttpMethod getMethod();

	/**
	 * @return The endpoint/URI
	 */
	Uri getUri();

	/**
	 * @param content The request body content
	 */
	void setBody(String content);

	/**
	 * @param method The {@link HttpMethod} of the request
	 */
	void setMethod(HttpMethod method);
}
