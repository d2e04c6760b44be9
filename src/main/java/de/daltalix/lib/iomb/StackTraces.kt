/*
 * Renders a throwable's stack trace, as printStackTrace writes it, into a String by printing into
 * an in-memory writer.
 */
package de.daltalix.lib.iomb

import java.io.PrintWriter
import java.io.StringWriter

internal fun Throwable.stackTraceToString(): String {
    val writer = StringWriter(256)
    writer.use {
        PrintWriter(it, false).use { printWriter ->
            printStackTrace(printWriter)
            printWriter.flush()
        }
        it.flush()
    }
    return writer.toString()
}
