package de.daltalix.lib.iomb

/**
 * Event the library sends by itself when the app starts or moves between fore- and background.
 */
internal class LifecycleEvent(type: Type) :
    IOLEvent("application", null, type.state, null, null), InternalEvent {

    enum class Type(val state: String) {
        Start("start"),
        EnterForeground("enterForeground"),
        EnterBackground("enterBackground")
    }
}
