package de.daltalix.lib.iomb

/**
 * Event with the identifier `custom` and a freely chosen state
 */
class IOLCustomEvent @JvmOverloads constructor(
    state: String?,
    value: String? = null,
    extra: String? = null,
    map: Map<String, Any>? = null
) : IOLEvent(ID, value, state, extra, map) {

    /**
     * The state is any caller string, null included; only the identifier is fixed.
     */
    companion object {
        const val ID = "custom"

        const val eventIdentifier = ID
    }
}
