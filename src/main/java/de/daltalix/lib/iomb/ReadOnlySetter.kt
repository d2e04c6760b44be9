package de.daltalix.lib.iomb

/**
 * Takes assignments to a property that is fixed by its setup: the value stays, the attempt is logged.
 */
internal object ReadOnlySetter {
    fun <T> assign(value: T, current: T) {
        if (value != current) {
            Logger.forTags("ReadOnlySetter").warn("Ignoring %s: the value stays %s.", value, current)
        }
    }
}
