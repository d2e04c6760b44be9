package de.daltalix.lib.iomb

/**
 * What the measurement reads from an event: identifier and state name it, category, comment and
 * parameter carry its values.
 */
interface IolEvent {
    val identifier: String
    val category: String?
    val state: String?
    val comment: String?
    val parameter: Map<String, Any?>?
}
