/*
 * Binds the shared measurement base to IOMB types: its config data, standard processed events,
 * dispatch results and event sink listeners. Every collaborator is injected and passed straight to
 * the base, which holds the behaviour. The constructor is internal, so instances can only be
 * created from within this module.
 */
package de.daltalix.lib.iomb

import de.daltalix.lib.iomb.measurements.common.EventSource
import de.daltalix.lib.iomb.measurements.common.MeasurementBase
import de.daltalix.lib.iomb.measurements.common.MultiIdentifierBuilder
import de.daltalix.lib.iomb.measurements.common.network.NetworkMonitor
import de.daltalix.lib.iomb.measurements.common.processor.StandardProcessedEvent
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup
import de.daltalix.lib.iomb.measurements.iomb.config.IOMBConfigData
import de.daltalix.lib.iomb.measurements.iomb.config.IOMBConfigManager
import de.daltalix.lib.iomb.measurements.iomb.processor.EventProcessor

import io.reactivex.rxjava3.core.Scheduler

/**
 * The base takes proofToken before plugins, the reverse of this constructor's order. The processor
 * and proofToken are also kept here as properties.
 */
class IOMBMeasurement internal constructor(
    override val setup: IOMBSetup,
    scheduler: Scheduler,
    configManager: IOMBConfigManager,
    eventCache: EventBuffer,
    eventDispatcher: EventDispatcher,
    internal val processor: EventProcessor,
    networkMonitor: NetworkMonitor,
    multiIdentifierBuilder: MultiIdentifierBuilder,
    plugins: Set<EventSource>,
    private val proofToken: ProofToken,
) : MeasurementBase<IOMBConfigData, StandardProcessedEvent, EventDispatcher.DispatchResult, EventSink.Listener>(
    setup,
    scheduler,
    configManager,
    eventCache,
    eventDispatcher,
    processor,
    networkMonitor,
    multiIdentifierBuilder,
    proofToken,
    plugins
)
