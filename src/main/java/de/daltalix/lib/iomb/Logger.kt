/*
 * Routes library log calls from per-tag loggers to Timber, a bounded in-memory buffer and an
 * optional listener. A call passes two filters: the TaggedLogger method checks alwaysLog or
 * TrackingConfig.debug, then log() drops anything below ERROR unless IOLDebug.debugMode is set.
 * The buffer is shared across threads and guarded by synchronizing on the list itself. The
 * listener is called after the lock is released.
 */
package de.daltalix.lib.iomb

import android.util.Log
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

internal object Logger {

    /**
     * Counts calls to error(), including ones that neither filter lets through, because the
     * increment runs before the filter check.
     */
    internal val errorCount = AtomicLong(0)
    /**
     * Entries are (System.currentTimeMillis(), "P/tag: message") pairs in insertion order, oldest
     * at index 0, capped at 200 by log().
     */
    private val logBuffer = mutableListOf<Pair<Long, String>>()
    private val bufferHolder = lazy { LogBuffer() }

    abstract class TaggedLogger(
        private val tag: String,
        private val alwaysLog: Boolean
    ) {
        fun verbose(message: String?, vararg args: Any?) {
            verbose(null as Throwable?, message, *args)
        }

        fun verbose(throwable: Throwable?, message: String?, vararg args: Any?) {
            // Output passes two gates: this one (alwaysLog or TrackingConfig.debug), then the
            // one in log() (IOLDebug.debugMode, or ERROR priority).
            if (!alwaysLog && !TrackingConfig.debug) return
            log(tag, Log.VERBOSE, throwable, message, *args)
        }

        fun debug(message: String?, vararg args: Any?) {
            debug(null as Throwable?, message, *args)
        }

        fun debug(throwable: Throwable?, message: String?, vararg args: Any?) {
            if (!alwaysLog && !TrackingConfig.debug) return
            log(tag, Log.DEBUG, throwable, message, *args)
        }

        fun info(message: String?, vararg args: Any?) {
            info(null as Throwable?, message, *args)
        }

        fun info(throwable: Throwable?, message: String?, vararg args: Any?) {
            if (!alwaysLog && !TrackingConfig.debug) return
            log(tag, Log.INFO, throwable, message, *args)
        }

        fun warn(message: String?, vararg args: Any?) {
            warn(null as Throwable?, message, *args)
        }

        /**
         * The defaults allow warn() with no arguments, but only the throwable-first overload has
         * them.
         */
        fun warn(throwable: Throwable? = null, message: String? = null, vararg args: Any?) {
            if (!alwaysLog && !TrackingConfig.debug) return
            log(tag, Log.WARN, throwable, message, *args)
        }

        fun error(message: String?, vararg args: Any?) {
            error(null as Throwable?, message, *args)
        }

        fun error(throwable: Throwable? = null, message: String? = null, vararg args: Any?) {
            errorCount.incrementAndGet()
            if (!alwaysLog && !TrackingConfig.debug) return
            log(tag, Log.ERROR, throwable, message, *args)
        }
    }

    /**
     * Joins tags with ':' and no trailing separator, so ("Net", "Http") gives "Net:Http", a single
     * tag comes back unchanged, and no tags give an empty tag.
     */
    @Suppress("SpellCheckingInspection")
    private fun joinTags(vararg tags: String) = buildString {
        tags.forEachIndexed { idx, tag ->
            append(tag)
            if (idx < tags.size - 1) {
                append(':')
            }
        }
    }

    /**
     * TaggedLogger is abstract, so each call creates an anonymous subclass with the joined tag.
     */
    @Suppress("FunctionName")
    fun forTags(tags: Array<out String>, alwaysLog: Boolean) =
        object : TaggedLogger(joinTags(*tags), alwaysLog) {
        }

    /**
     * This form passes alwaysLog = false, so its output depends on TrackingConfig.debug.
     */
    @Suppress("FunctionName")
    fun forTags(vararg tags: String) = forTags(tags, false)

    private fun log(tag: String, priority: Int, throwable: Throwable?, message: String?, vararg args: Any?) {
        // Only errors are logged when debug mode is off.
        if (!IOLDebug.debugMode && priority < Log.ERROR) return

        // Maps the priority to a one-letter prefix for buffer entries. An unlisted priority such
        // as Log.ASSERT (7) is written as its number, "7".
        val priorityStr = when (priority) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            else -> priority.toString()
        }

        // Formatting runs only when args are given, so a message like "100%" logged without args
        // is kept as is. Locale.ROOT keeps number output the same on every device locale.
        val formattedMessage =
            if (args.isNotEmpty() && message != null) String.format(Locale.ROOT, message, *args)
            else message

        Timber.tag(tag).log(priority, throwable, formattedMessage)

        // The buffer entry gets the full stack trace after a newline. Timber and the listener
        // receive the throwable object instead.
        val throwableStacktrace: String? = throwable?.stackTraceToString()
        val entryMessage =
            if (throwable != null && throwableStacktrace != null) "$formattedMessage\n$throwableStacktrace"
            else formattedMessage

        // Timber has already been called at this point. Only the buffer and the listener are
        // skipped when there is neither a message nor a throwable.
        if (entryMessage == null && throwable == null) return

        synchronized(logBuffer) {
            // Once 200 entries are held, the oldest is removed before the add, so the size stays
            // at 200.
            if(logBuffer.size >= 200) {
                if(logBuffer.size > 0) {
                    logBuffer.removeAt(0)
                }
            }
            logBuffer.add(System.currentTimeMillis() to "$priorityStr/$tag: $entryMessage")
        }

        // The listener receives the formatted message without the appended stack trace. It may be
        // null in that case, and is not called when the early return above is taken.
        IOLDebug.logListener?.onLog(priority, tag, formattedMessage, throwable)
    }
}
