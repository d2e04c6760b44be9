package de.evlavo.cdand.model.api.http;

/**
 * HTTP methods supported by REST APIs.
 */
public enum HttpMethod {

	/**
	 * Names must match HTTP method strings exactly, since PendingHttpRequest.from maps them with
	 * valueOf.
	 */
	GET,
	POST,
	HEAD,
	OPTIONS,
	PUT,
	PATCH,
	DELETE,
	TRACE

}
