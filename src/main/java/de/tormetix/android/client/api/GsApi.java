package de.tormetix.android.client.api;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import de.cyrilin.localtops.client.ApiCallback;
import de.tormetix.android.client.ApiClient;
import de.cyrilin.localtops.client.ApiException;
import de.tormetix.android.client.Configuration;
import de.cyrilin.localtops.client.ProgressRequestBody;
import de.cyrilin.localtops.client.ProgressResponseBody;
import de.tormetix.android.client.model.GetLocationSuggestions;
import de.tormetix.android.client.model.GetSubscriber;
import de.tormetix.android.client.model.GetSubscriberHitlist;
import de.tormetix.android.client.model.SortingEnum;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client for the listing, search and suggestion endpoints. Each endpoint has three methods:
 * ...GetCall builds the request, ...GetValidateBeforeCall rejects missing required parameters, and
 * ...GetAsync runs it and reports through an ApiCallback. Every request here is a GET with no
 * body, asks for application/json and names the basicAuth scheme.
 */
public class GsApi {
    /**
     * Public and mutable. Each method reads it when a request is built, so replacing it affects
     * only requests built afterwards.
     */
    public ApiClient apiClient;

    public GsApi() {
        // Uses the shared client from Configuration, so settings made on that client apply to this
        // instance too.
        this(Configuration.getDefaultApiClient());
    }

    public GsApi(ApiClient apiClient) {
        // No null check here. A null client fails only when the first request is built.
        this.apiClient = apiClient;
    }

    /* Build call for teilnehmerMobil1IdGet
     * @param id ID (required)
     * @param x X-Koordinate (optional)
     * @param y Y-Koordinate (optional)
     * @param was Suchbegriff (optional)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    public Call teilnehmerMobil1IdGetCall(String id, Float x, Float y, String was, final ProgressResponseBody.ProgressListener progressListener, final ProgressRequestBody.ProgressRequestListener progressRequestListener) throws ApiException {
        // A GET carries no body, so null is handed to buildCall as the body.
        Object localVarPostBody = null;
        
        // create path and map variables
        String localVarPath = "/teilnehmer/mobil/1/{id}"
        .replaceAll("\\{" + "id" + "\\}", apiClient.escapeString(id.toString()));

        // Precondition: id must be non-null, because building the path calls id.toString() and a
        // null id throws NullPointerException instead of ApiException. Only optional arguments
        // that are not null become query parameters, so passing null leaves the key out of the URL
        // entirely. The collection list stays empty because no parameter here is a collection.
        List localVarQueryParams = new ArrayList();
        List localVarCollectionQueryParams = new ArrayList();
        if (x != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("x", x));
        if (y != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("y", y));
        if (was != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("was", was));
        

        // The cookie map is always sent empty; the header map ends up with Accept and
        // Content-Type.
        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        Map<String, String> localVarCookieParams = new HashMap<String, String>();

        final String[] localVarAccepts = {
            "application/json"
        };
        // If selectHeaderAccept returns null, no Accept header is set at all.
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        // The empty array leaves the choice of Content-Type to selectHeaderContentType, and its
        // result is stored without a null check.
        final String[] localVarContentTypes = {
            
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        // Installed only when a download listener exists. It wraps the response body so progress
        // is reported while the body is read.
        Interceptor progressInterceptor = null;
        if(progressListener != null) {
            progressInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // The request must proceed first, so the body that gets wrapped is the real
                    // network response body.
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                    .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                    .build();
                }
            };
            apiClient.getHttpClient().networkInterceptors().add(progressInterceptor);
        }

        // Every endpoint in this class passes this same scheme name to buildCall.
        String[] localVarAuthNames = new String[] { "basicAuth" };
        try {
            return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarCookieParams, localVarAuthNames, progressRequestListener);
        } finally {
            // The built call keeps its own copy of the client's interceptors, so this one is taken
            // off the shared client again.
            if (progressInterceptor != null) apiClient.getHttpClient().networkInterceptors().remove(progressInterceptor);
        }
    }
    
    /**
     * Checks required arguments before building, so a missing one raises ApiException with the
     * parameter named, not a NullPointerException from path building. Declared final, so
     * subclasses cannot skip the check.
     */
    public final Call teilnehmerMobil1IdGetValidateBeforeCall(String id, Float x, Float y, String was, final ProgressResponseBody.ProgressListener progressListener, final ProgressRequestBody.ProgressRequestListener progressRequestListener) throws ApiException {
        
        // verify the required parameter 'id' is set
        if (id == null) {
            // The message mentions (Async) because the async method catches this and passes it to
            // the callback.
            throw new ApiException("Missing the required parameter 'id' when calling teilnehmerMobil1IdGet(Async)");
        }
        

        // Optional arguments are passed through as they are; null ones are dropped while the query
        // is built.
        com.squareup.okhttp.Call call = teilnehmerMobil1IdGetCall(id, x, y, was, progressListener, progressRequestListener);
        return call;
    }

