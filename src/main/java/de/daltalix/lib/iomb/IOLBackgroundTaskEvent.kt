package de.daltalix.lib.iomb

/**
 * Event with the identifier `backgroundTask`; its state is taken from the given type
 */
class IOLBackgroundTaskEvent @JvmOverloads constructor(
    type: IOLBackgroundTaskEventType,
    value: String? = null,
    extra: String? = null,
    map: Map<String, Any>? = null
) : IOLEvent(ID, value, type.state, extra, map) {

    /**
     * The strings, not the constant names, become the event state; renaming a constant leaves
     * events unchanged.
     */
    enum class IOLBackgroundTaskEventType(val state: String) {
        Start("start"),
        End("end")
    }

    companion object {
        const val ID = "backgroundTask"

        /**
         * Same value as ID, exposed under a second name.
         */
        const val eventIdentifier = ID
    }
}
