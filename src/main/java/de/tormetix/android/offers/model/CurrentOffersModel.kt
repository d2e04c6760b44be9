/*
 * Fetches current offer listings from the offers feed asynchronously and reports them to a
 * listener. createRequest builds a logging HTTP client and Retrofit service, then enqueues one
 * call for the given location. On success or failure, the listener receives the accumulated
 * listing list. cancelRequest aborts the stored call, so createRequest must run first for there to
 * be a call to cancel.
 */
package de.tormetix.android.offers.model

import com.google.gson.GsonBuilder

import de.tormetix.android.adserver.models.liw.Listing
import de.tormetix.android.adserver.models.liw.ResultListAds
import de.tormetix.android.offers.model.api.CurrentOffersApiService
import de.tormetix.android.offers.model.api.CurrentOffersConstants.AGG_PARAMETER
import de.tormetix.android.offers.model.api.CurrentOffersConstants.BASE_URL
import de.tormetix.android.offers.model.api.CurrentOffersConstants.CAT_PARAMETER
import de.tormetix.android.offers.model.api.CurrentOffersConstants.PARTNER_PARAMETER

import kotlin.KotlinNullPointerException

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CurrentOffersModel(private val currentOffersLoadedListener: CurrentOffersLoadedListener) {

    private lateinit var currentOffersApiService: CurrentOffersApiService
    /**
     * This one list is handed to the listener by reference and is never cleared, so each
     * createRequest response appends to earlier results.
     */
    private val currentOffers: ArrayList<Listing> = ArrayList()
    private lateinit var call: Call<ResultListAds>

    fun createRequest(location: String) {
        val gson = GsonBuilder()
                .create()
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .build()
        val retrofit = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        currentOffersApiService = retrofit.create(CurrentOffersApiService::class.java)
        call = currentOffersApiService.getCurrentOffers(location, PARTNER_PARAMETER, CAT_PARAMETER, AGG_PARAMETER)
        call.enqueue(object : Callback<ResultListAds> {
            override fun onResponse(call: Call<ResultListAds>, response: Response<ResultListAds>) {
                try {
                    // A null anywhere along the body, results, adSpaces chain throws here and the
                    // exception is swallowed. The listener still gets the list, which stays empty,
                    // or partly filled if a later adSpace had no resultSet.
                    val listings = response.body()!!.results!!.adSpaces!!.adSpace
                    for (adSpace in listings) {
                        currentOffers.addAll(adSpace.resultSet!!.listing)
                    }
                } catch (e: NullPointerException) {
                    // do nothing
                } catch (e: IllegalStateException) {
                    // do nothing
                }
                currentOffersLoadedListener.onCurrentOffersLoaded(currentOffers)
            }

            override fun onFailure(call: Call<ResultListAds>, t: Throwable) {
                // Failures report the list unchanged, so the listener cannot tell an error from an
                // empty feed.
                currentOffersLoadedListener.onCurrentOffersLoaded(currentOffers)
            }
        })
    }

    fun cancelRequest() {
        try {
            // If createRequest never ran, reading the uninitialized call throws here and the catch
            // absorbs it.
            call.cancel()
        } catch (e: Exception) {
            // do nothing..
        }
    }
}
