/*
 * Retrofit definition of the feed GET request. Each argument becomes a query parameter that
 * Retrofit inserts without URL-encoding, so callers must pass already-encoded values.
 */
package de.tormetix.android.offers.model.api

import de.tormetix.android.adserver.models.liw.ResultListAds

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface CurrentOffersApiService {

    @GET("jsonfeed")
    fun getCurrentOffers(@Query(value = "geo", encoded = true) geolocation: String,
                         @Query(value = "partner", encoded = true) longitude: String,
                         @Query(value = "cat", encoded = true) categoryIds: String,
                         @Query(value = "agg", encoded = true) aggregator: String
    ): Call<ResultListAds>

}
