package de.cyrilin.localtops.client.api;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Call;

import de.cyrilin.localtops.client.ApiCallback;
import de.cyrilin.localtops.client.ApiClient;
import de.cyrilin.localtops.client.ApiException;
import de.cyrilin.localtops.client.Configuration;
import de.cyrilin.localtops.client.Pair;
import de.cyrilin.localtops.client.ProgressRequestBody;
import de.cyrilin.localtops.client.model.ActionEnum;
import de.cyrilin.localtops.client.model.AppLatLonIDListRequest;
import de.cyrilin.localtops.client.model.AttributesRequestBody;
import de.cyrilin.localtops.client.model.CinemaFavouriteRequest;
import de.cyrilin.localtops.client.model.ClientRequestBody;
import de.cyrilin.localtops.client.model.ConspicuityRequest;
import de.cyrilin.localtops.client.model.DirectoryFavouriteRequest;
import de.cyrilin.localtops.client.model.FuelStationFavouriteRequest;
import de.cyrilin.localtops.client.model.FunnelStep;
import de.cyrilin.localtops.client.model.FunnelType;
import de.cyrilin.localtops.client.model.GenericFilters;
import de.cyrilin.localtops.client.model.GetAllFavourites;
import de.cyrilin.localtops.client.model.GetAppointmentJobID;
import de.cyrilin.localtops.client.model.GetChannelsData;
import de.cyrilin.localtops.client.model.GetCinemaFavourite;
import de.cyrilin.localtops.client.model.GetCinemas;
import de.cyrilin.localtops.client.model.GetConsentData;
import de.cyrilin.localtops.client.model.GetDirectoryFavourite;
import de.cyrilin.localtops.client.model.GetFuelStationFavourite;
import de.cyrilin.localtops.client.model.GetFuelTypes;
import de.cyrilin.localtops.client.model.GetFunnelID;
import de.cyrilin.localtops.client.model.GetGenericEntryList;
import de.cyrilin.localtops.client.model.GetLastActions;
import de.cyrilin.localtops.client.model.GetMessagesCount;
import de.cyrilin.localtops.client.model.GetMessagesList;
import de.cyrilin.localtops.client.model.GetOffer;
import de.cyrilin.localtops.client.model.GetOffersCount;
import de.cyrilin.localtops.client.model.GetOffersList;
import de.cyrilin.localtops.client.model.GetRecords;
import de.cyrilin.localtops.client.model.GetRegistrationsCount;
import de.cyrilin.localtops.client.model.GetSchedule;
import de.cyrilin.localtops.client.model.GetSummary;
import de.cyrilin.localtops.client.model.GetTeaser;
import de.cyrilin.localtops.client.model.IdLatLonRequestBody;
import de.cyrilin.localtops.client.model.ProxyAppointmentGetCompany;
import de.cyrilin.localtops.client.model.ProxyAppointmentGetResources;
import de.cyrilin.localtops.client.model.ProxyAppointmentGetServices;
import de.cyrilin.localtops.client.model.ProxyAppointmentGetSlots;
import de.cyrilin.localtops.client.model.ProxyAppointmentGetStaff;
import de.cyrilin.localtops.client.model.ProxyBookAppointmentRequest;
import de.cyrilin.localtops.client.model.ProxyQuotationCustomerRequest;
import de.cyrilin.localtops.client.model.ProxyQuotationGetStep;
import de.cyrilin.localtops.client.model.ProxyQuotationGetTemplates;
import de.cyrilin.localtops.client.model.ProxyQuotationStepRequest;
import de.cyrilin.localtops.client.model.TrackingActionRequest;
import de.cyrilin.localtops.client.model.TrackingSearchRequest;
import de.cyrilin.localtops.client.model.UserFeedbackRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The LocalTops operations, one asynchronous method each, named after path and verb. Calls that
 * belong to a registered client carry the marker header that LocalTopsConfig's interceptor turns
 * into the app and token query parameters; the result or failure reaches only the callback.
 */
public class LtApiAsync {
    public ApiClient apiClient;

    public LtApiAsync() {
        this(Configuration.getDefaultApiClient());
    }

