/*
 * Defines the webView event: it passes "webView" and the Type's value (Init gives "init") to
 * IOLEvent, along with optional uid, version and data.
 */
package de.daltalix.lib.iomb

internal class WebViewEvent(type: Type, messageUid: String? = null, messageVersion: String? = null, data: Map<String, Any?>? = null) : IOLEvent(
    "webView",
    messageUid,
    type.value,
    messageVersion,
    data
),
    InternalEvent {
    enum class Type(val value: String) {
        Init("init")
    }

    internal companion object
}
