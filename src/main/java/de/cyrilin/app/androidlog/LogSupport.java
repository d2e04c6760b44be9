package de.cyrilin.app.androidlog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helper for replacing templates in text with their toString representation.
 * Occurrences of "{}" will be replaced with the String representation of the
 * argument at the same index, "\{}" is written as a literal "{}".
 * <p/>
 * Number of arguments should match number of placeholders. Missing argument
 * close to the end of the format are fine. Surplus arguments are appended to
 * the end of the message.
 * <p/>
 * Log message supports lazy appends to the message buffer. Replace the
 * evaluation of an object with
 * 
 * <pre>
 * 
 * new Log.LazyAppend()
 * 
 * {
 * 	
 * 	
 * 	
 * 	@Override
 * 
 * 	public void appendTo(StringBuilder messageBuffer) {
 * 
 * 		//Your code goes here.
 * 
 *                //Put your message text in the buffer.
 *          }
 *  }
 * </pre>
 * 
 * This handling is well suited if you to not want to have you complex logging
 * elements to be evaluated if they are dropped. Typical elements are dumping
 * complex data structures. Each evaluation will generate a new instance of you
 * message and will require to re evaluate your data.
 * <p/>
 * If the object is used directly (for example to have a beautified string
 * representation of it) the toString almost always gets called behind your back
 * so you entire message looks nice.
 * 
 */
public abstract class LogSupport {

	/**
	 * Pattern to split format string in placeholders and literals
	 */
	public static final Pattern backslashesAndPlaceholder = Pattern
			.compile("((?:\\\\\\\\)*)(\\\\?\\{\\})");

	/**
	 * Appends the message to the buffer
	 * 
	 * @param buffer
	 * @param format
	 *            Message text
	 * @param arguments
	 *            Message arguments .
	 */
	public static void appendMessage(StringBuilder buffer, String format,
			Object... arguments) {

		// nextIndex is the end of the last match, so the text between placeholders is copied
		// verbatim. arguments must be non-null; an empty array is fine.
		int nextIndex = 0;
		int argidx = 0;

		String header = "";

		// With a null format only the arguments are printed, joined by ", " with no leading ": ".
		if (format == null) {

			format = "";

		} else {

			Matcher matcher = backslashesAndPlaceholder.matcher(format);

			while (matcher.find()) {

				buffer.append(format, nextIndex, matcher.start());

				nextIndex = matcher.end();

				// number of escaping slashes
				int slashes = (matcher.group(1)).length() / 2;

				// Group 1 holds only pairs of backslashes, and each pair prints as one backslash.
				// Example: three backslashes before {} give one backslash and a literal {}.
				for (int i = 0; i < slashes; i++) {

					buffer.append("\\");

				}

				// An odd backslash directly before {} escapes it. The {} is printed literally and
				// uses no argument.
				if (format.charAt(matcher.start(2)) == '\\') {
					buffer.append("{}");
				} else {
					// A placeholder without a matching argument prints nothing, but argidx still
					// advances past it.
					if (arguments.length > argidx) {
						argToStringBuilder(arguments[argidx], buffer);
					}
					argidx++;
				}

			}

			buffer.append(format, nextIndex, format.length());

			header = ": ";
		}

		// Leftover arguments are appended after the text. Example: "a {}" with 1, 2, 3 gives "a 1:
		// 2, 3".
		for (int i = argidx; i < arguments.length; i++) {

			buffer.append(header);
			header = ", ";
			argToStringBuilder(arguments[i], buffer);
		}
	}

	/**
	 * <p>
	 * Appends the argument to the stringBuilder to its String representation.
	 * And automatically tries to guess if the argument is an array or iterable.
	 * If so, it will iterate over the array and call itself for each element.
	 * This will lead to nested braces for multi-dimensional arrays (which is
	 * nice).
	 * </p>
	 * 
	 * <p>
	 * If guessed array elements are not empty, their elements will be separated
	 * by commas. Null elements will be printer as the String "null". Braces
	 * will be [].
	 * 
	 * <p>
	 * Messages are falling back to {@link Object#toString()} in the following
	 * cases:
	 * <li>argument is a {@link String}</li>
	 * <li>argument is not an object array</li>
	 * 
	 * @param argument
	 * @param stringBuilder
	 */
	public static void argToStringBuilder(final Object argument,
			StringBuilder stringBuilder) {

		// On failure the buffer is cut back to this length, so a partly written array or lazy
		// output never stays in the message.
		final int mark = stringBuilder.length(); // To rollback in case of an
													// exception

		try {

			if (argument == null) {

				stringBuilder.append("null");

				///////////////// Lazy elements ///////////////////////
			} else if (argument instanceof Log.LazyAppend) {

				// LazyAppend is checked before LazyString, so an object implementing both is
				// treated as LazyAppend.
				Log.LazyAppend append = (Log.LazyAppend) argument;

				append.appendTo(stringBuilder);

			} else if (argument instanceof Log.LazyString) {

				Log.LazyString string = (Log.LazyString) argument;

				stringBuilder.append(string.string());

				//////////////////////// Plain arrays ////////////////////////
			} else if (argument instanceof Object[]) {

				// Elements are joined by "," with no space, and nested arrays recurse. Example:
				// {1, {2, null}} gives [1,[2,null]].
				String headder = "";

				Object[] array = (Object[]) argument;

				stringBuilder.append("[");

				for (Object item : array) {

					stringBuilder.append(headder);

					headder = ",";

					argToStringBuilder(item, stringBuilder);
				}

				stringBuilder.append("]");

				///////////////////Plain Iterables
				// ///////////////////
			} else if (argument instanceof Iterable) {

				// Reached only for non-array objects. Uses the same bracket and comma format as
				// Object[].
				String headder = "";

				stringBuilder.append("[");

				Iterable<?> iterable = (Iterable<?>) argument;

				for (Object item : iterable) {

					stringBuilder.append(headder);

					headder = ",";

					argToStringBuilder(item, stringBuilder);
				}

				stringBuilder.append("]");

			} else {

				// Primitive arrays such as int[] are not Object[], so they land here and print
				// through toString.
				stringBuilder.append(argument.toString());

			}
		} catch (Throwable t) {

			stringBuilder.setLength(mark); // Rollback

			// Catching Throwable means errors thrown from toString or lazy code also become a
			// [SimpleName:message] marker.
			stringBuilder.append('[');
			stringBuilder.append(t.getClass().getSimpleName());
			stringBuilder.append(':');
			stringBuilder.append(t.getMessage());
			stringBuilder.append(']');
		}
	}

	/**
	 * Creates a String from the format and the arguments.
	 * 
	 * @param format
	 *            Text to be formatted.
	 * @param arguments
	 *            Replacements for "{}" occurrences in the format text.
	 */
	public static String formatMessage(String format, Object... arguments) {

		StringBuilder stringBuilder = new StringBuilder();

		appendMessage(stringBuilder, format, arguments);

		return stringBuilder.toString();
	}

}
