package de.velravik.android.api;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.ApiError;

/**
 * Android log output and file logging are separate targets. enableFileLogging returns INVALID_CALL
 * while a writer is already running, so call disableFileLogging first to change the file, size or
 * count. configureLogCategory also returns INVALID_CALL when no writer runs. Levels range from 0
 * to 7, and write only puts level 4 or above into the file. Messages written with no target active
 * are dropped.
 */
@Keep
public final class Logging
{
	static
	{
		// The library must be loaded before any native logging call.
		System.loadLibrary("msm");
	}
	
	// @formatter:off
	
	/**
	 * Configures the logging level for a certain log category.
	 * 
	 * @param category The log category for which to configure the logging level.
	 * @param level The desired log level as number in the range [0,7].
	 * @return Returns ApiError.OK if the configuration succeeded, otherwise an
	 *         API_Error_INVALID_CALL error is returned, indicating that no log
	 *         writer is currently running.
	 */
	public native static ApiError configureLogCategory(String category, int level);
	
	/**
	 * Deactivates writing general debug messages to Android's DDMS log.
	 * 
	 * Debug messages can be reactivated by calling enableDebugLogging.
	 * 
	 * @return Returns ApiError.OK.
	 */
	public native static ApiError disableDebugLogging();
	
	/**
	 * Deactivates writing general error messages to Android's DDMS log.
	 * 
	 * Error can be reactivated by calling enableErrorLogging.
	 * 
	 * @return Returns ApiError.OK.
	 */
	public native static ApiError disableErrorLogging();
	
	/**
	 * Deactivates writing log messages to a file.
	 * 
	 * @return Returns ApiError.OK if there was a log writer running before,
	 *         otherwise an API_Error_INVALID_CALL error is returned, indicating
	 *         that no log writer was running.
	 */
	public native static ApiError disableFileLogging();
	
	/**
	 * Activates writing general debug messages to Android's DDMS log.
	 * 
	 * Debug logging is disabled by default.
	 * 
	 * @return Returns ApiError.OK.
	 */
	public native static ApiError enableDebugLogging();
	
	/**
	 * Activates writing general error messages to Android's DDMS log.
	 * 
	 * @return Returns ApiError.OK.
	 */
	public native static ApiError enableErrorLogging();
	
	/**
	 * Activates writing log messages to a file.
	 * 
	 * @param fileName The absolute path of the log file.
	 * @param size The maximum size of the current log file before a new log file
	 *            is started.
	 * @param fileCount The maximum count of log files that should be kept on the
	 *            device.
	 * @param overwrite Set this to True to overwrite an existing log file.
	 *            Otherwise, set this to False to append log messages to an
	 *            existing log file.
	 * @return Returns ApiError.OK if there wasn't a log writer running before,
	 *         otherwise an API_Error_INVALID_CALL error is returned, indicating
	 *         that the log writer was already running.
	 */
	public native static ApiError enableFileLogging(String fileName, int size, int fileCount, boolean overwrite);
	
	/**
	 * Writes a debug message into the activated log targets. If no log target is
	 * activated, the message is dropped.
	 * 
	 * @param logLevel The log level for the message. Only messages with log level
	 *            4 (warning) or higher are written to the log file.
	 * @param text The log message.
	 * @return Returns ApiError.OK.
	 */
	public native static ApiError write(int logLevel, String text);
	
	// @formatter:on
}
