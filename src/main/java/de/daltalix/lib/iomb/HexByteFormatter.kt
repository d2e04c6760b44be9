/*
 * Formats one byte as two uppercase hex digits; negative bytes wrap, so -1 gives FF.
 */
package de.daltalix.lib.iomb

internal object HexByteFormatter {

    internal fun toHex(byte: Byte): CharSequence {
        return String.format("%02X", byte)
    }

}
