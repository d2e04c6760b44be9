package de.daltalix.lib.iomb

import androidx.annotation.Keep

/**
 * Event with the identifier `advertisement`; its state is taken from the given type
 */
class IOLAdvertisementEvent @JvmOverloads constructor(
    type: IOLAdvertisementEventType,
    value: String? = null,
    extra: String? = null,
    map: Map<String, Any>? = null
) : IOLEvent(ID, value, type.state, extra, map) {

    /**
     * Each constant's string is passed unchanged as the event state, so editing a string changes
     * every such event.
     */
    @Keep
    enum class IOLAdvertisementEventType(val state: String) {
        Open("open"),
        Close("close")
    }

    companion object {
        const val ID = "advertisement"

        @Keep
        const val eventIdentifier = ID
    }
}
