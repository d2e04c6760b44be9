package de.daltalix.lib.iomb

/**
 * Base of the events an app logs in a measurement.
 */
open class IOLEvent(
    override val identifier: String,
    override val category: String?,
    override val state: String?,
    override val comment: String?,
    override val parameter: Map<String, Any?>?
) : IolEvent {
    override fun toString() = "IOLEvent(identifier=$identifier, state=$state, category=$category, comment=$comment)"
}
