/*
 * Serialises a measurement's processed events and posts them to the event server through Retrofit.
 * dispatch takes the event map of each StandardProcessedEvent and writes the whole list as one
 * JSON array with the adapter built at construction. It posts that array to the full
 * eventServerUrl. Nothing happens until the Single is subscribed, and execute() then blocks the
 * subscribing thread. A success yields the status code and the number of events sent.
 */
package de.daltalix.lib.iomb

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.daltalix.lib.iomb.measurements.Measurement
import de.daltalix.lib.iomb.measurements.common.processor.StandardProcessedEvent
import io.reactivex.rxjava3.core.Single
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Retrofit
import java.io.IOException

/**
 * Posts a measurement's events as one JSON array to the setup's event server URL.
 */
internal class EventStore(
    private val setup: Measurement.MeasurementSetup,
    moshi: Moshi
) : EventDispatcher {

    private val adapter = moshi.adapter<List<Map<String, Any>>>(
        Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    )

    /**
     * Built on first use, so no Retrofit client exists before the first dispatch. A malformed
     * eventServerUrl makes HttpUrl.get throw at that point, inside the callable, and the Single
     * fails.
     */
    private val api: EventApi by lazy {
        Retrofit.Builder()
            .baseUrl(HttpUrl.get(setup.eventServerUrl).newBuilder().encodedPath("/").build())
            .build()
            .create(EventApi::class.java)
    }

    override fun dispatch(events: List<StandardProcessedEvent>): Single<EventDispatcher.DispatchResult> =
        Single.fromCallable {
            // An empty event list is still posted, as the array [].
            val body = RequestBody.create(MediaType.get("application/json"), adapter.toJson(events.map { it.event }))
            val response = api.postEvent(setup.eventServerUrl, body).execute()
            // Any status outside 200–299 fails the Single with the code in the message. Network
            // errors from execute() fail it the same way.
            if (!response.isSuccessful) {
                throw IOException("Event server answered " + response.code())
            }
            Logger.forTags(setup.logTag("EventStore")).debug("Sent %d events.", events.size)
            EventDispatcher.DispatchResult(response.code(), events.size)
        }
}