    /**
     * Eintrag (asynchronously)
     * @param id ID (required)
     * @param x X-Koordinate (optional)
     * @param y Y-Koordinate (optional)
     * @param was Suchbegriff (optional)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public com.squareup.okhttp.Call teilnehmerMobil1IdGetAsync(String id, Float x, Float y, String was, final ApiCallback<GetSubscriber> callback) {
        // These listeners forward progress to the callback. With a null callback both stay null,
        // and no progress interceptor is installed.
        final ProgressResponseBody.ProgressListener progressListener;
        final ProgressRequestBody.ProgressRequestListener progressRequestListener;
        
        if(callback != null) {
            progressListener = new ProgressResponseBody.ProgressListener() {
                @Override
                public void update(long bytesRead, long contentLength, boolean done) {
                    callback.onDownloadProgress(bytesRead, contentLength, done);
                }
            };
            progressRequestListener = new ProgressRequestBody.ProgressRequestListener() {
                @Override
                public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                    callback.onUploadProgress(bytesWritten, contentLength, done);
                }
            };
        } else {
            progressListener = null;
            progressRequestListener = null;
        }

        // This stays null when validation throws, and null is then what the method returns.
        com.squareup.okhttp.Call call = null;
        try{
            call = teilnehmerMobil1IdGetValidateBeforeCall(id, x, y, was, progressListener, progressRequestListener);
        	// The TypeToken subclass keeps the GetSubscriber type available at runtime for
        	// deserialization.
        	Type localVarReturnType = new TypeToken<GetSubscriber>(){}.getType();
        	// Once the call is handed off, the result or failure reaches only the callback.
        	apiClient.executeAsync(call, localVarReturnType, callback);
        } catch( ApiException e) {
            // Status 0 and empty headers mean the failure happened locally, before any request was
            // sent.
            callback.onFailure(e, 0, ImmutableMap.<String,List<String>>of());
        }
        
        // Returns the dispatched call, which the caller can cancel, or null when a required
        // argument was missing.
        return call;
    }
    /* Build call for teilnehmerMobil1SuchePhonenumberGet
     * @param phonenumber Telefonnummer (required)
     * @param anzahl Anzahl (optional)
     * @param start Start (optional)
     * @param filterOrt Filter Ort (optional)
     * @param filterBranche Filter Branche (optional)
     * @param filterDetail Filter Detail (optional)
     * @param filterOeffnungszeiten Filter Oeffnungszeiten (optional)
     * @param filterAnfangsbuchstabe Filter Anfangsbuchstabe (optional)
     * @param filterBankengruppe Filter Bankengruppe (optional)
     * @param filterTransaktionspartner Filter Transaktionspartner (optional)
     * @param sortierung Sortierung (optional)
     * @param unterdrueckeSuchschritte Unterdrücke Suchschritte (optional)
     * @param suchschritteAusfuehren Auszuführende Suchschritte (optional)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    public Call teilnehmerMobil1SuchePhonenumberGetCall(String phonenumber, Integer anzahl, Integer start, String filterOrt, String filterBranche, String filterDetail, String filterOeffnungszeiten, String filterAnfangsbuchstabe, String filterBankengruppe, String filterTransaktionspartner, SortingEnum sortierung, Boolean unterdrueckeSuchschritte, String suchschritteAusfuehren, final ProgressResponseBody.ProgressListener progressListener, final ProgressRequestBody.ProgressRequestListener progressRequestListener) throws ApiException {
        // Precondition: phonenumber must be non-null, because path building dereferences it. This
        // path template has the same shape as the search-term endpoint's, so for an equal string
        // the two methods build the same URL.
        Object localVarPostBody = null;
        
        // create path and map variables
        String localVarPath = "/teilnehmer/mobil/1/suche/{phonenumber}"
        .replaceAll("\\{" + "phonenumber" + "\\}", apiClient.escapeString(phonenumber.toString()));

        // Query keys use snake_case, so filterOrt is sent as filter_ort. Only non-null arguments
        // are added, in the order written below. Converting sortierung and
        // unterdrueckeSuchschritte to text is left to parameterToPair.
        List localVarQueryParams = new ArrayList();
        List localVarCollectionQueryParams = new ArrayList();
        if (anzahl != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("anzahl", anzahl));
        if (start != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("start", start));
        if (filterOrt != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_ort", filterOrt));
        if (filterBranche != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_branche", filterBranche));
        if (filterDetail != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_detail", filterDetail));
        if (filterOeffnungszeiten != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_oeffnungszeiten", filterOeffnungszeiten));
        if (filterAnfangsbuchstabe != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_anfangsbuchstabe", filterAnfangsbuchstabe));
        if (filterBankengruppe != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_bankengruppe", filterBankengruppe));
        if (filterTransaktionspartner != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_transaktionspartner", filterTransaktionspartner));
        if (sortierung != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("sortierung", sortierung));
        if (unterdrueckeSuchschritte != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("unterdruecke_suchschritte", unterdrueckeSuchschritte));
        if (suchschritteAusfuehren != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("suchschritte_ausfuehren", suchschritteAusfuehren));
        

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        Map<String, String> localVarCookieParams = new HashMap<String, String>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
            
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        // As in the other builders, the interceptor wraps the response body only when a download
        // listener is given.
        Interceptor progressInterceptor = null;
        if(progressListener != null) {
            progressInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                    .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                    .build();
                }
            };
            apiClient.getHttpClient().networkInterceptors().add(progressInterceptor);
        }

        String[] localVarAuthNames = new String[] { "basicAuth" };
        try {
            return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarCookieParams, localVarAuthNames, progressRequestListener);
        } finally {
            if (progressInterceptor != null) apiClient.getHttpClient().networkInterceptors().remove(progressInterceptor);
        }
    }
    
    /**
     * phonenumber is the only required argument. Every filter and paging value may be null.
     */
    public final Call teilnehmerMobil1SuchePhonenumberGetValidateBeforeCall(String phonenumber, Integer anzahl, Integer start, String filterOrt, String filterBranche, String filterDetail, String filterOeffnungszeiten, String filterAnfangsbuchstabe, String filterBankengruppe, String filterTransaktionspartner, SortingEnum sortierung, Boolean unterdrueckeSuchschritte, String suchschritteAusfuehren, final ProgressResponseBody.ProgressListener progressListener, final ProgressRequestBody.ProgressRequestListener progressRequestListener) throws ApiException {
        
        // verify the required parameter 'phonenumber' is set
        if (phonenumber == null) {
            throw new ApiException("Missing the required parameter 'phonenumber' when calling teilnehmerMobil1SuchePhonenumberGet(Async)");
        }
        

        // Optional nulls pass through and are dropped while the query is built.
        com.squareup.okhttp.Call call = teilnehmerMobil1SuchePhonenumberGetCall(phonenumber, anzahl, start, filterOrt, filterBranche, filterDetail, filterOeffnungszeiten, filterAnfangsbuchstabe, filterBankengruppe, filterTransaktionspartner, sortierung, unterdrueckeSuchschritte, suchschritteAusfuehren, progressListener, progressRequestListener);
        return call;
    }

