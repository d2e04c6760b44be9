package de.evlavo.cdand.model.api;

import de.evlavo.cdand.model.api.http.HttpMethod;
import de.evlavo.cdand.model.api.http.PendingHttpRequest;
import de.evlavo.cdand.model.api.http.exception.HttpServerErrorException;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class PendingRequestInterceptor implements Interceptor {

    private final PendingRequestManager mPendingManager;

    /**
     * Init the interceptor.
     *
     * @param pendingManager The manager that stores failed requests for a later retry.
     */
    public PendingRequestInterceptor(PendingRequestManager pendingManager) {
        mPendingManager = pendingManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (IOException exception) {
            final Request request = chain.request();
            if (eligibleForRetry(request, exception)) {
                mPendingManager.insert(PendingHttpRequest.from(request));
            }

            throw exception;
        }
    }

    /**
     * Whether the specified request is eligible for a later retry.
     *
     * @param request The request in question, not `null`.
     * @param error   The exception as a cause why the request failed, not `null`.
     * @return `true` if the request should be stored in the pending requests table.
     */
    private boolean eligibleForRetry(Request request, IOException error) {
        // The method name must match a HttpMethod constant, or valueOf throws
        // IllegalArgumentException.
        final HttpMethod httpMethod = HttpMethod.valueOf(request.method());

        // Is this an already pending request?
        final boolean alreadyPending = "PENDING".equals(request.tag());
        // Is it a mutating operation (POST or DELETE)?
        final boolean mutatingOperation = HttpMethod.DELETE.equals(httpMethod) || HttpMethod.POST.equals(httpMethod);
        // Is this a hopefully temporary error (UnknownHostException, ...)?
        final boolean netErrorOnly = error instanceof UnknownHostException ||
                error instanceof SocketTimeoutException ||
                error instanceof SocketException ||
                error instanceof HttpServerErrorException;

        // Only POST and DELETE that failed on the network or server side are stored. Requests
        // tagged "PENDING" are replays and are not stored again, so a failing replay never
        // duplicates its own entry.
        return !alreadyPending && mutatingOperation && netErrorOnly;
    }
}