    public LtApiAsync(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    public void setApiClient(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * GET /cinemas/{id}/schedule/movies/{movie} (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call cinemasIdScheduleMoviesMovieGetAsync(Integer id, Integer movie, final ApiCallback<GetSchedule> callback) {
        if (id == null) {
            return missing(callback, "id", "cinemasIdScheduleMoviesMovieGetAsync");
        }
        if (movie == null) {
            return missing(callback, "movie", "cinemasIdScheduleMoviesMovieGetAsync");
        }
        String localVarPath = "/cinemas/{id}/schedule/movies/{movie}"
                .replaceAll("\\{id\\}", apiClient.escapeString(id.toString()))
                .replaceAll("\\{movie\\}", apiClient.escapeString(movie.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<GetSchedule>(){}.getType(), callback);
    }

    /**
     * POST /cinemas (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call cinemasPostAsync(IdLatLonRequestBody body, final ApiCallback<GetCinemas> callback) {
        if (body == null) {
            return missing(callback, "body", "cinemasPostAsync");
        }
        String localVarPath = "/cinemas";
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "POST", localVarQueryParams, body, true, new TypeToken<GetCinemas>(){}.getType(), callback);
    }

    /**
     * POST /clients/attributes (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call clientsAttributesPostAsync(AttributesRequestBody body, final ApiCallback<Void> callback) {
        if (body == null) {
            return missing(callback, "body", "clientsAttributesPostAsync");
        }
        String localVarPath = "/clients/attributes";
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "POST", localVarQueryParams, body, true, null, callback);
    }

    /**
     * GET /clients/consent (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call clientsConsentGetAsync(Integer app, String version, Integer system, final ApiCallback<GetConsentData> callback) {
        String localVarPath = "/clients/consent";
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        localVarQueryParams.addAll(apiClient.parameterToPair("app", app));
        localVarQueryParams.addAll(apiClient.parameterToPair("version", version));
        localVarQueryParams.addAll(apiClient.parameterToPair("system", system));
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<GetConsentData>(){}.getType(), callback);
    }

    /**
     * POST /clients (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call clientsPostAsync(ClientRequestBody body, final ApiCallback<Void> callback) {
        if (body == null) {
            return missing(callback, "body", "clientsPostAsync");
        }
        String localVarPath = "/clients";
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "POST", localVarQueryParams, body, false, null, callback);
    }

    /**
     * POST /clients/{token} (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call clientsTokenPostAsync(String token, ClientRequestBody body, final ApiCallback<Void> callback) {
        if (token == null) {
            return missing(callback, "token", "clientsTokenPostAsync");
        }
        if (body == null) {
            return missing(callback, "body", "clientsTokenPostAsync");
        }
        String localVarPath = "/clients/{token}"
                .replaceAll("\\{token\\}", apiClient.escapeString(token.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "POST", localVarQueryParams, body, false, null, callback);
    }

    /**
     * POST /directory/records (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call directoryRecordsPostAsync(AppLatLonIDListRequest body, final ApiCallback<GetRecords> callback) {
        if (body == null) {
            return missing(callback, "body", "directoryRecordsPostAsync");
        }
        String localVarPath = "/directory/records";
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "POST", localVarQueryParams, body, true, new TypeToken<GetRecords>(){}.getType(), callback);
    }

    /**
     * GET /directory/records/{record}/countregistrations (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call directoryRecordsRecordCountregistrationsGetAsync(String record, final ApiCallback<GetRegistrationsCount> callback) {
        if (record == null) {
            return missing(callback, "record", "directoryRecordsRecordCountregistrationsGetAsync");
        }
        String localVarPath = "/directory/records/{record}/countregistrations"
                .replaceAll("\\{record\\}", apiClient.escapeString(record.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<GetRegistrationsCount>(){}.getType(), callback);
    }

    /**
     * DELETE /favourites/cinemas/{id} (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call favouritesCinemasIdDeleteAsync(Integer id, final ApiCallback<Void> callback) {
        if (id == null) {
            return missing(callback, "id", "favouritesCinemasIdDeleteAsync");
        }
        String localVarPath = "/favourites/cinemas/{id}"
                .replaceAll("\\{id\\}", apiClient.escapeString(id.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "DELETE", localVarQueryParams, null, true, null, callback);
    }

    /**
     * POST /favourites/cinemas (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call favouritesCinemasPostAsync(CinemaFavouriteRequest body, final ApiCallback<GetCinemaFavourite> callback) {
        if (body == null) {
            return missing(callback, "body", "favouritesCinemasPostAsync");
        }
        String localVarPath = "/favourites/cinemas";
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "POST", localVarQueryParams, body, true, new TypeToken<GetCinemaFavourite>(){}.getType(), callback);
    }

    /**
     * DELETE /favourites/directory/{id} (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call favouritesDirectoryIdDeleteAsync(Integer id, final ApiCallback<Void> callback) {
        if (id == null) {
            return missing(callback, "id", "favouritesDirectoryIdDeleteAsync");
        }
        String localVarPath = "/favourites/directory/{id}"
                .replaceAll("\\{id\\}", apiClient.escapeString(id.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "DELETE", localVarQueryParams, null, true, null, callback);
    }

    /**
     * POST /favourites/directory (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call favouritesDirectoryPostAsync(DirectoryFavouriteRequest body, final ApiCallback<GetDirectoryFavourite> callback) {
        if (body == null) {
            return missing(callback, "body", "favouritesDirectoryPostAsync");
        }
        String localVarPath = "/favourites/directory";
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "POST", localVarQueryParams, body, true, new TypeToken<GetDirectoryFavourite>(){}.getType(), callback);
    }

    /**
     * DELETE /favourites/fuelstations/{id} (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call favouritesFuelstationsIdDeleteAsync(Integer id, final ApiCallback<Void> callback) {
        if (id == null) {
            return missing(callback, "id", "favouritesFuelstationsIdDeleteAsync");
        }
        String localVarPath = "/favourites/fuelstations/{id}"
                .replaceAll("\\{id\\}", apiClient.escapeString(id.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "DELETE", localVarQueryParams, null, true, null, callback);
    }

    /**
     * POST /favourites/fuelstations (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call favouritesFuelstationsPostAsync(FuelStationFavouriteRequest body, final ApiCallback<GetFuelStationFavourite> callback) {
        if (body == null) {
            return missing(callback, "body", "favouritesFuelstationsPostAsync");
        }
        String localVarPath = "/favourites/fuelstations";
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "POST", localVarQueryParams, body, true, new TypeToken<GetFuelStationFavourite>(){}.getType(), callback);
    }

    /**
     * GET /favourites (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call favouritesGetAsync(final ApiCallback<GetAllFavourites> callback) {
        String localVarPath = "/favourites";
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<GetAllFavourites>(){}.getType(), callback);
    }

    /**
     * GET /feedback/conspicuities (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call feedbackConspicuitiesGetAsync(final ApiCallback<Void> callback) {
        String localVarPath = "/feedback/conspicuities";
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, null, callback);
    }

    /**
     * POST /feedback/conspicuities (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call feedbackConspicuitiesPostAsync(ConspicuityRequest body, final ApiCallback<Void> callback) {
        if (body == null) {
            return missing(callback, "body", "feedbackConspicuitiesPostAsync");
        }
        String localVarPath = "/feedback/conspicuities";
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "POST", localVarQueryParams, body, true, null, callback);
    }

    /**
     * POST /feedback/funnels/{type}/{id}/steps/{step} (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call feedbackFunnelsTypeIdStepsStepPostAsync(FunnelType type, FunnelStep step, String id, final ApiCallback<Void> callback) {
        if (type == null) {
            return missing(callback, "type", "feedbackFunnelsTypeIdStepsStepPostAsync");
        }
        if (step == null) {
            return missing(callback, "step", "feedbackFunnelsTypeIdStepsStepPostAsync");
        }
        if (id == null) {
            return missing(callback, "id", "feedbackFunnelsTypeIdStepsStepPostAsync");
        }
        String localVarPath = "/feedback/funnels/{type}/{id}/steps/{step}"
                .replaceAll("\\{type\\}", apiClient.escapeString(type.toString()))
                .replaceAll("\\{step\\}", apiClient.escapeString(step.toString()))
                .replaceAll("\\{id\\}", apiClient.escapeString(id.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "POST", localVarQueryParams, null, true, null, callback);
    }

    /**
     * POST /feedback/funnels/{type} (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call feedbackFunnelsTypePostAsync(FunnelType type, final ApiCallback<GetFunnelID> callback) {
        if (type == null) {
            return missing(callback, "type", "feedbackFunnelsTypePostAsync");
        }
        String localVarPath = "/feedback/funnels/{type}"
                .replaceAll("\\{type\\}", apiClient.escapeString(type.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "POST", localVarQueryParams, null, true, new TypeToken<GetFunnelID>(){}.getType(), callback);
    }

    /**
     * POST /feedback/trackings/actions/{action} (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call feedbackTrackingsActionsActionPostAsync(ActionEnum action, TrackingActionRequest body, final ApiCallback<Void> callback) {
        if (action == null) {
            return missing(callback, "action", "feedbackTrackingsActionsActionPostAsync");
        }
        String localVarPath = "/feedback/trackings/actions/{action}"
                .replaceAll("\\{action\\}", apiClient.escapeString(action.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "POST", localVarQueryParams, body, true, null, callback);
    }

    /**
     * GET /feedback/trackings (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call feedbackTrackingsGetAsync(final ApiCallback<Void> callback) {
        String localVarPath = "/feedback/trackings";
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, null, callback);
    }

    /**
     * POST /feedback/trackings/search (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call feedbackTrackingsSearchPostAsync(TrackingSearchRequest body, final ApiCallback<Void> callback) {
        if (body == null) {
            return missing(callback, "body", "feedbackTrackingsSearchPostAsync");
        }
        String localVarPath = "/feedback/trackings/search";
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "POST", localVarQueryParams, body, true, null, callback);
    }

    /**
     * GET /feedback/user/channels (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call feedbackUserChannelsGetAsync(final ApiCallback<GetChannelsData> callback) {
        String localVarPath = "/feedback/user/channels";
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<GetChannelsData>(){}.getType(), callback);
    }

    /**
     * POST /feedback/user (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call feedbackUserPostAsync(UserFeedbackRequest body, final ApiCallback<Void> callback) {
        if (body == null) {
            return missing(callback, "body", "feedbackUserPostAsync");
        }
        String localVarPath = "/feedback/user";
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "POST", localVarQueryParams, body, true, null, callback);
    }

    /**
     * GET /fuelTypes (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call fuelTypesGetAsync(final ApiCallback<GetFuelTypes> callback) {
        String localVarPath = "/fuelTypes";
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<GetFuelTypes>(){}.getType(), callback);
    }

    /**
     * GET /genericcontent/{genericContentType}/location/{lat}/{lon}/{radius} (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call genericcontentGenericContentTypeLocationLatLonRadiusGetAsync(String genericContentType, Double lat, Double lon, Integer radius, GenericFilters filters, final ApiCallback<GetGenericEntryList> callback) {
        if (genericContentType == null) {
            return missing(callback, "genericContentType", "genericcontentGenericContentTypeLocationLatLonRadiusGetAsync");
        }
        if (lat == null) {
            return missing(callback, "lat", "genericcontentGenericContentTypeLocationLatLonRadiusGetAsync");
        }
        if (lon == null) {
            return missing(callback, "lon", "genericcontentGenericContentTypeLocationLatLonRadiusGetAsync");
        }
        if (radius == null) {
            return missing(callback, "radius", "genericcontentGenericContentTypeLocationLatLonRadiusGetAsync");
        }
        String localVarPath = "/genericcontent/{genericContentType}/location/{lat}/{lon}/{radius}"
                .replaceAll("\\{genericContentType\\}", apiClient.escapeString(genericContentType.toString()))
                .replaceAll("\\{lat\\}", apiClient.escapeString(lat.toString()))
                .replaceAll("\\{lon\\}", apiClient.escapeString(lon.toString()))
                .replaceAll("\\{radius\\}", apiClient.escapeString(radius.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        localVarQueryParams.addAll(apiClient.parameterToPair("filters", filters));
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<GetGenericEntryList>(){}.getType(), callback);
    }

    /**
     * DELETE /history (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call historyDeleteAsync(final ApiCallback<String> callback) {
        String localVarPath = "/history";
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "DELETE", localVarQueryParams, null, true, new TypeToken<String>(){}.getType(), callback);
    }

    /**
     * GET /history (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call historyGetAsync(final ApiCallback<GetLastActions> callback) {
        String localVarPath = "/history";
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<GetLastActions>(){}.getType(), callback);
    }

    /**
     * DELETE /history/{id} (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call historyIdDeleteAsync(Integer id, final ApiCallback<String> callback) {
        if (id == null) {
            return missing(callback, "id", "historyIdDeleteAsync");
        }
        String localVarPath = "/history/{id}"
                .replaceAll("\\{id\\}", apiClient.escapeString(id.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "DELETE", localVarQueryParams, null, true, new TypeToken<String>(){}.getType(), callback);
    }

    /**
     * GET /messages/countnew (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call messagesCountnewGetAsync(final ApiCallback<GetMessagesCount> callback) {
        String localVarPath = "/messages/countnew";
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<GetMessagesCount>(){}.getType(), callback);
    }

    /**
     * GET /messages (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call messagesGetAsync(final ApiCallback<GetMessagesList> callback) {
        String localVarPath = "/messages";
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<GetMessagesList>(){}.getType(), callback);
    }

    /**
     * GET /messages/{id}/acknowledged (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call messagesIdAcknowledgedGetAsync(Integer id, final ApiCallback<String> callback) {
        if (id == null) {
            return missing(callback, "id", "messagesIdAcknowledgedGetAsync");
        }
        String localVarPath = "/messages/{id}/acknowledged"
                .replaceAll("\\{id\\}", apiClient.escapeString(id.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<String>(){}.getType(), callback);
    }

    /**
     * DELETE /messages/{id} (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call messagesIdDeleteAsync(Integer id, final ApiCallback<String> callback) {
        if (id == null) {
            return missing(callback, "id", "messagesIdDeleteAsync");
        }
        String localVarPath = "/messages/{id}"
                .replaceAll("\\{id\\}", apiClient.escapeString(id.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "DELETE", localVarQueryParams, null, true, new TypeToken<String>(){}.getType(), callback);
    }

    /**
     * GET /messages/{id}/received (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call messagesIdReceivedGetAsync(Integer id, final ApiCallback<String> callback) {
        if (id == null) {
            return missing(callback, "id", "messagesIdReceivedGetAsync");
        }
        String localVarPath = "/messages/{id}/received"
                .replaceAll("\\{id\\}", apiClient.escapeString(id.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<String>(){}.getType(), callback);
    }

    /**
     * GET /offers/directory/{record} (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call offersDirectoryRecordGetAsync(String record, Double lat, Double lon, final ApiCallback<GetOffersList> callback) {
        if (record == null) {
            return missing(callback, "record", "offersDirectoryRecordGetAsync");
        }
        String localVarPath = "/offers/directory/{record}"
                .replaceAll("\\{record\\}", apiClient.escapeString(record.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        localVarQueryParams.addAll(apiClient.parameterToPair("lat", lat));
        localVarQueryParams.addAll(apiClient.parameterToPair("lon", lon));
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<GetOffersList>(){}.getType(), callback);
    }

    /**
     * GET /offers/favourites/countnew (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call offersFavouritesCountnewGetAsync(final ApiCallback<GetOffersCount> callback) {
        String localVarPath = "/offers/favourites/countnew";
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<GetOffersCount>(){}.getType(), callback);
    }

    /**
     * GET /offers/favourites (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call offersFavouritesGetAsync(Double lat, Double lon, final ApiCallback<GetOffersList> callback) {
        String localVarPath = "/offers/favourites";
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        localVarQueryParams.addAll(apiClient.parameterToPair("lat", lat));
        localVarQueryParams.addAll(apiClient.parameterToPair("lon", lon));
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<GetOffersList>(){}.getType(), callback);
    }

    /**
     * GET /offers/{id}/acknowledged (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call offersIdAcknowledgedGetAsync(Integer id, Double lat, Double lon, final ApiCallback<String> callback) {
        if (id == null) {
            return missing(callback, "id", "offersIdAcknowledgedGetAsync");
        }
        String localVarPath = "/offers/{id}/acknowledged"
                .replaceAll("\\{id\\}", apiClient.escapeString(id.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        localVarQueryParams.addAll(apiClient.parameterToPair("lat", lat));
        localVarQueryParams.addAll(apiClient.parameterToPair("lon", lon));
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<String>(){}.getType(), callback);
    }

    /**
     * GET /offers/{id} (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call offersIdGetAsync(Integer id, Double lat, Double lon, final ApiCallback<GetOffer> callback) {
        if (id == null) {
            return missing(callback, "id", "offersIdGetAsync");
        }
        String localVarPath = "/offers/{id}"
                .replaceAll("\\{id\\}", apiClient.escapeString(id.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        localVarQueryParams.addAll(apiClient.parameterToPair("lat", lat));
        localVarQueryParams.addAll(apiClient.parameterToPair("lon", lon));
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<GetOffer>(){}.getType(), callback);
    }

    /**
     * GET /offers/location/{lat}/{lon} (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call offersLocationLatLonGetAsync(Double lat, Double lon, Boolean backfill, final ApiCallback<GetOffersList> callback) {
        if (lat == null) {
            return missing(callback, "lat", "offersLocationLatLonGetAsync");
        }
        if (lon == null) {
            return missing(callback, "lon", "offersLocationLatLonGetAsync");
        }
        String localVarPath = "/offers/location/{lat}/{lon}"
                .replaceAll("\\{lat\\}", apiClient.escapeString(lat.toString()))
                .replaceAll("\\{lon\\}", apiClient.escapeString(lon.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        localVarQueryParams.addAll(apiClient.parameterToPair("backfill", backfill));
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<GetOffersList>(){}.getType(), callback);
    }

    /**
     * POST /proxy/appointment/{provider}/companies/{publisher}/{company}/appointments (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call proxyAppointmentProviderCompaniesPublisherCompanyAppointmentsPostAsync(String provider, String publisher, String company, ProxyBookAppointmentRequest body, final ApiCallback<GetAppointmentJobID> callback) {
        if (provider == null) {
            return missing(callback, "provider", "proxyAppointmentProviderCompaniesPublisherCompanyAppointmentsPostAsync");
        }
        if (publisher == null) {
            return missing(callback, "publisher", "proxyAppointmentProviderCompaniesPublisherCompanyAppointmentsPostAsync");
        }
        if (company == null) {
            return missing(callback, "company", "proxyAppointmentProviderCompaniesPublisherCompanyAppointmentsPostAsync");
        }
        if (body == null) {
            return missing(callback, "body", "proxyAppointmentProviderCompaniesPublisherCompanyAppointmentsPostAsync");
        }
        String localVarPath = "/proxy/appointment/{provider}/companies/{publisher}/{company}/appointments"
                .replaceAll("\\{provider\\}", apiClient.escapeString(provider.toString()))
                .replaceAll("\\{publisher\\}", apiClient.escapeString(publisher.toString()))
                .replaceAll("\\{company\\}", apiClient.escapeString(company.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "POST", localVarQueryParams, body, true, new TypeToken<GetAppointmentJobID>(){}.getType(), callback);
    }

    /**
     * GET /proxy/appointment/{provider}/companies/{publisher}/{company} (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call proxyAppointmentProviderCompaniesPublisherCompanyGetAsync(String provider, String publisher, String company, final ApiCallback<ProxyAppointmentGetCompany> callback) {
        if (provider == null) {
            return missing(callback, "provider", "proxyAppointmentProviderCompaniesPublisherCompanyGetAsync");
        }
        if (publisher == null) {
            return missing(callback, "publisher", "proxyAppointmentProviderCompaniesPublisherCompanyGetAsync");
        }
        if (company == null) {
            return missing(callback, "company", "proxyAppointmentProviderCompaniesPublisherCompanyGetAsync");
        }
        String localVarPath = "/proxy/appointment/{provider}/companies/{publisher}/{company}"
                .replaceAll("\\{provider\\}", apiClient.escapeString(provider.toString()))
                .replaceAll("\\{publisher\\}", apiClient.escapeString(publisher.toString()))
                .replaceAll("\\{company\\}", apiClient.escapeString(company.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<ProxyAppointmentGetCompany>(){}.getType(), callback);
    }

    /**
     * GET /proxy/appointment/{provider}/companies/{publisher}/{company}/resources (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call proxyAppointmentProviderCompaniesPublisherCompanyResourcesGetAsync(String provider, String publisher, String company, final ApiCallback<ProxyAppointmentGetResources> callback) {
        if (provider == null) {
            return missing(callback, "provider", "proxyAppointmentProviderCompaniesPublisherCompanyResourcesGetAsync");
        }
        if (publisher == null) {
            return missing(callback, "publisher", "proxyAppointmentProviderCompaniesPublisherCompanyResourcesGetAsync");
        }
        if (company == null) {
            return missing(callback, "company", "proxyAppointmentProviderCompaniesPublisherCompanyResourcesGetAsync");
        }
        String localVarPath = "/proxy/appointment/{provider}/companies/{publisher}/{company}/resources"
                .replaceAll("\\{provider\\}", apiClient.escapeString(provider.toString()))
                .replaceAll("\\{publisher\\}", apiClient.escapeString(publisher.toString()))
                .replaceAll("\\{company\\}", apiClient.escapeString(company.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<ProxyAppointmentGetResources>(){}.getType(), callback);
    }

    /**
     * GET /proxy/appointment/{provider}/companies/{publisher}/{company}/services (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call proxyAppointmentProviderCompaniesPublisherCompanyServicesGetAsync(String provider, String publisher, String company, String staff, final ApiCallback<ProxyAppointmentGetServices> callback) {
        if (provider == null) {
            return missing(callback, "provider", "proxyAppointmentProviderCompaniesPublisherCompanyServicesGetAsync");
        }
        if (publisher == null) {
            return missing(callback, "publisher", "proxyAppointmentProviderCompaniesPublisherCompanyServicesGetAsync");
        }
        if (company == null) {
            return missing(callback, "company", "proxyAppointmentProviderCompaniesPublisherCompanyServicesGetAsync");
        }
        String localVarPath = "/proxy/appointment/{provider}/companies/{publisher}/{company}/services"
                .replaceAll("\\{provider\\}", apiClient.escapeString(provider.toString()))
                .replaceAll("\\{publisher\\}", apiClient.escapeString(publisher.toString()))
                .replaceAll("\\{company\\}", apiClient.escapeString(company.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        localVarQueryParams.addAll(apiClient.parameterToPair("staff", staff));
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<ProxyAppointmentGetServices>(){}.getType(), callback);
    }

    /**
     * GET /proxy/appointment/{provider}/companies/{publisher}/{company}/slots (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call proxyAppointmentProviderCompaniesPublisherCompanySlotsGetAsync(String provider, String publisher, String company, String staff, String service, String resource, Integer count, Integer repeats, String from, String to, final ApiCallback<ProxyAppointmentGetSlots> callback) {
        if (provider == null) {
            return missing(callback, "provider", "proxyAppointmentProviderCompaniesPublisherCompanySlotsGetAsync");
        }
        if (publisher == null) {
            return missing(callback, "publisher", "proxyAppointmentProviderCompaniesPublisherCompanySlotsGetAsync");
        }
        if (company == null) {
            return missing(callback, "company", "proxyAppointmentProviderCompaniesPublisherCompanySlotsGetAsync");
        }
        String localVarPath = "/proxy/appointment/{provider}/companies/{publisher}/{company}/slots"
                .replaceAll("\\{provider\\}", apiClient.escapeString(provider.toString()))
                .replaceAll("\\{publisher\\}", apiClient.escapeString(publisher.toString()))
                .replaceAll("\\{company\\}", apiClient.escapeString(company.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        localVarQueryParams.addAll(apiClient.parameterToPair("staff", staff));
        localVarQueryParams.addAll(apiClient.parameterToPair("service", service));
        localVarQueryParams.addAll(apiClient.parameterToPair("resource", resource));
        localVarQueryParams.addAll(apiClient.parameterToPair("count", count));
        localVarQueryParams.addAll(apiClient.parameterToPair("repeats", repeats));
        localVarQueryParams.addAll(apiClient.parameterToPair("from", from));
        localVarQueryParams.addAll(apiClient.parameterToPair("to", to));
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<ProxyAppointmentGetSlots>(){}.getType(), callback);
    }

    /**
     * GET /proxy/appointment/{provider}/companies/{publisher}/{company}/staff (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call proxyAppointmentProviderCompaniesPublisherCompanyStaffGetAsync(String provider, String publisher, String company, String service, final ApiCallback<ProxyAppointmentGetStaff> callback) {
        if (provider == null) {
            return missing(callback, "provider", "proxyAppointmentProviderCompaniesPublisherCompanyStaffGetAsync");
        }
        if (publisher == null) {
            return missing(callback, "publisher", "proxyAppointmentProviderCompaniesPublisherCompanyStaffGetAsync");
        }
        if (company == null) {
            return missing(callback, "company", "proxyAppointmentProviderCompaniesPublisherCompanyStaffGetAsync");
        }
        String localVarPath = "/proxy/appointment/{provider}/companies/{publisher}/{company}/staff"
                .replaceAll("\\{provider\\}", apiClient.escapeString(provider.toString()))
                .replaceAll("\\{publisher\\}", apiClient.escapeString(publisher.toString()))
                .replaceAll("\\{company\\}", apiClient.escapeString(company.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        localVarQueryParams.addAll(apiClient.parameterToPair("service", service));
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<ProxyAppointmentGetStaff>(){}.getType(), callback);
    }

    /**
     * POST /proxy/requestforquotation/{quotation}/completed (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call proxyRequestforquotationQuotationCompletedPostAsync(String quotation, final ApiCallback<ProxyQuotationGetStep> callback) {
        if (quotation == null) {
            return missing(callback, "quotation", "proxyRequestforquotationQuotationCompletedPostAsync");
        }
        String localVarPath = "/proxy/requestforquotation/{quotation}/completed"
                .replaceAll("\\{quotation\\}", apiClient.escapeString(quotation.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "POST", localVarQueryParams, null, true, new TypeToken<ProxyQuotationGetStep>(){}.getType(), callback);
    }

    /**
     * POST /proxy/requestforquotation/{quotation}/customer (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call proxyRequestforquotationQuotationCustomerPostAsync(String quotation, ProxyQuotationCustomerRequest body, final ApiCallback<ProxyQuotationGetStep> callback) {
        if (quotation == null) {
            return missing(callback, "quotation", "proxyRequestforquotationQuotationCustomerPostAsync");
        }
        if (body == null) {
            return missing(callback, "body", "proxyRequestforquotationQuotationCustomerPostAsync");
        }
        String localVarPath = "/proxy/requestforquotation/{quotation}/customer"
                .replaceAll("\\{quotation\\}", apiClient.escapeString(quotation.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "POST", localVarQueryParams, body, true, new TypeToken<ProxyQuotationGetStep>(){}.getType(), callback);
    }

    /**
     * POST /proxy/requestforquotation/{quotation}/steps/{step} (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call proxyRequestforquotationQuotationStepsStepPostAsync(String quotation, Integer step, ProxyQuotationStepRequest body, final ApiCallback<ProxyQuotationGetStep> callback) {
        if (quotation == null) {
            return missing(callback, "quotation", "proxyRequestforquotationQuotationStepsStepPostAsync");
        }
        if (step == null) {
            return missing(callback, "step", "proxyRequestforquotationQuotationStepsStepPostAsync");
        }
        if (body == null) {
            return missing(callback, "body", "proxyRequestforquotationQuotationStepsStepPostAsync");
        }
        String localVarPath = "/proxy/requestforquotation/{quotation}/steps/{step}"
                .replaceAll("\\{quotation\\}", apiClient.escapeString(quotation.toString()))
                .replaceAll("\\{step\\}", apiClient.escapeString(step.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "POST", localVarQueryParams, body, true, new TypeToken<ProxyQuotationGetStep>(){}.getType(), callback);
    }

    /**
     * GET /proxy/requestforquotation/records/{record} (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call proxyRequestforquotationRecordsRecordGetAsync(String record, Boolean cached, final ApiCallback<ProxyQuotationGetStep> callback) {
        if (record == null) {
            return missing(callback, "record", "proxyRequestforquotationRecordsRecordGetAsync");
        }
        String localVarPath = "/proxy/requestforquotation/records/{record}"
                .replaceAll("\\{record\\}", apiClient.escapeString(record.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        localVarQueryParams.addAll(apiClient.parameterToPair("cached", cached));
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<ProxyQuotationGetStep>(){}.getType(), callback);
    }

    /**
     * GET /proxy/requestforquotation/templates (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call proxyRequestforquotationTemplatesGetAsync(final ApiCallback<ProxyQuotationGetTemplates> callback) {
        String localVarPath = "/proxy/requestforquotation/templates";
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<ProxyQuotationGetTemplates>(){}.getType(), callback);
    }

    /**
     * GET /proxy/requestforquotation/templates/{id} (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call proxyRequestforquotationTemplatesIdGetAsync(String id, final ApiCallback<ProxyQuotationGetStep> callback) {
        if (id == null) {
            return missing(callback, "id", "proxyRequestforquotationTemplatesIdGetAsync");
        }
        String localVarPath = "/proxy/requestforquotation/templates/{id}"
                .replaceAll("\\{id\\}", apiClient.escapeString(id.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<ProxyQuotationGetStep>(){}.getType(), callback);
    }

    /**
     * GET /summary/location/{lat}/{lon} (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call summaryLocationLatLonGetAsync(Double lat, Double lon, Boolean addressStreet, Boolean addressZip, Integer districtCount, Integer mvdInternalCount, Integer mvdKIDCount, Integer mvdRecordCount, Boolean mvdOffersCount, final ApiCallback<GetSummary> callback) {
        if (lat == null) {
            return missing(callback, "lat", "summaryLocationLatLonGetAsync");
        }
        if (lon == null) {
            return missing(callback, "lon", "summaryLocationLatLonGetAsync");
        }
        String localVarPath = "/summary/location/{lat}/{lon}"
                .replaceAll("\\{lat\\}", apiClient.escapeString(lat.toString()))
                .replaceAll("\\{lon\\}", apiClient.escapeString(lon.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        localVarQueryParams.addAll(apiClient.parameterToPair("addressStreet", addressStreet));
        localVarQueryParams.addAll(apiClient.parameterToPair("addressZip", addressZip));
        localVarQueryParams.addAll(apiClient.parameterToPair("districtCount", districtCount));
        localVarQueryParams.addAll(apiClient.parameterToPair("mvdInternalCount", mvdInternalCount));
        localVarQueryParams.addAll(apiClient.parameterToPair("mvdKIDCount", mvdKIDCount));
        localVarQueryParams.addAll(apiClient.parameterToPair("mvdRecordCount", mvdRecordCount));
        localVarQueryParams.addAll(apiClient.parameterToPair("mvdOffersCount", mvdOffersCount));
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<GetSummary>(){}.getType(), callback);
    }

    /**
     * GET /teasers/startseite/location/{lat}/{lon} (asynchronously)
     *
     * @param callback The callback to be executed when the API call finishes
     * @return The request call, or null if a required parameter is missing
     */
    public Call teasersStartseiteLocationLatLonGetAsync(Double lat, Double lon, final ApiCallback<GetTeaser> callback) {
        if (lat == null) {
            return missing(callback, "lat", "teasersStartseiteLocationLatLonGetAsync");
        }
        if (lon == null) {
            return missing(callback, "lon", "teasersStartseiteLocationLatLonGetAsync");
        }
        String localVarPath = "/teasers/startseite/location/{lat}/{lon}"
                .replaceAll("\\{lat\\}", apiClient.escapeString(lat.toString()))
                .replaceAll("\\{lon\\}", apiClient.escapeString(lon.toString()));
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        return callAsync(localVarPath, "GET", localVarQueryParams, null, true, new TypeToken<GetTeaser>(){}.getType(), callback);
    }

    /**
     * Reports a missing required parameter to the callback, with status 0 and no headers, as no
     * request is sent.
     */
    protected Call missing(ApiCallback<?> callback, String parameter, String operation) {
        callback.onFailure(new ApiException("Missing the required parameter '" + parameter + "' when calling " + operation), 0, ImmutableMap.<String, List<String>>of());
        return null;
    }

    /**
     * Builds the request (JSON in and out, bearer authentication, the token marker when asked
     * for), forwards upload progress to the callback and runs it asynchronously.
     */
    protected <T> Call callAsync(String path, String method, List<Pair> queryParams, Object body, boolean withToken, Type returnType, final ApiCallback<T> callback) {
        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        final String localVarAccept = apiClient.selectHeaderAccept(new String[] { "application/json" });
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);
        localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(new String[] { "application/json" }));
        if (withToken) {
            localVarHeaderParams.put("client_hardcoded_remove", "replace_with_app_and_token");
        }

        ProgressRequestBody.ProgressRequestListener progressRequestListener = null;
        if (callback != null) {
            progressRequestListener = new ProgressRequestBody.ProgressRequestListener() {
                @Override
                public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                    callback.onUploadProgress(bytesWritten, contentLength, done);
                }
            };
        }

        Call call = apiClient.getHttpClient().newCall(apiClient.buildRequest(path, method, queryParams, new ArrayList<Pair>(), body, localVarHeaderParams, new HashMap<String, Object>(), new String[] { "bearer" }, progressRequestListener));
        apiClient.executeAsync(call, returnType, callback);
        return call;
    }
}