    /**
     * Phonenumber (asynchronously)
     * @param phonenumber Telefonnummer (required)
     * @param anzahl Anzahl (optional)
     * @param start Start (optional)
     * @param filterOrt Filter Ort (optional)
     * @param filterBranche Filter Branche (optional)
     * @param filterDetail Filter Detail (optional)
     * @param filterOeffnungszeiten Filter Oeffnungszeiten (optional)
     * @param filterAnfangsbuchstabe Filter Anfangsbuchstabe (optional)
     * @param filterBankengruppe Filter Bankengruppe (optional)
     * @param filterTransaktionspartner Filter Transaktionspartner (optional)
     * @param sortierung Sortierung (optional)
     * @param unterdrueckeSuchschritte Unterdrücke Suchschritte (optional)
     * @param suchschritteAusfuehren Auszuführende Suchschritte (optional)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public com.squareup.okhttp.Call teilnehmerMobil1SuchePhonenumberGetAsync(String phonenumber, Integer anzahl, Integer start, String filterOrt, String filterBranche, String filterDetail, String filterOeffnungszeiten, String filterAnfangsbuchstabe, String filterBankengruppe, String filterTransaktionspartner, SortingEnum sortierung, Boolean unterdrueckeSuchschritte, String suchschritteAusfuehren, final ApiCallback<GetSubscriberHitlist> callback) {
        // These bridge download and upload progress to the callback, or stay null when there is no
        // callback.
        final ProgressResponseBody.ProgressListener progressListener;
        final ProgressRequestBody.ProgressRequestListener progressRequestListener;
        
        if(callback != null) {
            progressListener = new ProgressResponseBody.ProgressListener() {
                @Override
                public void update(long bytesRead, long contentLength, boolean done) {
                    callback.onDownloadProgress(bytesRead, contentLength, done);
                }
            };
            progressRequestListener = new ProgressRequestBody.ProgressRequestListener() {
                @Override
                public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                    callback.onUploadProgress(bytesWritten, contentLength, done);
                }
            };
        } else {
            progressListener = null;
            progressRequestListener = null;
        }

        // Remains null if validation throws, which makes the method return null.
        com.squareup.okhttp.Call call = null;
        try{
            call = teilnehmerMobil1SuchePhonenumberGetValidateBeforeCall(phonenumber, anzahl, start, filterOrt, filterBranche, filterDetail, filterOeffnungszeiten, filterAnfangsbuchstabe, filterBankengruppe, filterTransaktionspartner, sortierung, unterdrueckeSuchschritte, suchschritteAusfuehren, progressListener, progressRequestListener);
        	// Responses are read as GetSubscriberHitlist, the same type the search endpoints use.
        	Type localVarReturnType = new TypeToken<GetSubscriberHitlist>(){}.getType();
        	apiClient.executeAsync(call, localVarReturnType, callback);
        } catch( ApiException e) {
            // Status 0 and empty headers mark a local validation failure with no request sent.
            callback.onFailure(e, 0, ImmutableMap.<String,List<String>>of());
        }
        
        // Returns the dispatched call, or null when phonenumber was missing.
        return call;
    }
    /* Build call for teilnehmerMobil1SucheSearchtermGet
     * @param searchterm Suchbegriff (required)
     * @param anzahl Anzahl (optional)
     * @param start Start (optional)
     * @param filterOrt Filter Ort (optional)
     * @param filterBranche Filter Branche (optional)
     * @param filterDetail Filter Detail (optional)
     * @param filterOeffnungszeiten Filter Oeffnungszeiten (optional)
     * @param filterAnfangsbuchstabe Filter Anfangsbuchstabe (optional)
     * @param filterBankengruppe Filter Bankengruppe (optional)
     * @param filterTransaktionspartner Filter Transaktionspartner (optional)
     * @param sortierung Sortierung (optional)
     * @param unterdrueckeSuchschritte Unterdrücke Suchschritte (optional)
     * @param suchschritteAusfuehren Auszuführende Suchschritte (optional)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    public Call teilnehmerMobil1SucheSearchtermGetCall(String searchterm, Integer anzahl, Integer start, String filterOrt, String filterBranche, String filterDetail, String filterOeffnungszeiten, String filterAnfangsbuchstabe, String filterBankengruppe, String filterTransaktionspartner, SortingEnum sortierung, Boolean unterdrueckeSuchschritte, String suchschritteAusfuehren, final ProgressResponseBody.ProgressListener progressListener, final ProgressRequestBody.ProgressRequestListener progressRequestListener) throws ApiException {
        // Precondition: searchterm must be non-null, because path building dereferences it. This
        // builds the same URL shape as the phone-number endpoint.
        Object localVarPostBody = null;
        
        // create path and map variables
        String localVarPath = "/teilnehmer/mobil/1/suche/{searchterm}"
        .replaceAll("\\{" + "searchterm" + "\\}", apiClient.escapeString(searchterm.toString()));

        // Same optional query set and snake_case keys as the phone-number search. Null arguments
        // are left out of the URL.
        List localVarQueryParams = new ArrayList();
        List localVarCollectionQueryParams = new ArrayList();
        if (anzahl != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("anzahl", anzahl));
        if (start != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("start", start));
        if (filterOrt != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_ort", filterOrt));
        if (filterBranche != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_branche", filterBranche));
        if (filterDetail != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_detail", filterDetail));
        if (filterOeffnungszeiten != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_oeffnungszeiten", filterOeffnungszeiten));
        if (filterAnfangsbuchstabe != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_anfangsbuchstabe", filterAnfangsbuchstabe));
        if (filterBankengruppe != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_bankengruppe", filterBankengruppe));
        if (filterTransaktionspartner != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_transaktionspartner", filterTransaktionspartner));
        if (sortierung != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("sortierung", sortierung));
        if (unterdrueckeSuchschritte != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("unterdruecke_suchschritte", unterdrueckeSuchschritte));
        if (suchschritteAusfuehren != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("suchschritte_ausfuehren", suchschritteAusfuehren));
        

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        Map<String, String> localVarCookieParams = new HashMap<String, String>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
            
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        Interceptor progressInterceptor = null;
        if(progressListener != null) {
            progressInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                    .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                    .build();
                }
            };
            apiClient.getHttpClient().networkInterceptors().add(progressInterceptor);
        }

        String[] localVarAuthNames = new String[] { "basicAuth" };
        try {
            return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarCookieParams, localVarAuthNames, progressRequestListener);
        } finally {
            if (progressInterceptor != null) apiClient.getHttpClient().networkInterceptors().remove(progressInterceptor);
        }
    }
    
    /**
     * searchterm is the only required argument here.
     */
    public final Call teilnehmerMobil1SucheSearchtermGetValidateBeforeCall(String searchterm, Integer anzahl, Integer start, String filterOrt, String filterBranche, String filterDetail, String filterOeffnungszeiten, String filterAnfangsbuchstabe, String filterBankengruppe, String filterTransaktionspartner, SortingEnum sortierung, Boolean unterdrueckeSuchschritte, String suchschritteAusfuehren, final ProgressResponseBody.ProgressListener progressListener, final ProgressRequestBody.ProgressRequestListener progressRequestListener) throws ApiException {
        
        // verify the required parameter 'searchterm' is set
        if (searchterm == null) {
            throw new ApiException("Missing the required parameter 'searchterm' when calling teilnehmerMobil1SucheSearchtermGet(Async)");
        }
        

        // Optional nulls are forwarded unchanged and dropped while the query is built.
        com.squareup.okhttp.Call call = teilnehmerMobil1SucheSearchtermGetCall(searchterm, anzahl, start, filterOrt, filterBranche, filterDetail, filterOeffnungszeiten, filterAnfangsbuchstabe, filterBankengruppe, filterTransaktionspartner, sortierung, unterdrueckeSuchschritte, suchschritteAusfuehren, progressListener, progressRequestListener);
        return call;
    }

