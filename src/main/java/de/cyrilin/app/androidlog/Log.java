package de.cyrilin.app.androidlog;

/**
 * 
 * This is a static logger interface for that supports lazy evaluation of the
 * message aruments.
 * <p/>
 * Formats messages like SLF4J through {} templates.
 * <p/>
 * Just replaces {}occurrences in the message text. <li>Message Lazy elements
 * will be resolved if message is logged at your log level otherwise they will
 * get dropped</li> <li>Message Argument Lazy instances will be resolved before
 * their string representation is created if it is not dropped due to the current
 * loglevel.</li> <li>If an exception happens while executing toString of a lazy
 * object a [NameOfException:Message] entry is added to the log message</li>
 * 
 */
public abstract class Log {

	/**
	 * A lazy log message element that need to be append in a message.
	 * 
	 */
	public static interface Lazy {
	}

	/**
	 * A lazy log message element that can provide a single string for log
	 * messages
	 */
	public static interface LazyString extends Lazy {

		/**
		 * Called only when the message is formatted. If it throws, the message gets a
		 * [ExceptionName:message] marker and the exception does not propagate.
		 */
		String string();

	}

	/**
	 * A lazy element that can fill the log message buffer
	 * 
	 */
	public static interface LazyAppend extends Lazy {

		/**
		 * Append your content to the message buffer
		 * 
		 * @param messageBuffer
		 */
		void appendTo(StringBuilder messageBuffer);
	}

	/**
	 * Set to the loglevel you want. Default is {@link Log#INFO_LEVEL}
	 */
	static public int logLevel = Log.INFO_LEVEL;

	/**
	 * Higher numbers are more severe. A call runs only when logLevel is at or below its level, so
	 * 2 lets everything through and 6 lets only errors through.
	 */
	static private final int INFO_LEVEL = 4;
	static private final int ERROR_LEVEL = 6;
	static private final int DEBUG_LEVEL = 3;
	static private final int WARN_LEVEL = 5;
	static private final int VERBOSE_LEVEL = 2;

	/**
	 * Helper to provide a lazy element that gets rendered only if necessary
	 * 
	 * @param string
	 */
	static public LazyString string(final LazyString string) {
		// Returns its argument unchanged. A lambda cannot target a plain Object vararg, so this
		// supplies the LazyString type and lets it be passed unevaluated.
		return string;
	}

	/**
	 * Helper to provide a lazy element that gets rendered only if necessary
	 * 
	 * @param lazy
	 */
	static public LazyAppend append(final LazyAppend lazy) {
		// Same as string(), but gives the lambda the LazyAppend type so it can write straight into
		// the buffer.
		return lazy;
	}

	/**
	 * Creates a log message at log level {@link Log#DEBUG_LEVEL}
	 * 
	 * @param logger
	 * @param text
	 * @param error
	 * @param arguments
	 * @see LogSupport
	 */
	static public void debug(final String logger, final String text,
			final Throwable error, final Object... arguments) {
		// The level check comes first, so tag shortening, formatting and any Lazy argument are
		// skipped entirely when debug is disabled.
		if (logLevel <= DEBUG_LEVEL) {

			android.util.Log.d(limitTag(logger), LogSupport.formatMessage(text, arguments), error);
		}
	}

	/**
	 * Creates a log message at log level {@link Log#DEBUG_LEVEL}
	 * 
	 * @param logger
	 * @param text
	 * @param arguments
	 * @see LogSupport
	 */
	static public void debug(final String logger, final String text,
			final Object... arguments) {
		// Same gate as the overload with a Throwable. Only the level check decides whether the
		// arguments are touched.
		if (logLevel <= DEBUG_LEVEL) {

			android.util.Log.d(limitTag(logger), LogSupport.formatMessage(text, arguments));
		}
	}

	/**
	 * Creates a log message at log level {@link Log#DEBUG_LEVEL}
	 * 
	 * @param text
	 * @param error
	 * @param arguments
	 * @see LogSupport
	 */
	static public void debug(final String text,
			final Throwable error, final Object... arguments) {
		// Overloads without a tag skip limitTag and only format the text.
		if (logLevel <= DEBUG_LEVEL) {

			android.util.Log.d(null, LogSupport.formatMessage(text, arguments), error);
		}
	}

	/**
	 * Creates a log message at log level {@link Log#DEBUG_LEVEL}
	 * 
	 * @param text
	 * @param arguments
	 * @see LogSupport
	 */
	static public void debug(final String text, final Object... arguments) {
		if (logLevel <= DEBUG_LEVEL) {

			android.util.Log.d(null, LogSupport.formatMessage(text, arguments));
		}
	}

	/**
	 * Creates a log message at log level {@link Log#ERROR_LEVEL}
	 * 
	 * @param logger
	 * @param text
	 * @param error
	 * @param arguments
	 * @see LogSupport
	 */
	static public void error(final String logger, final String text,
			final Throwable error, final Object... arguments) {
		// Errors pass at every level up to 6. Setting logLevel above 6 silences these as well.
		if (logLevel <= ERROR_LEVEL) {

			android.util.Log.e(limitTag(logger), LogSupport.formatMessage(text, arguments), error);
		}
	}

	/**
	 * Creates a log message at log level {@link Log#ERROR_LEVEL}
	 * 
	 * @param logger
	 * @param text
	 * @param arguments
	 * @see LogSupport
	 */
	static public void error(final String logger, final String text,
			final Object... arguments) {
		if (logLevel <= ERROR_LEVEL) {

			android.util.Log.e(limitTag(logger), LogSupport.formatMessage(text, arguments));
		}
	}

