/*
 * Retrofit declaration of the golocal endpoints. Each method maps to a path relative to the
 * config's base URL and returns the server's Response envelope, parsed by Gson. Every argument,
 * including those of the POST methods, is sent as a URL query parameter rather than in a body.
 * Retrofit leaves out query parameters whose value is null, so an optional tinyId, tags or
 * coordinates passed as null are absent. Primitive int and boolean parameters are always sent, for
 * example stars=4&publish=true. GoLocalAPI fills in the COOP constant as coop and supplies the
 * session key or user id.
 */
package de.tormetix.android.golocal.api;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GoLocalService {
    /**
     * coordX and coordY are boxed Double so the register overload without a location can pass null
     * and leave them out.
     */
    @GET("register/")
    retrofit2.Call<Response<RegisterResponseCode, RegisterResponse>> register(@Query("email") String email, @Query("userName") String name, @Query("password") String password, @Query("coop") String coop, @Query("coordX") Double coordX, @Query("coordY") Double coordY);

    @GET("login/")
    retrofit2.Call<Response<LoginResponseCode, LoginResponse>> login(@Query("userName") String userName, @Query("password") String password);

    /**
     * loginType is sent in its string form, which for an enum constant without its own toString is
     * the constant's name.
     */
    @GET("socialLogin/")
    retrofit2.Call<Response<SocialLoginResponseCode, LoginResponse>> socialLogin(@Query("accessToken") String accessToken, @Query("loginType") SocialLoginType loginType, @Query("coop") String coop);

    /**
     * Authenticated by the sessionKey parameter; GoLocalAPI throws NotAuthenticatedException
     * instead of calling this and the other sessionKey methods when it holds no key.
     */
    @POST("addReviewDraft/")
    retrofit2.Call<Response<ReviewDraftResponseCode, ReviewDraftResponse>> addReviewDraft(@Query("sessionKey") String sessionKey,
                                                                                @Query("locationId") String locationId, @Query("tinyId") String tinyId,
                                                                                @Query("stars") int stars, @Query("publish") boolean publish, @Query("makeFavourite") boolean makeFavourite,
                                                                                @Query("coop") String coop, @Query("text") String text);

    /**
     * Identifies the user by loggedInUserId instead of a session key; GoLocalAPI passes its stored
     * userId, and a null id is left out of the query.
     */
    @POST("addReviewDraftUnadmitted/")
    retrofit2.Call<Response<ReviewDraftResponseCode, ReviewDraftResponse>> addReviewDraftUnadmitted(@Query("loggedInUserId") String loggedInUserId,
                                                                                          @Query("locationId") String locationId, @Query("tinyId") String tinyId,
                                                                                          @Query("stars") int stars, @Query("tags") String tags, @Query("makeFavourite") boolean makeFavourite,
                                                                                          @Query("coop") String coop, @Query("text") String text);

    @POST("updateReviewDraft/")
    retrofit2.Call<Response<ReviewDraftResponseCode, ReviewDraftResponse>> updateReviewDraft(@Query("sessionKey") String sessionKey,
                                                                                   @Query("reviewDraftId") String reviewDraftId,
                                                                                   @Query("stars") int stars, @Query("publish") boolean publish, @Query("makeFavourite") boolean makeFavourite,
                                                                                   @Query("text") String text);

    @POST("removeReviewDraft/")
    retrofit2.Call<Response<RemoveReviewResponseCode, Void>> removeReviewDraft(@Query("sessionKey") String sessionKey,
                                                                     @Query("reviewDraftId") String reviewDraftId);

    /**
     * Takes a plain userId with no session key; a null tinyId is left out of the query.
     */
    @GET("getUserReview/")
    retrofit2.Call<Response<ReviewResponseCode, ReviewResponse>> getUserReview(@Query("userId") String userId, @Query("locationId") String locationId, @Query("tinyId") String tinyId);

    /**
     * Both paging values are primitives, so they are always sent.
     */
    @GET("getUserReviews/")
    retrofit2.Call<Response<ReviewResponseCode, ReviewsResponse>> getUserReviews(@Query("userId") String userId,
                                                                       @Query("nofRequestedRecords") int nofRequestedRecords,
                                                                       @Query("offSet") int offSet);

    /**
     * Describes the location through its address and contact fields instead of a location id; any
     * field passed as null is left out of the query.
     */
    @POST("fallbackLink/")
    retrofit2.Call<Response<ReviewDraftResponseCode, ReviewDraftResponse>> fallbackLink(@Query("sessionKey") String sessionKey, @Query("coop") String coop,
                                                                              @Query("verlagsNr") String verlagsNr, @Query("verlagsId") String verlagsId, @Query("buabNr") String buabNr,
                                                                              @Query("varId") String varId, @Query("name") String name, @Query("locality") String locality,
                                                                              @Query("zipcode") String zipcode, @Query("street") String street, @Query("housenumber") String housenumber,
                                                                              @Query("telnumber") String telnumber, @Query("faxnumber") String faxnumber, @Query("mobnumber") String mobnumber,
                                                                              @Query("email") String email, @Query("url") String url, @Query("categorytext") String categorytext,
                                                                              @Query("stars") int stars, @Query("text") String text);
}