    /**
     * Suche (asynchronously)
     * @param searchterm Suchbegriff (required)
     * @param anzahl Anzahl (optional)
     * @param start Start (optional)
     * @param filterOrt Filter Ort (optional)
     * @param filterBranche Filter Branche (optional)
     * @param filterDetail Filter Detail (optional)
     * @param filterOeffnungszeiten Filter Oeffnungszeiten (optional)
     * @param filterAnfangsbuchstabe Filter Anfangsbuchstabe (optional)
     * @param filterBankengruppe Filter Bankengruppe (optional)
     * @param filterTransaktionspartner Filter Transaktionspartner (optional)
     * @param sortierung Sortierung (optional)
     * @param unterdrueckeSuchschritte Unterdrücke Suchschritte (optional)
     * @param suchschritteAusfuehren Auszuführende Suchschritte (optional)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public com.squareup.okhttp.Call teilnehmerMobil1SucheSearchtermGetAsync(String searchterm, Integer anzahl, Integer start, String filterOrt, String filterBranche, String filterDetail, String filterOeffnungszeiten, String filterAnfangsbuchstabe, String filterBankengruppe, String filterTransaktionspartner, SortingEnum sortierung, Boolean unterdrueckeSuchschritte, String suchschritteAusfuehren, final ApiCallback<GetSubscriberHitlist> callback) {
        // Progress is forwarded only when a callback exists; otherwise both listeners are null.
        final ProgressResponseBody.ProgressListener progressListener;
        final ProgressRequestBody.ProgressRequestListener progressRequestListener;
        
        if(callback != null) {
            progressListener = new ProgressResponseBody.ProgressListener() {
                @Override
                public void update(long bytesRead, long contentLength, boolean done) {
                    callback.onDownloadProgress(bytesRead, contentLength, done);
                }
            };
            progressRequestListener = new ProgressRequestBody.ProgressRequestListener() {
                @Override
                public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                    callback.onUploadProgress(bytesWritten, contentLength, done);
                }
            };
        } else {
            progressListener = null;
            progressRequestListener = null;
        }

        // Stays null on validation failure, so the method returns null.
        com.squareup.okhttp.Call call = null;
        try{
            call = teilnehmerMobil1SucheSearchtermGetValidateBeforeCall(searchterm, anzahl, start, filterOrt, filterBranche, filterDetail, filterOeffnungszeiten, filterAnfangsbuchstabe, filterBankengruppe, filterTransaktionspartner, sortierung, unterdrueckeSuchschritte, suchschritteAusfuehren, progressListener, progressRequestListener);
        	Type localVarReturnType = new TypeToken<GetSubscriberHitlist>(){}.getType();
        	apiClient.executeAsync(call, localVarReturnType, callback);
        } catch( ApiException e) {
            // Status 0 and empty headers mark a failure that happened before any request was sent.
            callback.onFailure(e, 0, ImmutableMap.<String,List<String>>of());
        }
        
        // Returns the dispatched call, or null when searchterm was missing.
        return call;
    }
    /* Build call for teilnehmerMobil1SucheSearchtermLocationGet
     * @param searchterm Suchbegriff (required)
     * @param location Ort (required)
     * @param anzahl Anzahl (optional)
     * @param start Start (optional)
     * @param filterOrt Filter Ort (optional)
     * @param filterBranche Filter Branche (optional)
     * @param filterDetail Filter Detail (optional)
     * @param filterOeffnungszeiten Filter Oeffnungszeiten (optional)
     * @param filterAnfangsbuchstabe Filter Anfangsbuchstabe (optional)
     * @param filterBankengruppe Filter Bankengruppe (optional)
     * @param filterTransaktionspartner Filter Transaktionspartner (optional)
     * @param sortierung Sortierung (optional)
     * @param unterdrueckeSuchschritte Unterdrücke Suchschritte (optional)
     * @param suchschritteAusfuehren Auszuführende Suchschritte (optional)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    public Call teilnehmerMobil1SucheSearchtermLocationGetCall(String searchterm, String location, Integer anzahl, Integer start, String filterOrt, String filterBranche, String filterDetail, String filterOeffnungszeiten, String filterAnfangsbuchstabe, String filterBankengruppe, String filterTransaktionspartner, SortingEnum sortierung, Boolean unterdrueckeSuchschritte, String suchschritteAusfuehren, final ProgressResponseBody.ProgressListener progressListener, final ProgressRequestBody.ProgressRequestListener progressRequestListener) throws ApiException {
        // Precondition: searchterm and location must both be non-null. The two placeholders are
        // replaced by name, one after the other.
        Object localVarPostBody = null;
        
        // create path and map variables
        String localVarPath = "/teilnehmer/mobil/1/suche/{searchterm}/{location}"
        .replaceAll("\\{" + "searchterm" + "\\}", apiClient.escapeString(searchterm.toString()))
        .replaceAll("\\{" + "location" + "\\}", apiClient.escapeString(location.toString()));

        // Same optional query set as the search without a location. Null arguments add nothing.
        List localVarQueryParams = new ArrayList();
        List localVarCollectionQueryParams = new ArrayList();
        if (anzahl != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("anzahl", anzahl));
        if (start != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("start", start));
        if (filterOrt != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_ort", filterOrt));
        if (filterBranche != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_branche", filterBranche));
        if (filterDetail != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_detail", filterDetail));
        if (filterOeffnungszeiten != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_oeffnungszeiten", filterOeffnungszeiten));
        if (filterAnfangsbuchstabe != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_anfangsbuchstabe", filterAnfangsbuchstabe));
        if (filterBankengruppe != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_bankengruppe", filterBankengruppe));
        if (filterTransaktionspartner != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_transaktionspartner", filterTransaktionspartner));
        if (sortierung != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("sortierung", sortierung));
        if (unterdrueckeSuchschritte != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("unterdruecke_suchschritte", unterdrueckeSuchschritte));
        if (suchschritteAusfuehren != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("suchschritte_ausfuehren", suchschritteAusfuehren));
        

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        Map<String, String> localVarCookieParams = new HashMap<String, String>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
            
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        Interceptor progressInterceptor = null;
        if(progressListener != null) {
            progressInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                    .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                    .build();
                }
            };
            apiClient.getHttpClient().networkInterceptors().add(progressInterceptor);
        }

        String[] localVarAuthNames = new String[] { "basicAuth" };
        try {
            return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarCookieParams, localVarAuthNames, progressRequestListener);
        } finally {
            if (progressInterceptor != null) apiClient.getHttpClient().networkInterceptors().remove(progressInterceptor);
        }
    }
    
    /**
     * searchterm is checked before location, so when both are null the message names searchterm.
     */
    public final Call teilnehmerMobil1SucheSearchtermLocationGetValidateBeforeCall(String searchterm, String location, Integer anzahl, Integer start, String filterOrt, String filterBranche, String filterDetail, String filterOeffnungszeiten, String filterAnfangsbuchstabe, String filterBankengruppe, String filterTransaktionspartner, SortingEnum sortierung, Boolean unterdrueckeSuchschritte, String suchschritteAusfuehren, final ProgressResponseBody.ProgressListener progressListener, final ProgressRequestBody.ProgressRequestListener progressRequestListener) throws ApiException {
        
        // verify the required parameter 'searchterm' is set
        if (searchterm == null) {
            throw new ApiException("Missing the required parameter 'searchterm' when calling teilnehmerMobil1SucheSearchtermLocationGet(Async)");
        }
        
        // verify the required parameter 'location' is set
        if (location == null) {
            throw new ApiException("Missing the required parameter 'location' when calling teilnehmerMobil1SucheSearchtermLocationGet(Async)");
        }
        

        // Both required values are non-null when this is reached.
        com.squareup.okhttp.Call call = teilnehmerMobil1SucheSearchtermLocationGetCall(searchterm, location, anzahl, start, filterOrt, filterBranche, filterDetail, filterOeffnungszeiten, filterAnfangsbuchstabe, filterBankengruppe, filterTransaktionspartner, sortierung, unterdrueckeSuchschritte, suchschritteAusfuehren, progressListener, progressRequestListener);
        return call;
    }

