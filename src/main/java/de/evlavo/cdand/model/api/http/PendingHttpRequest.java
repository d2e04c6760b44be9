/*
 * Request snapshot with an optional Long id. from copies the URL, method and body text of an
 * OkHttp Request into it, so the request can be held and issued again later.
 */
package de.evlavo.cdand.model.api.http;

import android.net.Uri;

import java.io.IOException;

import okhttp3.Request;

import okio.Buffer;

public class PendingHttpRequest extends SimpleHttpRequest {

	public static final String TAG = "PENDING";
	private Long mId;

	public PendingHttpRequest(Uri uri) {
		super(uri);
	}

	private static String bodyToStringOrNull(Request request) throws IOException {
		if (request.body() != null){
			final Request copy = request.newBuilder().build();
			final Buffer buffer = new Buffer();
			copy.body().writeTo(buffer);
			// The body bytes are decoded as UTF-8 whatever charset the body declares.
			return buffer.readUtf8();
		} else {
			return null;
		}
	}

	public static PendingHttpRequest from(Request request) throws IOException {
		PendingHttpRequest pendingRequest = new PendingHttpRequest(Uri.parse(request.url().toString()));
		// valueOf throws IllegalArgumentException for a method name that HttpMethod lacks, such as
		// a custom verb.
		pendingRequest.setMethod(HttpMethod.valueOf(request.method()));
		pendingRequest.setBody(bodyToStringOrNull(request));

		return pendingRequest;
	}

	public Long getId() {
		return mId;
	}

	public void setId(Long mId) {
		this.mId = mId;
	}

	@Override
	public String toString() {
		return String.format("%s{id=%s, method=%s, uri=%s}", this.getClass().getSimpleName(), mId, mMethod, mUri);
	}

}
