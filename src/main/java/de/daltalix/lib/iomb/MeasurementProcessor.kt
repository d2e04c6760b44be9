/*
 * Turns one logged event into a single record ready for sending. process fills an IOMBSchema with
 * CommonMeasurement's device data, the setup's offer identifier, the event's fields, the debug
 * flag and the library version. It then serialises the schema to compute an MD5 checksum and
 * writes that back into the schema. The schema is converted to a plain map and wrapped with the
 * current time in a one-element list. All of this runs only when the Single is subscribed, on the
 * given scheduler.
 */
package de.daltalix.lib.iomb

import com.squareup.moshi.Moshi
import de.daltalix.lib.iomb.Md5Hasher.md5
import de.daltalix.lib.iomb.measurements.Measurement
import de.daltalix.lib.iomb.measurements.common.CommonMeasurement
import de.daltalix.lib.iomb.measurements.common.LibraryInfoBuilder
import de.daltalix.lib.iomb.measurements.common.processor.StandardProcessedEvent
import de.daltalix.lib.iomb.measurements.iomb.processor.EventProcessor
import de.daltalix.lib.iomb.measurements.iomb.processor.IOMBSchema
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.time.Instant

/**
 * Makes one IOMb record of an event: device, site (offer, category as content code, the event as
 * "identifier.state") and technical information, with an MD5 checksum over the record.
 */
internal class MeasurementProcessor(
    private val setup: Measurement.MeasurementSetup,
    private val scheduler: Scheduler,
    moshi: Moshi,
    private val libraryInfoBuilder: LibraryInfoBuilder,
    private val commonMeasurement: CommonMeasurement,
    private val identifier: Identifier,
    private val proofToken: ProofToken
) : EventProcessor {

    private val adapter = moshi.adapter(IOMBSchema::class.java)

    override fun process(event: IolEvent): Single<List<StandardProcessedEvent>> = Single.fromCallable {
        // The event string joins identifier and state with a dot: "view" with "appeared" gives
        // "view.appeared", while a null state leaves just "view". A null category becomes the
        // empty content code.
        val schema = IOMBSchema(
            deviceInformation = IOMBSchema.DeviceInformation(
                osVersion = commonMeasurement.osVersion,
                deviceName = commonMeasurement.deviceName
            ),
            siteInformation = IOMBSchema.SiteInformation(
                comment = event.comment,
                contentCode = event.category ?: "",
                event = listOfNotNull(event.identifier, event.state).joinToString("."),
                site = setup.offerIdentifier
            ),
            technicalInformation = IOMBSchema.TechnicalInformation(
                debugModus = IOLDebug.debugMode,
                sensorSDKVersion = libraryInfoBuilder.version
            )
        )
        // The checksum is taken over the JSON written before checksumMD5 is assigned. The map
        // built next is serialised after the assignment and so carries the checksum.
        schema.technicalInformation.checksumMD5 = adapter.toJson(schema).md5()
        // toJsonValue gives the schema as nested maps and lists. The cast expects the schema to
        // serialise as a JSON object.
        @Suppress("UNCHECKED_CAST")
        val record = adapter.toJsonValue(schema) as Map<String, Any>
        // Each event yields exactly one record, stamped with the time of processing rather than
        // the time of logging.
        listOf(StandardProcessedEvent(Instant.now(), event = record))
    }.subscribeOn(scheduler)
}
