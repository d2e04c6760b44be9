package de.cyrilin.localtops.earlydetection;

import com.google.common.base.Strings;

import de.cyrilin.localtops.client.model.Conspicuity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * factory for Conspicuity instances that are throttled ( <code>{@link
 * #prepareConspicuity(String, String, Throwable, String, List)}</code>).
 */
public class LTEarlyDetection {
    public static class ConspicuityLtedThrottle extends LtedThrottle<Conspicuity> {
        public ConspicuityLtedThrottle(long minimumDuplicateIntervalMillis, ConspicuityLtedThrottle previous) {
            super(minimumDuplicateIntervalMillis, previous);
        }

        @Override
        public String keyOf(Conspicuity candidate) {
            // Throttling is keyed on error text alone, so equal texts from different origins
            // throttle each other.
            return candidate.getErrorText();
        }
    }

    /**
     * Matches classes directly in this class's package, including nested ones (the '$' passes
     * [^.]+), but not subpackages. The replaceAll drops the last name segment to obtain the
     * package.
     */
    private static final Pattern ownStacktracePrefix =
            Pattern.compile("^\\Q" + LTEarlyDetection.class.getCanonicalName().replaceAll("^(.*)\\.[^.]+$", "$1") + ".\\E[^.]+$");
    /*
     * conspicuities with the same error text are throttled within 60 seconds
     */
    private static ConspicuityLtedThrottle throttleInstance = new ConspicuityLtedThrottle(60 * 1000, null);

    /**
     * @return true if the throttle does not allow sending the conspicuity
     */
    public static boolean isThrottled(Conspicuity conspicuity) {
        return !throttleInstance.allowedToSend(conspicuity);
    }

    /**
     * @param errorText headline of the report; falls back to the exception's simple class name
     * @param componentHint title stored in the custom data
     * @param throwable source of file name, line and function; its full cause chain is added to the custom data
     * @param detail detail text stored in the custom data
     * @param hints optional hints stored in the custom data
     */
    public static Conspicuity.Modifiable prepareConspicuity(String errorText, String componentHint, Throwable throwable,
            String detail, List<String> hints) {

        // With no throwable, a dummy exception is created here, so its stack starts inside this
        // package.
        Conspicuity.Modifiable cs = new Conspicuity.Modifiable();

        if (errorText == null || errorText.trim()
                                          .isEmpty()) {
            if (throwable == null) {
                errorText = "null exception";
            } else {
                errorText = throwable.getClass()
                                     .getSimpleName();
            }
        }
        cs.errorText(errorText);

        Throwable source;
        if (throwable != null) {
            source = throwable;
        } else {
            source = new EarlyDetectionDummyException();
        }

        Pattern skipPattern;
        if (throwable == null) {
            skipPattern = ownStacktracePrefix;
        } else {
            skipPattern = null;
        }

        StackTraceElement[] stack = source.getStackTrace();
        // Walks the cause chain until a throwable with a non-empty stack is found. Afterwards
        // source may be a cause rather than the given throwable.
        while ((stack == null || stack.length < 1) && source != source.getCause() && source.getCause() != null) {
            source = source.getCause();
            stack = source.getStackTrace();
        }
        // fall back to a fresh stack trace when none was found
        if (stack == null || stack.length < 1) {
            // Only reachable when a throwable was given, so skipPattern is null and the origin
            // becomes this method.
            stack = new EarlyDetectionDummyException("stacktrace-less " + source).getStackTrace();
        }

        int start = 0;

        if (skipPattern != null) {
            start = skipMatchingClasses(start, skipPattern, stack);
            // Example stack [LTEarlyDetection, LtedBase, app.Foo, app.Foo$1, app.Bar]: the first
            // skip gives 2 (Foo). The second pattern then matches names starting with Foo with no
            // further dot, giving 4, so Bar is the origin.
            if (start != 0) {
                skipPattern = Pattern.compile("^\\Q" + stack[start].getClassName()
                                                                   .replaceAll("^([^$]+).*$", "$1") + "\\E[^.]*$");
                start = skipMatchingClasses(start, skipPattern, stack);
            }
        }

        StackTraceElement origin = stack[start];
        String fileName = origin.getFileName();
        int fileLine = origin.getLineNumber();
        String functionName = origin.getMethodName();

        if (Strings.isNullOrEmpty(fileName)) {
            fileName = origin.getClassName();
        }

        // Unknown (-1) or native (-2) line numbers are reported as null.
        Integer notZero = fileLine > 0
                ? fileLine
                : null;
        functionName = Strings.emptyToNull(functionName);

        // printing it all to JSON for CustomData field
        String data = new EarlyDetectionCustomDataJson(source, start, componentHint, detail, hints).toJson();

        cs
          .fileName(fileName)
          .fileLine(notZero)
          .functionName(functionName)
          .customData(data);
        return cs;
    }

    private static int skipMatchingClasses(int start, Pattern skipPattern, StackTraceElement[] stack) {
        Matcher skip = skipPattern.matcher("");
        // find first non-matching, do not skip end of stack
        for (int i = start; i < stack.length; i++) {
            // If every frame from start onward matches, start is returned unchanged rather than
            // pointing past the stack.
            if (!skip.reset(stack[i].getClassName()).find()) {
                start = i;
                break;
            }
        }
        return start;
    }

    public static void updateThrottleMillis(long throttleMillis) {
        // An unchanged interval keeps the existing throttle. Otherwise a new throttle is built and
        // handed the current one as previous.
        if (throttleInstance.minimumDuplicateIntervalMillis == throttleMillis) {
            return;
        }

        throttleInstance = new ConspicuityLtedThrottle(throttleMillis, throttleInstance);
    }

}
