/*
 * A view event always carries the identifier "view" and takes its state from the type, so Appeared
 * gives the state "appeared". @JvmOverloads lets Java callers leave out category, comment and
 * parameter.
 */
package de.daltalix.lib.iomb

import androidx.annotation.Keep

class IOLViewEvent @JvmOverloads constructor(
    type: IOLViewEventType,
    category: String? = null,
    comment: String? = null,
    parameter: Map<String, Any>? = null
) : IOLEvent(ID, category, type.state, comment, parameter) {

    @Keep
    enum class IOLViewEventType(val state: String) {
        Appeared("appeared"),
        Refreshed("refreshed"),
        Disappeared("disappeared")
    }

    companion object {
        const val ID = "view"

        @Keep
        const val eventIdentifier = ID
    }
}
