package de.daltalix.lib.iomb;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Posts events as JSON to the given endpoint.
 */
public interface EventApi {
    /**
     * The endpoint is given per call, so one client can post to either event URL.
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<Void> postEvent(@Url String endpoint, @Body RequestBody event);
}
