/*
 * Maps each log level to a check against the logging library's current level and to its matching
 * output method. The log functions evaluate nothing unless the level is active.
 */
package de.tormetix.android.libraries.utilities

import de.cyrilin.app.androidlog.Log

class KLog {
    enum class Level {
        VERBOSE {
            // Each level is active when the global level is at or below its android.util.Log
            // constant. With the global level at DEBUG, VERBOSE is off and DEBUG, INFO, WARN and
            // ERROR are on.
            override val active: Boolean
                get() = Log.getLogLevel() <= android.util.Log.VERBOSE

            override fun logForTag(tag: String?, message: String?, throwable: Throwable?, vararg args: Any?) {
                Log.verbose(tag, throwable, message, *args)
            }
        },
        INFO {
            override val active: Boolean
                get() = Log.getLogLevel() <= android.util.Log.INFO

            override fun logForTag(tag: String?, message: String?, throwable: Throwable?, vararg args: Any?) {
                Log.info(tag, throwable, message, *args)
            }
        },
        DEBUG {
            override val active: Boolean
                get() = Log.getLogLevel() <= android.util.Log.DEBUG

            override fun logForTag(tag: String?, message: String?, throwable: Throwable?, vararg args: Any?) {
                Log.debug(tag, throwable, message, *args)
            }
        },
        WARN {
            override val active: Boolean
                get() = Log.getLogLevel() <= android.util.Log.WARN

            override fun logForTag(tag: String?, message: String?, throwable: Throwable?, vararg args: Any?) {
                Log.warn(tag, throwable, message, *args)
            }
        },
        ERROR {
            override val active: Boolean
                get() = Log.getLogLevel() <= android.util.Log.ERROR

            override fun logForTag(tag: String?, message: String?, throwable: Throwable?, vararg args: Any?) {
                Log.error(tag, throwable, message, *args)
            }
        };

        abstract val active: Boolean

        /**
         * Lambda arguments are invoked only when active. A leading Throwable argument is dropped
         * because no throwable is passed separately. The tag is the class name after its last dot,
         * cut or padded to 23 chars.
         */
        fun log(where: Any, message: String, vararg args: Any?) {
            if (active) {
                logForTag(tagForExtended(where), message, null, *applyFunsInVarargSkipThrowable(null, *args))
            }
        }

        /**
         * The lambda runs only if the level is active, so an inactive level never builds the
         * string.
         */
        fun log(where: Any, messageLambda: () -> String?) {
            if (active) {
                logForTag(tagForExtended(where), messageLambda(), null)
            }
        }

        abstract fun logForTag(tag: String?, message: String?, throwable: Throwable?, vararg args: Any?)
    }
}
