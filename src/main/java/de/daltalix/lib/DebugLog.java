/*
 * Thin wrappers over Logger's tagged methods for internal diagnostics. The level used is that of
 * the Logger method each wrapper calls, not the wrapper's name: logInfo writes at warning level,
 * while logWarning and logDebug both write at debug level.
 */
package de.daltalix.lib;

/**
 * Every method here does nothing unless BuildConfig.DEBUG_LOG_ENABLED is set, and all use the same
 * "DaltaLix-DEBUG" tag.
 */
final class DebugLog {
    public static void logError(String logMessage) {
        if (BuildConfig.DEBUG_LOG_ENABLED) {
            Logger.logErrorWithTag("DaltaLix-DEBUG", logMessage);
        }
    }

    public static void logInfo(String logMessage) {
        if (BuildConfig.DEBUG_LOG_ENABLED) {
            Logger.logWarningWithTag("DaltaLix-DEBUG", logMessage);
        }
    }

    public static void logWarning(String logMessage) {
        if (BuildConfig.DEBUG_LOG_ENABLED) {
            Logger.logDebugWithTag("DaltaLix-DEBUG", logMessage);
        }
    }

    public static void logDebug(String logMessage) {
        if (BuildConfig.DEBUG_LOG_ENABLED) {
            Logger.logDebugWithTag("DaltaLix-DEBUG", logMessage);
        }
    }

    public static void logFailure(String logMessage) {
        if (BuildConfig.DEBUG_LOG_ENABLED) {
            Logger.logFailureWithTag("DaltaLix-DEBUG", logMessage);
        }
    }
}