    /**
     * Suche mit Ort (asynchronously)
     * @param searchterm Suchbegriff (required)
     * @param location Ort (required)
     * @param anzahl Anzahl (optional)
     * @param start Start (optional)
     * @param filterOrt Filter Ort (optional)
     * @param filterBranche Filter Branche (optional)
     * @param filterDetail Filter Detail (optional)
     * @param filterOeffnungszeiten Filter Oeffnungszeiten (optional)
     * @param filterAnfangsbuchstabe Filter Anfangsbuchstabe (optional)
     * @param filterBankengruppe Filter Bankengruppe (optional)
     * @param filterTransaktionspartner Filter Transaktionspartner (optional)
     * @param sortierung Sortierung (optional)
     * @param unterdrueckeSuchschritte Unterdrücke Suchschritte (optional)
     * @param suchschritteAusfuehren Auszuführende Suchschritte (optional)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public com.squareup.okhttp.Call teilnehmerMobil1SucheSearchtermLocationGetAsync(String searchterm, String location, Integer anzahl, Integer start, String filterOrt, String filterBranche, String filterDetail, String filterOeffnungszeiten, String filterAnfangsbuchstabe, String filterBankengruppe, String filterTransaktionspartner, SortingEnum sortierung, Boolean unterdrueckeSuchschritte, String suchschritteAusfuehren, final ApiCallback<GetSubscriberHitlist> callback) {
        // Progress is forwarded to the callback when one is given; otherwise both listeners are
        // null.
        final ProgressResponseBody.ProgressListener progressListener;
        final ProgressRequestBody.ProgressRequestListener progressRequestListener;
        
        if(callback != null) {
            progressListener = new ProgressResponseBody.ProgressListener() {
                @Override
                public void update(long bytesRead, long contentLength, boolean done) {
                    callback.onDownloadProgress(bytesRead, contentLength, done);
                }
            };
            progressRequestListener = new ProgressRequestBody.ProgressRequestListener() {
                @Override
                public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                    callback.onUploadProgress(bytesWritten, contentLength, done);
                }
            };
        } else {
            progressListener = null;
            progressRequestListener = null;
        }

        // Stays null if either required argument is missing, and null is then what the method
        // returns.
        com.squareup.okhttp.Call call = null;
        try{
            call = teilnehmerMobil1SucheSearchtermLocationGetValidateBeforeCall(searchterm, location, anzahl, start, filterOrt, filterBranche, filterDetail, filterOeffnungszeiten, filterAnfangsbuchstabe, filterBankengruppe, filterTransaktionspartner, sortierung, unterdrueckeSuchschritte, suchschritteAusfuehren, progressListener, progressRequestListener);
        	Type localVarReturnType = new TypeToken<GetSubscriberHitlist>(){}.getType();
        	apiClient.executeAsync(call, localVarReturnType, callback);
        } catch( ApiException e) {
            // Status 0 and empty headers mean no request was sent.
            callback.onFailure(e, 0, ImmutableMap.<String,List<String>>of());
        }
        
        // Returns the dispatched call, or null after a validation failure.
        return call;
    }
    /* Build call for teilnehmerMobil1SucheUmkreisKoordinatenSearchtermLonLatRadiusGet
     * @param searchterm Suchbegriff (required)
     * @param lat Geokoordinate Latitude (required)
     * @param lon Geokoordinate Longitude (required)
     * @param radius Radius (required)
     * @param anzahl Anzahl (optional)
     * @param start Start (optional)
     * @param filterOrt Filter Ort (optional)
     * @param filterBranche Filter Branche (optional)
     * @param filterDetail Filter Detail (optional)
     * @param filterOeffnungszeiten Filter Oeffnungszeiten (optional)
     * @param filterAnfangsbuchstabe Filter Anfangsbuchstabe (optional)
     * @param filterBankengruppe Filter Bankengruppe (optional)
     * @param filterTransaktionspartner Filter Transaktionspartner (optional)
     * @param sortierung Sortierung (optional)
     * @param unterdrueckeSuchschritte Unterdrücke Suchschritte (optional)
     * @param suchschritteAusfuehren Auszuführende Suchschritte (optional)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    public Call teilnehmerMobil1SucheUmkreisKoordinatenSearchtermLonLatRadiusGetCall(String searchterm, Float lat, Float lon, Integer radius, Integer anzahl, Integer start, String filterOrt, String filterBranche, String filterDetail, String filterOeffnungszeiten, String filterAnfangsbuchstabe, String filterBankengruppe, String filterTransaktionspartner, SortingEnum sortierung, Boolean unterdrueckeSuchschritte, String suchschritteAusfuehren, final ProgressResponseBody.ProgressListener progressListener, final ProgressRequestBody.ProgressRequestListener progressRequestListener) throws ApiException {
        // Precondition: searchterm, lat, lon and radius must all be non-null. The template puts
        // {lon} before {lat}, the reverse of the argument order. Placeholders are replaced by
        // name, so each value still lands in its own segment. For example, lat=52.5f, lon=13.4f
        // and radius=5 fill the path before escaping as
        // .../umkreis_koordinaten/{searchterm}/13.4/52.5/5.
        Object localVarPostBody = null;
        
        // create path and map variables
        String localVarPath = "/teilnehmer/mobil/1/suche/umkreis_koordinaten/{searchterm}/{lon}/{lat}/{radius}"
        .replaceAll("\\{" + "searchterm" + "\\}", apiClient.escapeString(searchterm.toString()))
        .replaceAll("\\{" + "lat" + "\\}", apiClient.escapeString(lat.toString()))
        .replaceAll("\\{" + "lon" + "\\}", apiClient.escapeString(lon.toString()))
        .replaceAll("\\{" + "radius" + "\\}", apiClient.escapeString(radius.toString()));

        // The optional query set is the same as the other searches. Only non-null values are
        // appended.
        List localVarQueryParams = new ArrayList();
        List localVarCollectionQueryParams = new ArrayList();
        if (anzahl != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("anzahl", anzahl));
        if (start != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("start", start));
        if (filterOrt != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_ort", filterOrt));
        if (filterBranche != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_branche", filterBranche));
        if (filterDetail != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_detail", filterDetail));
        if (filterOeffnungszeiten != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_oeffnungszeiten", filterOeffnungszeiten));
        if (filterAnfangsbuchstabe != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_anfangsbuchstabe", filterAnfangsbuchstabe));
        if (filterBankengruppe != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_bankengruppe", filterBankengruppe));
        if (filterTransaktionspartner != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_transaktionspartner", filterTransaktionspartner));
        if (sortierung != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("sortierung", sortierung));
        if (unterdrueckeSuchschritte != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("unterdruecke_suchschritte", unterdrueckeSuchschritte));
        if (suchschritteAusfuehren != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("suchschritte_ausfuehren", suchschritteAusfuehren));
        

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        Map<String, String> localVarCookieParams = new HashMap<String, String>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
            
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        Interceptor progressInterceptor = null;
        if(progressListener != null) {
            progressInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                    .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                    .build();
                }
            };
            apiClient.getHttpClient().networkInterceptors().add(progressInterceptor);
        }

        String[] localVarAuthNames = new String[] { "basicAuth" };
        try {
            return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarCookieParams, localVarAuthNames, progressRequestListener);
        } finally {
            if (progressInterceptor != null) apiClient.getHttpClient().networkInterceptors().remove(progressInterceptor);
        }
    }
    
    /**
     * Required arguments are checked in the order searchterm, lat, lon, radius, and only the first
     * missing one is reported.
     */
    public final Call teilnehmerMobil1SucheUmkreisKoordinatenSearchtermLonLatRadiusGetValidateBeforeCall(String searchterm, Float lat, Float lon, Integer radius, Integer anzahl, Integer start, String filterOrt, String filterBranche, String filterDetail, String filterOeffnungszeiten, String filterAnfangsbuchstabe, String filterBankengruppe, String filterTransaktionspartner, SortingEnum sortierung, Boolean unterdrueckeSuchschritte, String suchschritteAusfuehren, final ProgressResponseBody.ProgressListener progressListener, final ProgressRequestBody.ProgressRequestListener progressRequestListener) throws ApiException {
        
        // verify the required parameter 'searchterm' is set
        if (searchterm == null) {
            throw new ApiException("Missing the required parameter 'searchterm' when calling teilnehmerMobil1SucheUmkreisKoordinatenSearchtermLonLatRadiusGet(Async)");
        }
        
        // verify the required parameter 'lat' is set
        if (lat == null) {
            throw new ApiException("Missing the required parameter 'lat' when calling teilnehmerMobil1SucheUmkreisKoordinatenSearchtermLonLatRadiusGet(Async)");
        }
        
        // verify the required parameter 'lon' is set
        if (lon == null) {
            throw new ApiException("Missing the required parameter 'lon' when calling teilnehmerMobil1SucheUmkreisKoordinatenSearchtermLonLatRadiusGet(Async)");
        }
        
        // verify the required parameter 'radius' is set
        if (radius == null) {
            throw new ApiException("Missing the required parameter 'radius' when calling teilnehmerMobil1SucheUmkreisKoordinatenSearchtermLonLatRadiusGet(Async)");
        }
        

        // All four path values are non-null once this point is reached.
        com.squareup.okhttp.Call call = teilnehmerMobil1SucheUmkreisKoordinatenSearchtermLonLatRadiusGetCall(searchterm, lat, lon, radius, anzahl, start, filterOrt, filterBranche, filterDetail, filterOeffnungszeiten, filterAnfangsbuchstabe, filterBankengruppe, filterTransaktionspartner, sortierung, unterdrueckeSuchschritte, suchschritteAusfuehren, progressListener, progressRequestListener);
        return call;
    }

