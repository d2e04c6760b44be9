package de.tormetix.android.golocal.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class GoLocalAPI {
    private static final String COOP = "tormetix";

    private GoLocalService service;
    private String userId;
    private String sessionKey;

    public GoLocalAPI(GoLocalConfig config, String userId, String sessionKey, Integer timeoutSeconds) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, typeOfT, context) -> new Date(json.getAsJsonPrimitive().getAsLong()));

        Gson gson = gsonBuilder.create();
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

        if(!config.getUsername().isEmpty()) {
            okHttpClientBuilder.authenticator((route, response) -> {
                if (response.request().header("Authorization") != null) {
                    return null;
                }
                String credential = Credentials.basic(config.getUsername(), config.getPassword());
                return response.request().newBuilder().header("Authorization", credential).build();
            });
        }
        if (timeoutSeconds != null) {
            okHttpClientBuilder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
            okHttpClientBuilder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
            okHttpClientBuilder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        } else {
            okHttpClientBuilder.connectTimeout(15, TimeUnit.SECONDS);
            okHttpClientBuilder.readTimeout(15, TimeUnit.SECONDS);
            okHttpClientBuilder.writeTimeout(15, TimeUnit.SECONDS);
        }

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // request lines and headers carry passwords, session keys and the api key
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        try {
            OkHttpClient okHttpClient = okHttpClientBuilder.addInterceptor(chain -> {
                Request request = chain.request();
                request = request.newBuilder()
                        .addHeader("X-golocal-api-key", config.getApiKey())
                        .addHeader("X-golocal-version", config.getVersion())
                        .build();
                return chain.proceed(request);
            }).addInterceptor(logging)
                    .build();

            service = new Retrofit.Builder()
                    .baseUrl(config.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build()
                    .create(GoLocalService.class);

            this.sessionKey = sessionKey;
            this.userId = userId;

        } catch (Exception ex) {
            ex.printStackTrace();
            Timber.e("ERROR: " + ex.getMessage());
            try {
                Timber.wtf("GoLocalAPI: ", ex.getCause());
            } catch (Exception e) {
                e.printStackTrace();
                Timber.e("ERROR: e.getCause: " + e.getMessage());
            }
        }
    }

    public GoLocalAPI(GoLocalConfig config, String userId, String sessionKey) {
        this(config, userId, sessionKey, null);
    }

    public GoLocalAPI(GoLocalConfig config, String userId) {
        this(config, userId, (String) null);
    }

    public GoLocalAPI(GoLocalConfig config) {
        this(config, null);
    }

    private boolean isAuthenticated() {
        return sessionKey != null;
    }

    /**
     * Calls the register method.
     *
     * @param email E-mail of the register request.
     * @param name Name of the register request.
     * @param password Password of the register request.
     * @param coordX Optional Geo coordinate. A user's location.
     * @param coordY Optional Geo coordinate. A user's location.
     */
    public Call<Response<RegisterResponseCode, RegisterResponse>> register(String email, String name, String password, Double coordX, Double coordY) {
        CallWrapper<Response<RegisterResponseCode, RegisterResponse>> call = new CallWrapper<>(service.register(email, name, password, COOP, coordX, coordY));

        call.addListener(response -> {
            if (response.getResponse() != null) {
                this.userId = response.getResponse().getUserId();
            }
        });

        return call;
    }

     /**
     * Calls the register method.
     *
     * @param email E-mail of the register request.
     * @param name Name of the register request.
     * @param password Password of the register request.
     */
    public Call<Response<RegisterResponseCode, RegisterResponse>> register(String email, String name, String password) {
        return register(email, name, password, null, null);
    }

    /**
     * Calls the login method.
     *
     * @param userName User name of the user to log in
     * @param password Password of the user to log in
     */
    public Call<Response<LoginResponseCode, LoginResponse>> login(String userName, String password) {
        CallWrapper<Response<LoginResponseCode, LoginResponse>> call = new CallWrapper<>(service.login(userName, password));

        call.addListener((Response<LoginResponseCode, LoginResponse> response) -> {
            if (response.getResponse() != null) {
                this.sessionKey = response.getResponse().getSessionKey();
                this.userId = response.getResponse().getUserId();
            }
        });

        return call;
    }

    /**
     * Calls the socialLogin method.
     *
     * @param accessToken An access token generated by Google/Facebook, depending on the login type
     * @param loginType The login type
     */
    public Call<Response<SocialLoginResponseCode, LoginResponse>> socialLogin(String accessToken, SocialLoginType loginType) {
        CallWrapper<Response<SocialLoginResponseCode, LoginResponse>> call = new CallWrapper<>(service.socialLogin(accessToken, loginType, COOP));

        call.addListener((Response<SocialLoginResponseCode, LoginResponse> response) -> {
            if (response.getResponse() != null) {
                this.sessionKey = response.getResponse().getSessionKey();
                this.userId = response.getResponse().getUserId();
            }
        });

        return call;
    }

    /**
     * Calls the addReviewDraft method.
     *
     * @param locationId The unique golocal location id of the location.
     * @param tinyId Optional tinyId of the location
     * @param stars Number of stars in a review
     * @param publish Direct publication of a review
     * @param makeFavourite Whether the customer makes this location his favourite
     * @param text The user’s text
     *
     * @throws NotAuthenticatedException thrown when no session is available
     */
    public Call<Response<ReviewDraftResponseCode, ReviewDraftResponse>> addReviewDraft(String locationId, String tinyId, int stars, boolean publish, boolean makeFavourite, String text) throws NotAuthenticatedException {
        if (!isAuthenticated()) {
            throw new NotAuthenticatedException();
        }

        return new CallWrapper<>(service.addReviewDraft(sessionKey, locationId, tinyId, stars, publish, makeFavourite, COOP, text));
    }

    public Call<Response<ReviewDraftResponseCode, ReviewDraftResponse>> addReviewDraft(String locationId, int stars, String text) throws NotAuthenticatedException {
        return addReviewDraft(locationId, null, stars, true, false, text);
    }

    /**
     * Calls the addReviewDraftUnadmitted method.
     *
     * @param locationId The unique golocal location id of the location.
     * @param tinyId Optional tinyId of the location
     * @param stars Number of stars in a review
     * @param tags Optional tags given by the customer
     * @param makeFavourite Whether the customer makes this location his favourite
     * @param text The user’s text
     */
    public Call<Response<ReviewDraftResponseCode, ReviewDraftResponse>> addReviewDraftUnadmitted(String locationId, String tinyId, int stars, String tags, boolean makeFavourite, String text) {
        return new CallWrapper<>(service.addReviewDraftUnadmitted(userId, locationId, tinyId, stars, tags, makeFavourite, COOP, text));
    }

    /**
     * Calls the addReviewDraftUnadmitted method.
     *
     * @param locationId The unique golocal location id of the location.
     * @param stars Number of stars in a review
     * @param text The user’s text
     */
    public Call<Response<ReviewDraftResponseCode, ReviewDraftResponse>> addReviewDraftUnadmitted(String locationId, int stars, String text) {
        return addReviewDraftUnadmitted(locationId, null, stars, null, false, text);
    }

    /**
     * Calls the updateReviewDraft method.
     *
     * @param reviewDraftId The ID of the reviewdraft
     * @param stars Number of stars in a review
     * @param publish Direct publication of a review
     * @param makeFavourite Whether the customer makes this location his favourite
     * @param text The user’s text
     *
     * @throws NotAuthenticatedException thrown when no session is available
     */
    public Call<Response<ReviewDraftResponseCode, ReviewDraftResponse>> updateReviewDraft(String reviewDraftId, int stars, boolean publish, boolean makeFavourite, String text) throws NotAuthenticatedException {
        if (!isAuthenticated()) {
            throw new NotAuthenticatedException();
        }

        return new CallWrapper<>(service.updateReviewDraft(sessionKey, reviewDraftId, stars, publish, makeFavourite, text));
    }

    /**
     * Calls the updateReviewDraft method.
     *
     * @param reviewDraftId The ID of the reviewdraft
     * @param stars Number of stars in a review
     * @param text The user’s text
     *
     * @throws NotAuthenticatedException thrown when no session is available
     */
    public Call<Response<ReviewDraftResponseCode, ReviewDraftResponse>> updateReviewDraft(String reviewDraftId, int stars, String text) throws NotAuthenticatedException {
        return updateReviewDraft(reviewDraftId, stars, true, false, text);
    }

    /**
     * Calls the removeReviewDraft method.
     *
     * @param reviewDraftId The ID of the reviewdraft
     *
     * @throws NotAuthenticatedException thrown when no session is available
     */
    public Call<Response<RemoveReviewResponseCode, Void>> removeReviewDraft(String reviewDraftId) throws NotAuthenticatedException {
        if (!isAuthenticated()) {
            throw new NotAuthenticatedException();
        }

        return new CallWrapper<>(service.removeReviewDraft(sessionKey, reviewDraftId));
    }

    /**
     * Calls the getUserReview method with overwritten userId.
     *
     * @param userId The user id.
     * @param locationId The unique golocal location id of the location.
     * @param tinyId Optional tinyId of the location
     */
    public Call<Response<ReviewResponseCode, ReviewResponse>> getUserReview(String userId, String locationId, String tinyId) {
        return new CallWrapper<>(service.getUserReview(userId, locationId, tinyId));
    }

    public Call<Response<ReviewResponseCode, ReviewsResponse>> getUserReviews(String userId, int nofRequestedRecords, int offSet) {
        return new CallWrapper<>(service.getUserReviews(userId, nofRequestedRecords, offSet));
    }

    /**
     * Calls the getUserReview method.
     *
     * @param locationId The unique golocal location id of the location.
     * @param tinyId Optional tinyId of the location
     *
     * @throws NotAuthenticatedException thrown when no session is available
     */
    public Call<Response<ReviewResponseCode, ReviewResponse>> getUserReview(String locationId, String tinyId) throws NotAuthenticatedException {
        if (!isAuthenticated()) {
            throw new NotAuthenticatedException();
        }

        return getUserReview(userId, locationId, tinyId);
    }

    /**
     * Calls the getUserReview method.
     *
     * @param locationId The unique golocal location id of the location.
     *
     * @throws NotAuthenticatedException thrown when no session is available
     */
    public Call<Response<ReviewResponseCode, ReviewResponse>> getUserReview(String locationId) throws NotAuthenticatedException {
        return getUserReview(locationId, null);
    }

    /**
     * Calls the fallbackLink method.
     */
    public Call<Response<ReviewDraftResponseCode, ReviewDraftResponse>> fallbackLink(String verlagsNr, String verlagsId, String buabNr, String varId,
                                                                                     String name, String locality, String zipcode, String street,
                                                                                     String housenumber, String telnumber, String faxnumber,
                                                                                     String mobnumber, String email, String url, String categorytext,
                                                                                     int stars, String text) throws NotAuthenticatedException {
        if (!isAuthenticated()) {
            throw new NotAuthenticatedException();
        }

        return new CallWrapper<>(service.fallbackLink(sessionKey, COOP, verlagsNr, verlagsId,
                buabNr, varId, name,
                locality, zipcode, street,
                housenumber, telnumber, faxnumber,
                mobnumber, email, url, categorytext,
                stars, text));
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getUserId() {
        return userId;
    }
}
