/*
 * Builds Retrofit service proxies for the request interfaces, all sharing one JSON mapper and one
 * OkHttp client builder held in static fields. Each createService call clears the builder's
 * interceptors and adds a Basic-Authentication interceptor when both credentials are given. It
 * adds body logging when Login enables it, then builds a new client and Retrofit instance on
 * Login.getBaseURL() plus the version path.
 */
package de.tormetix.xdat2requestlibrary.suchen;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import android.util.Base64;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.fasterxml.jackson.module.jaxb.JaxbAnnotationIntrospector;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

class ServiceGenerator {

    /**
     * Mutable builder reused by every createService call; its interceptor list is reset there, so
     * each service is built with only the current call's interceptors.
     */
    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    /**
     * Appended directly to Login.getBaseURL(), so that URL needs a trailing slash: a base ending
     * in "/api/" yields "/api/v2/".
     */
    private static final String XDAT_VERSION = "v2/";
    private static final ObjectMapper objectMapper = new ObjectMapper();

    static {
        // Property names come from JAXB annotations. Responses are expected as an object with one
        // root key, which is unwrapped. Request bodies are wrapped the same way, and unknown
        // response fields are ignored instead of failing deserialization.
        objectMapper.setAnnotationIntrospector(new JaxbAnnotationIntrospector(TypeFactory.defaultInstance()));
        objectMapper.configure(DeserializationFeature.UNWRAP_ROOT_VALUE, true);
        objectMapper.configure(SerializationFeature.WRAP_ROOT_VALUE, true);
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public static <S> S createService(@NonNull Class<S> serviceClass) {
        return createService(serviceClass, null, null);
    }

    /**
     * Wenn Benutzername oder Passwort == null sind, wird einfach kein Basic Authentication vorgenommen.
     */
    static <S> S createService(@NonNull Class<S> serviceClass, String benutzername, String passwort) {
        // Clearing first keeps interceptors from piling up on the shared builder; without it each
        // request would pass through every earlier auth and logging interceptor.
        httpClient.interceptors().clear();
        addResponseInterceptor(benutzername, passwort);
        // Logging is added after the auth interceptor. It therefore logs the request with the
        // Authorization header already set, its value hidden, together with full bodies.
        if (Login.getShowLogs()) {
            addLoggingInterceptor();
        }
        return createRetrofit().create(serviceClass);
    }

    private static Retrofit createRetrofit() {
        OkHttpClient client = httpClient.build();
        JacksonConverterFactory jacksonConverterFactory = JacksonConverterFactory.create(objectMapper);
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(Login.getBaseURL() + XDAT_VERSION)
                .addConverterFactory(jacksonConverterFactory)
                .client(client);
        return builder.build();
    }

    private static void addResponseInterceptor(final String benutzername, final String passwort) {
        // Auth is added only when both values are non-null; the one-argument createService passes
        // nulls, so its requests get neither the Authorization nor the Accept header.
        if (benutzername != null && passwort != null) {
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {

                    Request original = chain.request();

                    Request request = original.newBuilder()
                            .header("Authorization", createBasicAuthentication(benutzername, passwort))
                            .header("Accept", "application/json")
                            .method(original.method(), original.body())
                            .build();

                    return chain.proceed(request);
                }
            });
        }
    }

    @VisibleForTesting
    static String createBasicAuthentication(@NonNull String benutzername, @NonNull String passwort) {
        // Encodes "user:password" with the platform default charset; NO_WRAP keeps the Base64 on
        // one line as a header needs, e.g. "a" and "b" give "Basic YTpi".
        return "Basic " + Base64.encodeToString((benutzername + ":" + passwort).getBytes(), Base64.NO_WRAP);
    }

    private static void addLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        logging.redactHeader("Authorization");
        httpClient.addInterceptor(logging);
    }
}