    /**
     * Umkreissuche mit Koordinaten (asynchronously)
     * @param searchterm Suchbegriff (required)
     * @param lat Geokoordinate Latitude (required)
     * @param lon Geokoordinate Longitude (required)
     * @param radius Radius (required)
     * @param anzahl Anzahl (optional)
     * @param start Start (optional)
     * @param filterOrt Filter Ort (optional)
     * @param filterBranche Filter Branche (optional)
     * @param filterDetail Filter Detail (optional)
     * @param filterOeffnungszeiten Filter Oeffnungszeiten (optional)
     * @param filterAnfangsbuchstabe Filter Anfangsbuchstabe (optional)
     * @param filterBankengruppe Filter Bankengruppe (optional)
     * @param filterTransaktionspartner Filter Transaktionspartner (optional)
     * @param sortierung Sortierung (optional)
     * @param unterdrueckeSuchschritte Unterdrücke Suchschritte (optional)
     * @param suchschritteAusfuehren Auszuführende Suchschritte (optional)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public com.squareup.okhttp.Call teilnehmerMobil1SucheUmkreisKoordinatenSearchtermLonLatRadiusGetAsync(String searchterm, Float lat, Float lon, Integer radius, Integer anzahl, Integer start, String filterOrt, String filterBranche, String filterDetail, String filterOeffnungszeiten, String filterAnfangsbuchstabe, String filterBankengruppe, String filterTransaktionspartner, SortingEnum sortierung, Boolean unterdrueckeSuchschritte, String suchschritteAusfuehren, final ApiCallback<GetSubscriberHitlist> callback) {
        // Progress is forwarded to the callback when one exists.
        final ProgressResponseBody.ProgressListener progressListener;
        final ProgressRequestBody.ProgressRequestListener progressRequestListener;
        
        if(callback != null) {
            progressListener = new ProgressResponseBody.ProgressListener() {
                @Override
                public void update(long bytesRead, long contentLength, boolean done) {
                    callback.onDownloadProgress(bytesRead, contentLength, done);
                }
            };
            progressRequestListener = new ProgressRequestBody.ProgressRequestListener() {
                @Override
                public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                    callback.onUploadProgress(bytesWritten, contentLength, done);
                }
            };
        } else {
            progressListener = null;
            progressRequestListener = null;
        }

        // Stays null when any of the four required arguments is missing.
        com.squareup.okhttp.Call call = null;
        try{
            call = teilnehmerMobil1SucheUmkreisKoordinatenSearchtermLonLatRadiusGetValidateBeforeCall(searchterm, lat, lon, radius, anzahl, start, filterOrt, filterBranche, filterDetail, filterOeffnungszeiten, filterAnfangsbuchstabe, filterBankengruppe, filterTransaktionspartner, sortierung, unterdrueckeSuchschritte, suchschritteAusfuehren, progressListener, progressRequestListener);
        	Type localVarReturnType = new TypeToken<GetSubscriberHitlist>(){}.getType();
        	apiClient.executeAsync(call, localVarReturnType, callback);
        } catch( ApiException e) {
            // Status 0 and empty headers mark a local failure.
            callback.onFailure(e, 0, ImmutableMap.<String,List<String>>of());
        }
        
        // Returns the dispatched call, or null after a validation failure.
        return call;
    }
    /* Build call for teilnehmerMobil1SucheUmkreisOrtSearchtermLocationRadiusGet
     * @param searchterm Suchbegriff (required)
     * @param location Ort (required)
     * @param radius Radius (required)
     * @param anzahl Anzahl (optional)
     * @param start Start (optional)
     * @param filterOrt Filter Ort (optional)
     * @param filterBranche Filter Branche (optional)
     * @param filterDetail Filter Detail (optional)
     * @param filterOeffnungszeiten Filter Oeffnungszeiten (optional)
     * @param filterAnfangsbuchstabe Filter Anfangsbuchstabe (optional)
     * @param filterBankengruppe Filter Bankengruppe (optional)
     * @param filterTransaktionspartner Filter Transaktionspartner (optional)
     * @param sortierung Sortierung (optional)
     * @param unterdrueckeSuchschritte Unterdrücke Suchschritte (optional)
     * @param suchschritteAusfuehren Auszuführende Suchschritte (optional)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    public Call teilnehmerMobil1SucheUmkreisOrtSearchtermLocationRadiusGetCall(String searchterm, String location, Integer radius, Integer anzahl, Integer start, String filterOrt, String filterBranche, String filterDetail, String filterOeffnungszeiten, String filterAnfangsbuchstabe, String filterBankengruppe, String filterTransaktionspartner, SortingEnum sortierung, Boolean unterdrueckeSuchschritte, String suchschritteAusfuehren, final ProgressResponseBody.ProgressListener progressListener, final ProgressRequestBody.ProgressRequestListener progressRequestListener) throws ApiException {
        // Precondition: searchterm, location and radius must be non-null. radius goes into the
        // path through Integer.toString, so 10 becomes the segment 10.
        Object localVarPostBody = null;
        
        // create path and map variables
        String localVarPath = "/teilnehmer/mobil/1/suche/umkreis_ort/{searchterm}/{location}/{radius}"
        .replaceAll("\\{" + "searchterm" + "\\}", apiClient.escapeString(searchterm.toString()))
        .replaceAll("\\{" + "location" + "\\}", apiClient.escapeString(location.toString()))
        .replaceAll("\\{" + "radius" + "\\}", apiClient.escapeString(radius.toString()));

        // Same optional query set as the other searches. Null values are omitted.
        List localVarQueryParams = new ArrayList();
        List localVarCollectionQueryParams = new ArrayList();
        if (anzahl != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("anzahl", anzahl));
        if (start != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("start", start));
        if (filterOrt != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_ort", filterOrt));
        if (filterBranche != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_branche", filterBranche));
        if (filterDetail != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_detail", filterDetail));
        if (filterOeffnungszeiten != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_oeffnungszeiten", filterOeffnungszeiten));
        if (filterAnfangsbuchstabe != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_anfangsbuchstabe", filterAnfangsbuchstabe));
        if (filterBankengruppe != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_bankengruppe", filterBankengruppe));
        if (filterTransaktionspartner != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("filter_transaktionspartner", filterTransaktionspartner));
        if (sortierung != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("sortierung", sortierung));
        if (unterdrueckeSuchschritte != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("unterdruecke_suchschritte", unterdrueckeSuchschritte));
        if (suchschritteAusfuehren != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("suchschritte_ausfuehren", suchschritteAusfuehren));
        

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        Map<String, String> localVarCookieParams = new HashMap<String, String>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
            
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        Interceptor progressInterceptor = null;
        if(progressListener != null) {
            progressInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                    .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                    .build();
                }
            };
            apiClient.getHttpClient().networkInterceptors().add(progressInterceptor);
        }

        String[] localVarAuthNames = new String[] { "basicAuth" };
        try {
            return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarCookieParams, localVarAuthNames, progressRequestListener);
        } finally {
            if (progressInterceptor != null) apiClient.getHttpClient().networkInterceptors().remove(progressInterceptor);
        }
    }
    
    /**
     * Checks run in the order searchterm, location, radius, and the first missing one is reported.
     */
    public final Call teilnehmerMobil1SucheUmkreisOrtSearchtermLocationRadiusGetValidateBeforeCall(String searchterm, String location, Integer radius, Integer anzahl, Integer start, String filterOrt, String filterBranche, String filterDetail, String filterOeffnungszeiten, String filterAnfangsbuchstabe, String filterBankengruppe, String filterTransaktionspartner, SortingEnum sortierung, Boolean unterdrueckeSuchschritte, String suchschritteAusfuehren, final ProgressResponseBody.ProgressListener progressListener, final ProgressRequestBody.ProgressRequestListener progressRequestListener) throws ApiException {
        
        // verify the required parameter 'searchterm' is set
        if (searchterm == null) {
            throw new ApiException("Missing the required parameter 'searchterm' when calling teilnehmerMobil1SucheUmkreisOrtSearchtermLocationRadiusGet(Async)");
        }
        
        // verify the required parameter 'location' is set
        if (location == null) {
            throw new ApiException("Missing the required parameter 'location' when calling teilnehmerMobil1SucheUmkreisOrtSearchtermLocationRadiusGet(Async)");
        }
        
        // verify the required parameter 'radius' is set
        if (radius == null) {
            throw new ApiException("Missing the required parameter 'radius' when calling teilnehmerMobil1SucheUmkreisOrtSearchtermLocationRadiusGet(Async)");
        }
        

        // All three path values are non-null here.
        com.squareup.okhttp.Call call = teilnehmerMobil1SucheUmkreisOrtSearchtermLocationRadiusGetCall(searchterm, location, radius, anzahl, start, filterOrt, filterBranche, filterDetail, filterOeffnungszeiten, filterAnfangsbuchstabe, filterBankengruppe, filterTransaktionspartner, sortierung, unterdrueckeSuchschritte, suchschritteAusfuehren, progressListener, progressRequestListener);
        return call;
    }

