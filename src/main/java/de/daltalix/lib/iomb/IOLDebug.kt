package de.daltalix.lib.iomb

import android.util.Log
import io.reactivex.rxjava3.subjects.Subject

/**
 * A debug helper class for development purposes
 */
object IOLDebug {
    /**
     * Whether debug mode is enabled
     */
    @JvmStatic
    var debugMode: Boolean = TrackingConfig.debug

    /**
     * Library version without commit hash
     */
    @JvmStatic
    val libraryVersion = "1.1.0"

    /**
     * Library version with build number and commit hash
     *
     * @see libraryVersion
     */
    @JvmStatic
    val libraryVersionFull = "1.1.0-1076-44cc4fe3"

    /**
     * Declared as a fun interface so a lambda can implement it, as the default listener does.
     */
    fun interface LogListener {
        /**
         * Log messages output by the library. They can be changed or filtered to avoid outputting log messages.
         *
         * @param priority   log level
         * @param tag        log tag
         * @param message    log message
         * @param throwable  optional throwable
         */
        fun onLog(priority: Int, tag: String, message: String?, throwable: Throwable?)
    }

    /**
     * Log messages output by the library. They can be changed or filtered to avoid outputting log messages.
     */
    @JvmStatic
    var logListener: LogListener? = LogListener { priority, tag, message, throwable ->
        @Suppress("NAME_SHADOWING") val message = if (throwable == null) {
            // A null message without a throwable is dropped; with a throwable, a null message is
            // written as "null" before the stack trace.
            message
        } else {
            "$message\n${throwable.stackTraceToString()}"
        } ?: return@LogListener
        // Log.println can throw, for example where android.util.Log is a stub on a plain JVM, and
        // logging must not crash the caller.
        try {
            Log.println(priority, tag, message)
        } catch (e: RuntimeException) {
            // Log output failed; ignored
        }
    }
    /**
     * LinkedHashMap keeps insertion order when iterated; neither map is synchronized.
     */
    internal val dispatchSpy: MutableMap<String, Subject<*>> = LinkedHashMap()
    internal val cacheSpy: MutableMap<String, Cache<*>> = LinkedHashMap()
}
