/*
 * Abstract base for app runtime exceptions, with a fixed serialization version.
 */
package de.tormetix.android.data

abstract class TormeTixRuntimeException(message: String?) : RuntimeException(message) {
    companion object {
        private const val serialVersionUID = 1508947334388667243L
    }
}