    /**
     * Umkreissuche mit Ort (asynchronously)
     * @param searchterm Suchbegriff (required)
     * @param location Ort (required)
     * @param radius Radius (required)
     * @param anzahl Anzahl (optional)
     * @param start Start (optional)
     * @param filterOrt Filter Ort (optional)
     * @param filterBranche Filter Branche (optional)
     * @param filterDetail Filter Detail (optional)
     * @param filterOeffnungszeiten Filter Oeffnungszeiten (optional)
     * @param filterAnfangsbuchstabe Filter Anfangsbuchstabe (optional)
     * @param filterBankengruppe Filter Bankengruppe (optional)
     * @param filterTransaktionspartner Filter Transaktionspartner (optional)
     * @param sortierung Sortierung (optional)
     * @param unterdrueckeSuchschritte Unterdrücke Suchschritte (optional)
     * @param suchschritteAusfuehren Auszuführende Suchschritte (optional)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public com.squareup.okhttp.Call teilnehmerMobil1SucheUmkreisOrtSearchtermLocationRadiusGetAsync(String searchterm, String location, Integer radius, Integer anzahl, Integer start, String filterOrt, String filterBranche, String filterDetail, String filterOeffnungszeiten, String filterAnfangsbuchstabe, String filterBankengruppe, String filterTransaktionspartner, SortingEnum sortierung, Boolean unterdrueckeSuchschritte, String suchschritteAusfuehren, final ApiCallback<GetSubscriberHitlist> callback) {
        // Progress is forwarded to the callback only when one exists.
        final ProgressResponseBody.ProgressListener progressListener;
        final ProgressRequestBody.ProgressRequestListener progressRequestListener;
        
        if(callback != null) {
            progressListener = new ProgressResponseBody.ProgressListener() {
                @Override
                public void update(long bytesRead, long contentLength, boolean done) {
                    callback.onDownloadProgress(bytesRead, contentLength, done);
                }
            };
            progressRequestListener = new ProgressRequestBody.ProgressRequestListener() {
                @Override
                public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                    callback.onUploadProgress(bytesWritten, contentLength, done);
                }
            };
        } else {
            progressListener = null;
            progressRequestListener = null;
        }

        // Stays null if any required argument is missing.
        com.squareup.okhttp.Call call = null;
        try{
            call = teilnehmerMobil1SucheUmkreisOrtSearchtermLocationRadiusGetValidateBeforeCall(searchterm, location, radius, anzahl, start, filterOrt, filterBranche, filterDetail, filterOeffnungszeiten, filterAnfangsbuchstabe, filterBankengruppe, filterTransaktionspartner, sortierung, unterdrueckeSuchschritte, suchschritteAusfuehren, progressListener, progressRequestListener);
        	Type localVarReturnType = new TypeToken<GetSubscriberHitlist>(){}.getType();
        	apiClient.executeAsync(call, localVarReturnType, callback);
        } catch( ApiException e) {
            // Status 0 and empty headers mean the request was never sent.
            callback.onFailure(e, 0, ImmutableMap.<String,List<String>>of());
        }
        
        // Returns the dispatched call, or null after a validation failure.
        return call;
    }
    /* Build call for vorschlagslistenOrteLocationGet
     * @param location Ort (required)
     * @param anzahl Anzahl (optional)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    public Call vorschlagslistenOrteLocationGetCall(String location, Integer anzahl, final ProgressResponseBody.ProgressListener progressListener, final ProgressRequestBody.ProgressRequestListener progressRequestListener) throws ApiException {
        // Precondition: location must be non-null, because path building dereferences it.
        Object localVarPostBody = null;
        
        // create path and map variables
        String localVarPath = "/vorschlagslisten/orte/{location}"
        .replaceAll("\\{" + "location" + "\\}", apiClient.escapeString(location.toString()));

        // anzahl is the only optional query value, and it is sent only when non-null.
        List localVarQueryParams = new ArrayList();
        List localVarCollectionQueryParams = new ArrayList();
        if (anzahl != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("anzahl", anzahl));
        

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        Map<String, String> localVarCookieParams = new HashMap<String, String>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
            
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        Interceptor progressInterceptor = null;
        if(progressListener != null) {
            progressInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                    .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                    .build();
                }
            };
            apiClient.getHttpClient().networkInterceptors().add(progressInterceptor);
        }

        String[] localVarAuthNames = new String[] { "basicAuth" };
        try {
            return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarCookieParams, localVarAuthNames, progressRequestListener);
        } finally {
            if (progressInterceptor != null) apiClient.getHttpClient().networkInterceptors().remove(progressInterceptor);
        }
    }
    
    /**
     * location is the only required argument.
     */
    public final Call vorschlagslistenOrteLocationGetValidateBeforeCall(String location, Integer anzahl, final ProgressResponseBody.ProgressListener progressListener, final ProgressRequestBody.ProgressRequestListener progressRequestListener) throws ApiException {
        
        // verify the required parameter 'location' is set
        if (location == null) {
            throw new ApiException("Missing the required parameter 'location' when calling vorschlagslistenOrteLocationGet(Async)");
        }
        

        // anzahl may be null and is then left out of the query.
        com.squareup.okhttp.Call call = vorschlagslistenOrteLocationGetCall(location, anzahl, progressListener, progressRequestListener);
        return call;
    }

