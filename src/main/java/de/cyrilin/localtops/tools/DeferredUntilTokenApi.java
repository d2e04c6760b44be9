/*
 * Holds back asynchronous API calls until a token is available, and adds debugging detail to
 * requests and to parse errors. executeAsync queues each call in a static list shared by all
 * instances and posts a timeout check on the given Handler. notifyTokenAvailable then starts or
 * fails every queued call and sets the list to null, after which later calls run at once. Calls
 * made inside immediately() skip the queue on their own thread. The list is only changed while
 * syncLock is held.
 */
package de.cyrilin.localtops.tools;

import android.os.Handler;
import android.os.SystemClock;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.cyrilin.localtops.client.ApiCallback;
import de.cyrilin.localtops.client.ApiException;
import de.cyrilin.localtops.client.ApiResponse;
import de.cyrilin.localtops.client.Pair;
import de.cyrilin.localtops.client.ProgressRequestBody;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeferredUntilTokenApi extends FreeformParameterApiClient {
	/**
	 * One queued call. until is its deadline on the uptime clock, the same clock
	 * Handler.postDelayed uses, so a check posted with the same delay finds the call due.
	 */
	public class OnTokenAvailable<T> {
		private final Call call;
		private final Type returnType;
		private final ApiCallback<T> callback;
		final long until;
		boolean timedout = false;
		private final long millisTimeout;

		public OnTokenAvailable(Call call, Type returnType, ApiCallback<T> callback, long millisTimeout) {
			this.call = call;
			this.returnType = returnType;
			this.callback = callback;
			this.millisTimeout = millisTimeout;
			this.until = SystemClock.uptimeMillis() + millisTimeout;
		}

		/**
		 * @return true, if timed out
		 */
		public boolean checkTimeout(long now) {
			// Once the deadline has passed, the callback gets a failure with status code 0, and
			// the entry is marked so checkPending removes it.
			if (now >= until) {
				callback.onFailure(new ApiException("timed out after " + millisTimeout + " + " + (now - until) + " millis"), 0, ImmutableMap.of());
				timedout = true;
			}
			return timedout;
		}

		public void onTokenResult(ApiException e) {
			if (e == null) {
				DeferredUntilTokenApi.super.executeAsync(call, returnType, callback);
			} else {
				callback.onFailure(e, 0, ImmutableMap.of());
			}
		}
	}

	private static List<OnTokenAvailable<?>> deferredAsyncs = new ArrayList<>();
	private static final Object syncLock = new Object();
	/**
	 * Runs after each queued call's timeout. It fails every entry past its deadline and then
	 * removes those entries. The unlocked null test is only a shortcut and is repeated once the
	 * lock is held.
	 */
	private static final Runnable checkPending = () -> {
		long now = SystemClock.uptimeMillis();

		if (deferredAsyncs == null) {
			//Token already notified, nothing pending
			return;
		}

		synchronized (syncLock) {
			//before locking, the list could have become null (edge case)
			if (deferredAsyncs == null) {
				//Token already notified, nothing pending
				return;
			}

			//Check timeout of each
			boolean changed = false;
			// A copy is iterated because a failure callback may queue a new call on this thread.
			// The lock is reentrant, so that add would otherwise change the list during the loop.
			for (OnTokenAvailable<?> oa : new ArrayList<>(deferredAsyncs)) {
				changed |= oa.checkTimeout(now);
			}
			if (!changed) {
				//Nothing timed out, so nothing needs to be removed
				return;
			}

			//Remove the timed out
			int offset = 0;
			// Compacts in place, shifting each kept entry left by the number of timed-out entries
			// before it. Example: [A timed out, B, C timed out, D] moves B to 0 and D to 1, then
			// the tail is cut to size 2.
			for (int i = 0; i < deferredAsyncs.size(); i++) {
				OnTokenAvailable oa = deferredAsyncs.get(i);
				if (oa.timedout) {
					offset += 1;
				} else {
					if (offset != 0) {
						//If anything was removed, "close the gap"
						deferredAsyncs.set(i - offset, oa);
					}
				}
			}
			int newSize = deferredAsyncs.size() - offset;
			while (deferredAsyncs.size() > newSize) {
				deferredAsyncs.remove(deferredAsyncs.size() - 1);
			}
		}
	};

	private final Handler handler;
	private boolean addStacktraceHeader = false;

	public DeferredUntilTokenApi(Handler handler, boolean addStacktraceHeader) {
		this.handler = handler;
		this.addStacktraceHeader = addStacktraceHeader;
	}

	@Override
	public Request buildRequest(String path, String method, List<Pair> queryParams, List<Pair> collectionQueryParams,
	                            Object body,
	                            Map<String, String> headerParams,
	                            Map<String, Object> formParams, String[] authNames,
	                            ProgressRequestBody.ProgressRequestListener listener) {
		if (addStacktraceHeader) {
			if (!headerParams.containsKey(LtCall.CALL_CALLER_STACK)) {
				// Index 0 is this method. The output starts one frame before the first caller
				// outside the client package, so the first entry shown is the last client-package
				// frame. end reaches one frame past the outermost "de." frame: with 20 frames and
				// that frame at index 15, its reversed index is 4 and end is 20 - 3 = 17.
				ImmutableList<StackTraceElement> stack = ImmutableList.copyOf(new RuntimeException().getStackTrace());
				int skip = Iterables.indexOf(Iterables.skip(stack, 1), frame -> (frame.getClassName() != null) && !frame.getClassName().startsWith("de.cyrilin.localtops.client."));
				int lteIndex = Iterables.indexOf(stack.reverse(), frame -> (frame.getClassName() != null) && (frame.getClassName().startsWith("de.")));
				int end = stack.size() - Math.max(0, lteIndex - 1);
				String separator = "";
				StringBuilder sb = new StringBuilder();
				for (int i = Math.max(0, skip); i < end; i++) {
					StackTraceElement ste = stack.get(i);
					String file = ste.getFileName();
					if (file != null) {
						String className = ste.getClassName();
						if (separator.length() == 0) {
							//The first entry is shown without the api package prefix
							className = className.replace("de.cyrilin.localtops.client.api.", "");
						}
						sb.append(separator).append(className).append(".") // class and method
								.append(ste.getMethodName())
								.append("(").append(file).append(":").append(ste.getLineNumber()).append(")");
						separator = "%a0        at ";
					}
				}
				headerParams.put(LtCall.CALL_CALLER_STACK,
						sb.toString());
			}
		}
		return super.buildRequest(path, method, queryParams, collectionQueryParams, body, headerParams, formParams, authNames, listener);
	}

	@Override
	public <T> T deserialize(final Response response, final Type returnType) throws ApiException {
		// JSON errors are rethrown as ApiException carrying the URL, the body text, the status
		// code and the headers. If the body cannot be read, the read error is shown in its place.
		try {
			return super.deserialize(response, returnType);
		} catch (final JsonSyntaxException ex) {
			String body;
			try {
				body = response.body().string();
			} catch (IOException | RuntimeException e) {
				body = "[could not read body: " + e + "]";
			}
			throw new ApiException("deserialize() unexpected JSON in " + response.request().url() + " " + ex.getMessage() + ": " + body, ex, response.code(), response.headers().toMultimap());
		}
	}

	@Override
	public <T> ApiResponse<T> execute(Call call, Type returnType) throws ApiException {
		return super.execute(call, returnType);
	}

	@Override
	public <T> void executeAsync(final Call call, final Type returnType, final ApiCallback<T> callback) {
		if (deferredAsyncs == null) {
			super.executeAsync(call, returnType, callback);
			return;
		}
		if (Boolean.TRUE == immediate.get()) {
			super.executeAsync(call, returnType, callback);
			return;
		}

		synchronized (syncLock) {
			//before locking, the list could have become null (edge case)
			if (deferredAsyncs == null) {
				super.executeAsync(call, returnType, callback);
			} else {
				// Each queued call posts its own check one timeout from now, so every deadline
				// gets a check.
				long timeout = LocalTopsConfig.getTimeoutMS();
				deferredAsyncs.add(new OnTokenAvailable<>(call, returnType, callback, timeout));
				handler.postDelayed(checkPending, timeout);
			}
		}
	}

	@Override
	public <T> T handleResponse(final Response response, Type returnType) throws ApiException {
		// Wraps any RuntimeException from the superclass, not only JSON errors, in the same way as
		// deserialize.
		try {
			return super.handleResponse(response, returnType);
		} catch (final RuntimeException ex) {
			String body;
			try {
				body = response.body().string();
			} catch (IOException | RuntimeException e) {
				body = "[could not read body: " + e + "]";
			}
			throw new ApiException("handleResponse() unexpected JSON in " + response.request().url() + " " + ex.getMessage() + ": " + body, ex, response.code(), response.headers().toMultimap());
		}
	}

	final ThreadLocal<Boolean> immediate = new ThreadLocal<Boolean>() {
		@Override
		public Boolean initialValue() {
			return Boolean.FALSE;
		}
	};

	/**
	 * Runs the given runnable so that async calls started from it on this thread are not deferred.
	 */
	public void immediately(Runnable runnable) {
		// remove() in finally restores the FALSE default even if the runnable throws, so later
		// calls on this thread are queued again.
		immediate.set(Boolean.TRUE);
		try {
			runnable.run();
		} finally {
			immediate.remove();
		}
	}

	/**
	 * Only the first call has any effect. It hands every queued call the same result, starting
	 * them when e is null and failing them with e otherwise, while syncLock is held.
	 */
	public void notifyTokenAvailable(ApiException e) {
		synchronized (syncLock) {
			List<OnTokenAvailable<?>> oldList = deferredAsyncs;
			if (oldList != null) {
				deferredAsyncs = null;
				for (OnTokenAvailable<?> oa : oldList) {
					oa.onTokenResult(e);
				}
			}
		}
	}
}
