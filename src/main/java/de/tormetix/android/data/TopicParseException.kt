/*
 * Unchecked exception subclass that carries a message and a fixed serialization id.
 */
package de.tormetix.android.data

class TopicParseException(message: String?) : TormeTixRuntimeException(message) {
    companion object {
        const val serialVersionUID = 3872504537697866347L
    }
}
