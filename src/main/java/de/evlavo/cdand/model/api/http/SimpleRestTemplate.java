/*
 * Synchronous JSON REST client over OkHttp. It turns a method, URI, optional body and headers into
 * a call, then maps the reply to a Java type or an exception. Every verb helper funnels into
 * execute(SimpleHttpRequest, Class, HeaderField...), which builds the client on first use from the
 * pinner, timeout, interceptors and cache. Configuration therefore belongs before the first
 * request, because later setter or registerInterceptor calls never reach the built client.
 */
package de.evlavo.cdand.model.api.http;

import android.net.Uri;

import com.google.gson.Gson;

import de.evlavo.cdand.model.CacheConfig;
import de.evlavo.cdand.model.TimeSpan;
import de.evlavo.cdand.model.api.http.exception.BadRequestException;
import de.evlavo.cdand.model.api.http.exception.EntityNotFoundException;
import de.evlavo.cdand.model.api.http.exception.HttpClientErrorException;
import de.evlavo.cdand.model.api.http.exception.HttpServerErrorException;
import de.evlavo.cdand.model.api.http.exception.HttpStatusCodeException;
import de.evlavo.cdand.model.api.http.header.AcceptLanguage;
import de.evlavo.cdand.model.api.http.header.HeaderField;
import de.evlavo.cdand.model.mapper.RequestMapper;
import de.evlavo.cdand.util.GsonFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class SimpleRestTemplate {

    /**
     * Used both to serialize request bodies and to parse response bodies.
     */
    private final Gson gson;

    private AcceptLanguage     mAcceptLanguageDefault;
    private CacheConfig        mCacheConfig;
    private CertificatePinner  mCertificatePinner;
    private OkHttpClient       mClient;
    private RequestMapper      mReqMapper;
    private TimeSpan            mRequestTimeout;
    private List<Interceptor> mInterceptors;

    public SimpleRestTemplate() {
        gson = GsonFactory.get();
        mInterceptors = new ArrayList<>();
        mReqMapper = new RequestMapper();
    }

    /**
     * Chooses the exception type by range: 400–499 give a client error, 500–599 a server error,
     * and anything else the generic type. For example, 503 becomes HttpServerErrorException; 400
     * and 404 never arrive here because execute handles them first.
     */
    private HttpStatusCodeException exceptionFrom(int responseCode, String message) {
        if (responseCode > 399 && responseCode < 500) {
            return new HttpClientErrorException(responseCode, message);
        } else if (responseCode > 499 && responseCode < 600) {
            return new HttpServerErrorException(responseCode, message);
        } else {
            return new HttpStatusCodeException(responseCode, message);
        }
    }

    /**
     * Settings left null are skipped, so OkHttp's defaults apply to them.
     */
    private void setUpClient() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        if (mCertificatePinner != null) {
            clientBuilder.certificatePinner(mCertificatePinner);
        }

        if (mRequestTimeout != null) {
            // One span serves as both the connect and the read timeout; the write timeout stays at
            // its default.
            clientBuilder.connectTimeout(
                    mRequestTimeout.getTimeSpan(),
                    mRequestTimeout.getUnit())
                         .readTimeout(mRequestTimeout.getTimeSpan(), mRequestTimeout.getUnit());
        }

        for (Interceptor interceptor : mInterceptors) {
            clientBuilder.addInterceptor(interceptor);
        }

        if (mCacheConfig != null) {
            // OkHttp treats getCacheSize as the cache's maximum size in bytes.
            clientBuilder.cache(new Cache(mCacheConfig.getCacheDir(), mCacheConfig.getCacheSize()));
        }

        mClient = clientBuilder.build();
    }

    public void delete(Uri uri) throws HttpStatusCodeException {
        execute(HttpMethod.DELETE, uri, null, null);
    }

    public <T> T deleteForObject(Uri uri, Class<T> responseType) throws HttpStatusCodeException {
        return execute(HttpMethod.DELETE, uri, responseType, null);
    }

    public <T> T deleteForObject(Uri uri, Class<T> responseType, HeaderField... requestHeaders)
            throws HttpStatusCodeException {
        return execute(HttpMethod.DELETE, uri, responseType, null, requestHeaders);
    }

    public <T> T execute(HttpMethod method, Uri uri) throws HttpStatusCodeException {
        // No response type is passed, so this returns null after a successful call.
        return execute(method, uri, null, null);
    }

    public <T> T execute(HttpMethod method, Uri uri, Class<T> responseType, Object requestBody)
            throws HttpStatusCodeException {
        return execute(method, uri, responseType, requestBody, null);
    }

    public <T> T execute(HttpMethod method, Uri uri, Class<T> responseType, Object requestBody,
            HeaderField... requestHeaders) throws HttpStatusCodeException {
        SimpleHttpRequest request = new SimpleHttpRequest(uri);
        request.setMethod(method);

        // A String is sent as is, so callers can pass ready-made JSON; any other object is
        // serialized with Gson, and a null body leaves the request without one.
        if (requestBody != null) {
            if (requestBody instanceof String) {
                request.setBody((String) requestBody);
            } else {
                request.setBody(gson.toJson(requestBody));
            }
        }

        return execute(request, responseType, requestHeaders);
    }

    public <T> T execute(SimpleHttpRequest request) throws HttpStatusCodeException {
        // The three nulls become a null response type and a header array of two null entries,
        // which the loop skips.
        return execute(request, null, null, null);
    }

    public <T> T execute(SimpleHttpRequest request, Class<T> responseType,
            HeaderField... requestHeaders) throws HttpStatusCodeException {
        if (mClient == null) {
            setUpClient();
        }

        Response response = null;

        try {
            // Set on every request, bodiless GETs included; a caller header with the same name
            // replaces it, since a later put wins.
            request.addHeader("Content-Type", "application/json");

            // Records whether the caller supplied an AcceptLanguage, so the default is not added
            // on top of it.
            boolean hasAcceptLanguageBeenSet = false;

            if (requestHeaders != null && requestHeaders.length > 0) {
                for (HeaderField requestHeader : requestHeaders) {
                    if (requestHeader == null) {
                        continue;
                    }

                    if (requestHeader instanceof AcceptLanguage) {
                        hasAcceptLanguageBeenSet = true;
                    }

                    request.addHeader(requestHeader.getName(), requestHeader.getValue());
                }
            }

            // Only an AcceptLanguage instance sets the flag, so a plain HeaderField with the
            // default's name is overwritten by the default's value.
            if (!hasAcceptLanguageBeenSet && mAcceptLanguageDefault != null) {
                request.addHeader(mAcceptLanguageDefault.getName(), mAcceptLanguageDefault.getValue());
            }

            // RequestMapper turns the request into an OkHttp Request; execute blocks the calling
            // thread until a response arrives or an IOException is thrown.
            response = mClient.newCall(mReqMapper.map(request)).execute();

            if (response == null) {
                throw new EntityNotFoundException("entity not found");
            }

            int responseCode = response.code();

            // Anything outside 200–299 is an error; for example, a 302 that reaches here becomes a
            // plain HttpStatusCodeException via exceptionFrom.
            if (responseCode < 200 || responseCode > 299) {
                String responseMessage = response.message();
                String errorMessage = String.format("%s request for \"%s\" resulted in %s (%s)",
                        request.getMethod().name(), request.getUri(), responseCode,
                        responseMessage != null ? responseMessage : "no message");

                // 400 and 404 get their own types before the range mapping applies.
                switch (responseCode) {
                    case 400:
                        throw new BadRequestException(errorMessage);
                    case 404:
                        throw new EntityNotFoundException(errorMessage);
                    default:
                        throw exceptionFrom(responseCode, errorMessage);
                }
            }

            // The whole body is read as a string and parsed; an empty 2xx body makes fromJson
            // return null.
            if (responseType != null) {
              return gson.fromJson(response.body().string(), responseType);
            }

            return null;
        } catch (IOException e) {
            // IO errors are passed on unchecked, as the signature only declares HttpStatusCodeException
            throw rethrow(e);
        } finally {
            // Runs after success and after every throw, releasing the response and its connection.
            if (response != null) {
                response.close();
            }
        }
    }

    public void get(Uri uri) throws HttpStatusCodeException {
        execute(HttpMethod.GET, uri, null, null);
    }

    public <T> T getForObject(Uri uri, Class<T> responseType) throws HttpStatusCodeException {
        return execute(HttpMethod.GET, uri, responseType, null);
    }

    public <T> T getForObject(Uri uri, Class<T> responseType, HeaderField... requestHeaders)
            throws HttpStatusCodeException {
        return execute(HttpMethod.GET, uri, responseType, null, requestHeaders);
    }

    public void post(Uri uri, Object body) throws HttpStatusCodeException {
        execute(HttpMethod.POST, uri, null, body);
    }

    public <T> T postForObject(Uri uri, Class<T> responseType, Object body)
            throws HttpStatusCodeException {
        return execute(HttpMethod.POST, uri, responseType, body);
    }

    public <T> T postForObject(Uri uri, Class<T> responseType, Object body,
            HeaderField... requestHeaders) throws HttpStatusCodeException {
        return execute(HttpMethod.POST, uri, responseType, body, requestHeaders);
    }

    public void put(Uri uri, Object body) throws HttpStatusCodeException {
        execute(HttpMethod.PUT, uri, null, body);
    }

    public <T> T putForObject(Uri uri, Class<T> responseType, Object body)
            throws HttpStatusCodeException {
        return execute(HttpMethod.PUT, uri, responseType, body);
    }

    public <T> T putForObject(Uri uri, Class<T> responseType, Object body,
            HeaderField... requestHeaders) throws HttpStatusCodeException {
        return execute(HttpMethod.PUT, uri, responseType, body, requestHeaders);
    }

    public void registerInterceptor(Interceptor interceptor) {
        mInterceptors.add(interceptor);
    }

    public void setCacheConfig(CacheConfig cacheConfig) {
        mCacheConfig = cacheConfig;
    }

    public void setCertificatePinner(CertificatePinner certificatePinner) {
        mCertificatePinner = certificatePinner;
    }

    /**
     * Added to each request that does not pass its own AcceptLanguage.
     */
    public void setDefaultLanguageAccept(AcceptLanguage acceptLanguage) {
        mAcceptLanguageDefault = acceptLanguage;
    }

    public void setRequestTimeout(TimeSpan timeout) {
        mRequestTimeout = timeout;
    }

    /**
     * The unchecked cast to an erased E lets a checked IOException be thrown unwrapped. The
     * RuntimeException return type lets callers write throw rethrow(e), so the compiler sees that
     * path end.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

}