    /**
     * Vorschlagsliste für Ort (asynchronously)
     * @param location Ort (required)
     * @param anzahl Anzahl (optional)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public com.squareup.okhttp.Call vorschlagslistenOrteLocationGetAsync(String location, Integer anzahl, final ApiCallback<GetLocationSuggestions> callback) {
        // Progress is forwarded to the callback when one exists; otherwise both listeners are
        // null.
        final ProgressResponseBody.ProgressListener progressListener;
        final ProgressRequestBody.ProgressRequestListener progressRequestListener;
        
        if(callback != null) {
            progressListener = new ProgressResponseBody.ProgressListener() {
                @Override
                public void update(long bytesRead, long contentLength, boolean done) {
                    callback.onDownloadProgress(bytesRead, contentLength, done);
                }
            };
            progressRequestListener = new ProgressRequestBody.ProgressRequestListener() {
                @Override
                public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                    callback.onUploadProgress(bytesWritten, contentLength, done);
                }
            };
        } else {
            progressListener = null;
            progressRequestListener = null;
        }

        // Stays null when location is missing.
        com.squareup.okhttp.Call call = null;
        try{
            call = vorschlagslistenOrteLocationGetValidateBeforeCall(location, anzahl, progressListener, progressRequestListener);
        	// Responses are read as GetLocationSuggestions, not as a hit list.
        	Type localVarReturnType = new TypeToken<GetLocationSuggestions>(){}.getType();
        	apiClient.executeAsync(call, localVarReturnType, callback);
        } catch( ApiException e) {
            // Status 0 and empty headers mark a local validation failure.
            callback.onFailure(e, 0, ImmutableMap.<String,List<String>>of());
        }
        
        // Returns the dispatched call, or null when location was missing.
        return call;
    }
}