	/**
	 * Creates a log message at log level {@link Log#ERROR_LEVEL}
	 * 
	 * @param text
	 * @param error
	 * @param arguments
	 * @see LogSupport
	 */
	static public void error(final String text, final Throwable error,
			final Object... arguments) {
		if (logLevel <= ERROR_LEVEL) {

			android.util.Log.e(null, LogSupport.formatMessage(text, arguments), error);
		}
	}

	/**
	 * Creates a log message at log level {@link Log#ERROR_LEVEL}
	 * 
	 * @param text
	 * @param arguments
	 * @see LogSupport
	 */
	static public void error(final String text, final Object... arguments) {
		if (logLevel <= ERROR_LEVEL) {

			android.util.Log.e(null, LogSupport.formatMessage(text, arguments));
		}
	}

	/**
	 * Returns the log level
	 */
	static public int getLogLevel() {
		return logLevel;
	}

	/**
	 * Creates a log message at log level {@link Log#INFO_LEVEL}
	 * 
	 * @param logger
	 * @param text
	 * @param error
	 * @param arguments
	 * @see LogSupport
	 */
	static public void info(final String logger, final String text,
			final Throwable error, final Object... arguments) {
		// Info is the default threshold, so debug and verbose calls are dropped unless the level
		// is lowered.
		if (logLevel <= INFO_LEVEL) {

			android.util.Log.i(limitTag(logger), LogSupport.formatMessage(text, arguments), error);
		}
	}

	/**
	 * Creates a log message at log level {@link Log#INFO_LEVEL}
	 * 
	 * @param logger
	 * @param text
	 * @param arguments
	 * @see LogSupport
	 */
	static public void info(final String logger, final String text,
			final Object... arguments) {
		if (logLevel <= INFO_LEVEL) {

			android.util.Log.i(limitTag(logger), LogSupport.formatMessage(text, arguments));
		}
	}

	/**
	 * Creates a log message at log level {@link Log#INFO_LEVEL}
	 * 
	 * @param text
	 * @param error
	 * @param arguments
	 * @see LogSupport
	 */
	static public void info(final String text, final Throwable error,
			final Object... arguments) {
		if (logLevel <= INFO_LEVEL) {

			android.util.Log.i(null, LogSupport.formatMessage(text, arguments), error);
		}
	}

	/**
	 * Creates a log message at log level {@link Log#INFO_LEVEL}
	 * 
	 * @param text
	 * @param arguments
	 * @see LogSupport
	 */
	static public void info(final String text, final Object... arguments) {
		if (logLevel <= INFO_LEVEL) {

			android.util.Log.i(null, LogSupport.formatMessage(text, arguments));
		}
	}

	/**
	 * Tags of 23 characters or more are cut to their first 22, and null becomes the text "null".
	 * Example: a 30-character tag keeps characters 0 to 21.
	 */
	public static String limitTag(String tag) {
		if (tag == null) {
			return "null";
		}
		if (tag.length() < 23) {
			return tag;
		} else {
			return tag.substring(0, 22);
		}
	}

	/**
	 * Set a new loglevel
	 * 
	 * @param newLevel
	 */
	static public void setLogLevel(final int newLevel) {
		// Accepts any int without a range check. Values of 2 or below enable every level, and
		// values above 6 disable all of them.
		logLevel = newLevel;
	}

	/**
	 * Creates a log message at log level {@link Log#VERBOSE_LEVEL}
	 * 
	 * @param logger
	 * @param text
	 * @param arguments
	 * @see LogSupport
	 */
	static public void verbose(final String logger, final String text,
			final Object... arguments) {
		// Verbose is the lowest level, so it only passes when logLevel is 2 or less.
		if (logLevel <= VERBOSE_LEVEL) {

			android.util.Log.v(limitTag(logger), LogSupport.formatMessage(text, arguments));
		}
	}

	/**
	 * Creates a log message at log level {@link Log#VERBOSE_LEVEL}
	 * 
	 * @param text
	 * @param error
	 * @param arguments
	 * @see LogSupport
	 */
	static public void verbose(final String text, final Throwable error,
			final Object... arguments) {
		if (Log.logLevel <= VERBOSE_LEVEL) {

			android.util.Log.v(null, LogSupport.formatMessage(text, arguments), error);
		}
	}

	/**
	 * Creates a log message at log level {@link Log#WARN_LEVEL}
	 * 
	 * @param logger
	 * @param text
	 * @param error
	 * @param arguments
	 * @see LogSupport
	 */
	static public void warn(final String logger, final String text,
			final Throwable error, final Object... arguments) {
		// Warnings pass at levels up to 5, so the default info level of 4 keeps them.
		if (logLevel <= WARN_LEVEL) {

			android.util.Log.w(limitTag(logger), LogSupport.formatMessage(text, arguments), error);
		}
	}

	/**
	 * Creates a log message at log level {@link Log#WARN_LEVEL}
	 * 
	 * @param logger
	 * @param text
	 * @param arguments
	 * @see LogSupport
	 */
	static public void warn(final String logger, final String text,
			final Object... arguments) {
		if (logLevel <= WARN_LEVEL) {

			android.util.Log.w(limitTag(logger), LogSupport.formatMessage(text, arguments));
		}
	}

	/**
	 * Creates a log message at log level {@link Log#WARN_LEVEL}
	 * 
	 * @param text
	 * @param error
	 * @param arguments
	 * @see LogSupport
	 */
	static public void warn(final String text, final Throwable error,
			final Object... arguments) {
		if (logLevel <= WARN_LEVEL) {

			android.util.Log.w(null, LogSupport.formatMessage(text, arguments), error);
		}
	}

}
