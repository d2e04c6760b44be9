/*
 * Supplies IOMB configuration as single-value RxJava streams. None of the methods read their
 * argument or any other source.
 */
package de.daltalix.lib.iomb.measurements.iomb.config

import de.daltalix.lib.iomb.EventSink
import de.daltalix.lib.iomb.measurements.Measurement
import de.daltalix.lib.iomb.measurements.common.config.ConfigLoader
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

internal class IOMBConfigManager(
    private val setup: Measurement.MeasurementSetup,
) : ConfigLoader<IOMBConfigData, EventSink.Listener> {
    private val logTag = setup.logTag("ConfigManager")

    /**
     * Emits a base IOMBConfigData at once without invoking the action; isIOMBATConfig is true only
     * for the IOMB_AT measurement type.
     */
    override fun loadWith(action: (EventSink.Listener) -> Unit): Single<IOMBConfigData> {
        return Single.just(
            IOMBConfigData(
                isIOMBATConfig = setup.type == Measurement.Type.IOMB_AT
            )
        )
    }

    override fun observeDefault(): Observable<IOMBConfigData> {
        return Observable.just(
            IOMBConfigData(
                isIOMBATConfig = setup.type == Measurement.Type.IOMB_AT
            )
        )
    }

    /**
     * Unlike loadWith and observeDefault, this method and loadFromResponse emit the Remote
     * variant; the response content is ignored.
     */
    override fun loadDefault(): Single<IOMBConfigData> {
        return Single.just(
            IOMBConfigData.Remote(
                isIOMBATConfig = setup.type == Measurement.Type.IOMB_AT
            )
        )
    }

    override fun loadFromResponse(response: EventSink.Listener): Single<IOMBConfigData> {
        return Single.just(
            IOMBConfigData.Remote(
                isIOMBATConfig = setup.type == Measurement.Type.IOMB_AT
            )
        )
    }
}
