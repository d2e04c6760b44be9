package de.daltalix.lib.iomb

/**
 * Event with the identifier `document`; its state is taken from the given type
 */
class IOLDocumentEvent @JvmOverloads constructor(
    type: IOLDocumentEventType,
    value: String? = null,
    extra: String? = null,
    map: Map<String, Any>? = null
) : IOLEvent(ID, value, type.state, extra, map) {

    /**
     * Each constant's string is passed unchanged as the event state, so editing a string changes
     * every such event.
     */
    enum class IOLDocumentEventType(val state: String) {
        Open("open"),
        Edit("edit"),
        Close("close")
    }

    companion object {
        const val ID = "document"

        /**
         * Same value as ID, exposed under a second name.
         */
        const val eventIdentifier = ID
    }
}
