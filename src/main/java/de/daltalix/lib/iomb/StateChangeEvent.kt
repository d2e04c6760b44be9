package de.daltalix.lib.iomb

/**
 * Event the library sends by itself when the connection comes, goes or changes its interface.
 */
internal class StateChangeEvent(type: StateChangeType) :
    IOLEvent("internetConnection", null, type.state, null, null), InternalEvent {

    enum class StateChangeType(val state: String) {
        Established("established"),
        Lost("lost"),
        SwitchedInterface("switchedInterface")
    }
}
