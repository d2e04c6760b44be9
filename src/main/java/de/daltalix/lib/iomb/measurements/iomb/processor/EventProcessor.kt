package de.daltalix.lib.iomb.measurements.iomb.processor

import de.daltalix.lib.iomb.measurements.common.processor.Processor
import de.daltalix.lib.iomb.measurements.common.processor.StandardProcessedEvent

/**
 * Processor of the IOMb measurement: an event becomes one [IOMBSchema] record.
 */
internal interface EventProcessor : Processor<StandardProcessedEvent>
