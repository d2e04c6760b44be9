/*
 * Normalizes caller-supplied strings by validation mode and reports each change through a
 * callback, which sanitizeLogged turns into a failure log with the old and new values. LENGTH cuts
 * strings to 255 characters. ALPHANUMERIC_LENGTH replaces every character other than letters,
 * digits, comma, slash, underscore and hyphen with a dot, then cuts to 255. DEFAULT returns the
 * string as is. sanitizeMap applies LENGTH to every key and value and returns the map untouched
 * for other modes.
 */
package de.daltalix.lib;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ParameterSanitizer {

    public enum ValidationMode {
        LENGTH,
        DEFAULT,
        ALPHANUMERIC_LENGTH
    }

    public interface SanitizeCallback {
        void onSanitized(boolean errorLogged, String oldString, String newString);
    }


    /**
     * Example: "a b" fails this pattern and becomes "a.b" after replacement.
     */
    private static final Pattern ALLOWED_PATTERN = Pattern.compile("[a-zA-Z0-9,/_-]{0,255}");
    private static final Pattern FORBIDDEN_CHARS_PATTERN = Pattern.compile("[^a-zA-Z0-9,/_-]");
    private static final int MAX_STRING_LEGTH = 255;

    private static String sanitizeValue(String oldString, ValidationMode mode,
            SanitizeCallback callback) {
        boolean errorLogged = false;
        String newString = oldString;
        // A null string passes isWithinLength, so it is never truncated and comes back as null.
        if (mode == ValidationMode.LENGTH && !isWithinLength(oldString)) {
            newString = truncate(newString);
            errorLogged = true;
        }
        if (mode == ValidationMode.ALPHANUMERIC_LENGTH) {
            // A 300-character string of only allowed characters still fails the {0,255} bound, so
            // the replacement runs and its own cut brings it to 255.
            if (!matchesAllowed(oldString)) {
                newString = replaceForbiddenChars(newString);
                errorLogged = true;
            }
        } else if (!isAlwaysValid(oldString)) {
            newString = identity(newString);
            errorLogged = true;
        }

        // A null callback just skips reporting; the sanitized string is returned either way.
        if (callback != null)
            callback.onSanitized(errorLogged, oldString, newString);
        return newString;
    }

    public static String sanitizeLogged(final String oldString, final String argumentName,
            final ValidationMode mode) {
        return sanitizeValue(oldString, mode, new SanitizeCallback() {
            @Override
            public void onSanitized(boolean errorLogged, String oldString, String newString) {
                // Only altered strings are logged, so an unchanged value produces no log entry.
                if (errorLogged) {
                    String alterMessage = describeAlteration(argumentName, oldString, newString, mode);
                    Logger.logFailure(alterMessage);
                }
            }
        });
    }

    public static String describeAlteration(String argumentName, String oldString, String newString,
            ValidationMode mode) {
        String alterMessage = buildAlterationMessage(argumentName, oldString, newString, mode);

        return alterMessage;
    }

    public static Map<String, String> sanitizeMap(Map<String, String> oldMap,
            String argumentCategory, ValidationMode validationMode) {
        if (validationMode == ValidationMode.LENGTH) {
            Map<String, String> newMap = new HashMap<String, String>();
            for (Map.Entry<String, String> item : oldMap.entrySet()) {
                // Keys are sanitized too, so two long keys that share their first 255 characters
                // collapse into one entry, and the one put last wins.
                String newKey = sanitizeLogged(item.getKey(), argumentCategory + " CustomKey",
                        validationMode);
                String newValue = sanitizeLogged(item.getValue(),
                        argumentCategory + " CustomValue", validationMode);
                newMap.put(newKey, newValue);
            }

            return newMap;
        } else
            return oldMap;
    }

    private static boolean matchesAllowed(String oldString) {
        if (oldString == null)
            return true;

        return ALLOWED_PATTERN.matcher(oldString).matches();
    }

    private static String buildAlterationMessage(String argumentName, String oldString,
            String newString, ValidationMode mode) {
        StringBuilder alterMessage = new StringBuilder();
        if (mode == ValidationMode.LENGTH) {
            alterMessage
                    .append("Provided argument '")
                    .append(argumentName)
                    .append("' is too long! '")
                    .append(argumentName)
                    .append("' has been altered to match valid length ")
                    .append(MAX_STRING_LEGTH)
                    .append(". Original string: '").append(oldString).append("' Altered string: '")
                    .append(newString).append("'.");
        } else if (mode == ValidationMode.ALPHANUMERIC_LENGTH) {
            // For this mode the raw regex source is printed as the list of allowed characters.
            alterMessage.append("Provided argument '").append(argumentName)
                    .append("' is too long or contains forbidden characters. Only ")
                    .append(ALLOWED_PATTERN.pattern()).append(" characters are allowed.'")
                    .append(argumentName)
                    .append("' has been altered to match valid length ").append(MAX_STRING_LEGTH)
                    .append(". Original string: '").append(oldString).append("' Altered string: '")
                    .append(newString).append("'.");
        } else {
            alterMessage
                    .append("Provided argument '")
                    .append(argumentName)
                    .append("' contains illegal characters or is too long! Valid strings match the pattern ")
                    .append(ALLOWED_PATTERN.pattern()).append(". '")
                    .append(argumentName)
                    .append("' has been altered to match valid characters. Original string: '")
                    .append(oldString).append("' Altered string: '").append(newString).append("'.");
        }

        return alterMessage.toString();
    }

    private static boolean isAlwaysValid(String oldString) {
        return true;
    }

    private static boolean isWithinLength(String oldString) {
        return null == oldString || oldString.length() <= MAX_STRING_LEGTH;
    }

    private static String replaceForbiddenChars(String oldString) {
        Matcher forbiddenCharsMatcher = FORBIDDEN_CHARS_PATTERN.matcher(oldString);
        // Each forbidden character becomes exactly one dot, so the length is unchanged before the
        // cut; "a&b" becomes "a.b".
        String newString = forbiddenCharsMatcher.replaceAll(".");
        if (newString.length() > 255) {
            newString = newString.substring(0, 255);
        }
        return newString;
    }

    private static String identity(String oldString) {
        return oldString;
    }

    private static String truncate(String oldString) {
        // Called only when the string is longer than 255 characters, so substring stays within
        // range.
        return oldString.substring(0, MAX_STRING_LEGTH);
    }
}
