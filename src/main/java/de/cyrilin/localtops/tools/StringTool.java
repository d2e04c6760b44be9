/*
 * Static text helpers for joining lists, formatting and parsing dates, labelling distances,
 * splitting clock times and building MD5 record ids. The methods keep no state besides the log tag
 * and can be called in any order. Record ids pass through generateMD5String and md5_byte_array,
 * while distanceToText and stringToDate first check their input with isEmpty. Parse failures are
 * logged and turned into an empty string, 0 or null instead of being thrown.
 */
package de.cyrilin.localtops.tools;

import de.cyrilin.app.androidlog.Log;
import de.cyrilin.localtops.client.model.FixedFilter;
import de.cyrilin.localtops.client.model.FromTo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class StringTool {

    private static final String TAG = StringTool.class.getSimpleName();

    public StringTool() {}

    /**
     * Returns null for a null or empty list, otherwise the ids joined with commas and no trailing
     * comma, e.g. ids 3 and 7 give "3,7".
     */
    public static String convertFiltersToCSV(List<FixedFilter> filterList) {
        if (filterList == null || filterList.size() == 0) {
            return null;
        }

        String filters = "";
        for (int i = 0; i < filterList.size(); i++) {
            filters += (i < filterList.size() - 1)
                    ? filterList.get(i).getId() + ","
                    : filterList.get(i).getId();
        }
        return filters;
    }

    public static String convertFromToToString(FromTo fromTo) {
        return fromTo.getFrom() + "-" + fromTo.getTo();
    }

    /**
     * Same joining rule as convertFiltersToCSV, applied to the strings themselves.
     */
    public static String convertStringListToCSV(List<String> stringList) {
        if (stringList == null || stringList.size() == 0) {
            return null;
        }

        String filters = "";
        for (int i = 0; i < stringList.size(); i++) {
            filters += (i < stringList.size() - 1)
                    ? stringList.get(i) + ","
                    : stringList.get(i);
        }
        return filters;
    }

    /**
     * A new SimpleDateFormat per call means no formatter instance is shared between callers; the
     * pattern matches the first one stringToDate tries.
     */
    public static String dateToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMAN).format(date);
    }

    /**
     * Empty input, non-numeric input and 0 all yield an empty string. From 1000 up, the metres
     * become kilometres cut to four characters: 1234 gives "1.23 km", 12345 gives "12.3 km", and
     * 123456 gives "123. km", whose dangling point is then removed to give "123 km". Below 1000
     * the value stays in metres, e.g. "850 m".
     */
    public static String distanceToText(String distance) {
        int number = 0;
        String result;

        if (isEmpty(distance)) {
            return "";
        }
        try {
            number = Integer.parseInt(distance);
        } catch (NumberFormatException nfe) {
            Log.error(TAG, "distance is no number: {}", distance);
        }

        if (number == 0) {
            return "";
        }

        if (number >= 1000) {
            String kilometer = Double.toString(number / 1000d);
            // wenn der text kürzer ist, dann las es so sein
            if (kilometer.length() > 3) {
                result = kilometer.substring(0, 4) + " km";
            } else {
                result = kilometer + " km";
            }
            // wenn nur ". km", dann einfach nur "km"
            if (result.endsWith(". km") || result.endsWith(", km")) {
                result = result.replace(",", "").replace(".", "");
            }
        } else {
            result = number + " m";
        }
        return result;
    }

    /**
     * Hashes the platform-default bytes of source and writes each digest byte as two lowercase hex
     * digits, giving 32 characters.
     */
    public static String generateMD5String(String source) {
        byte[] b = md5_byte_array(source.getBytes());
        StringBuilder buf = new StringBuilder();

        for (int i = 0; i < b.length; i++) {
            buf.append(String.format("%02x", b[i]));
        }
        return buf.toString();
    }

    /**
     * Returns the part before the first colon, e.g. "08:30" gives 8; input without a colon, or
     * with a non-numeric hour, gives 0.
     */
    public static int getHours(String timestr) {
        String[] values = timestr.split(":");
        if (values.length < 2) {
            return 0;
        }
        int number = 0;
        try {
            number = Integer.parseInt(values[0]);
        } catch (NumberFormatException nfe) {
            Log.error(TAG, "failed to parse time: {}", timestr);
        }
        return number;
    }

    /**
     * Returns the part after the first colon, e.g. "08:30" gives 30, with the same 0 fallbacks as
     * getHours.
     */
    public static int getMinutes(String timestr) {
        String[] values = timestr.split(":");
        if (values.length < 2) {
            return 0;
        }
        int number = 0;
        try {
            number = Integer.parseInt(values[1]);
        } catch (NumberFormatException nfe) {
            Log.error(TAG, "failed to parse time: {}", timestr);
        }
        return number;
    }

    /**
     * Hashes the parts joined by '#', so the same five values always give the same id.
     */
    public static String getRecordId(String city, String zip, String name, String street, String streetnr) {
        return generateMD5String(city + "#" + zip + "#" + name + "#" + street + "#" + streetnr);
    }

    /**
     * Unlike the five-argument form, zip and streetclass are joined by a space rather than '#'.
     */
    public static String getRecordId(String city, String zip, String streetclass, String street, String streetnr, String addition) {
        return generateMD5String(city + "#" + zip + " " + streetclass + "#" + street + "#" + streetnr + "#" + addition);
    }

    public static String getRetargetingImageUrl() {
        return null;
    }

    /**
     * A string of only whitespace counts as non-empty.
     */
    public static boolean isEmpty(String string) {
        if (string == null || string.length() < 1) {
            return true;
        }
        return false;
    }

    /**
     * Returns null, after printing the stack trace, if the MD5 algorithm is unavailable.
     */
    private static byte[] md5_byte_array(byte[] bytes) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only string1 is checked for blankness; the comparison itself is exact and untrimmed, and a
     * null string2 gives false.
     */
    public static boolean nonemptyAndEqual(String string1, String string2) {
        if (string1 == null || string1.trim().length() == 0) {
            return false;
        } else {
            return string1.equals(string2);
        }
    }

    /**
     * Pads values below 10 with a leading zero, e.g. 5 gives "05" and 12 gives "12".
     */
    public static String numberToString(int number) {
        if (number < 10) {
            return "0" + number;
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * Tries the full timestamp pattern, then date only, then the day-first dotted timestamp. The
     * full pattern must come first because parse may stop before the end of the text, so the
     * date-only pattern would accept a full timestamp and drop its time. Returns null for empty
     * input or when all three patterns fail.
     */
    public static Date stringToDate(String datestring) {
        SimpleDateFormat format = null;
        if (isEmpty(datestring)) {
            return null;
        }
        try {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMAN);
            return format.parse(datestring);
        } catch (ParseException p) {
            try {
                format = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
                return format.parse(datestring);
            } catch (ParseException pe) {
                try {
                    format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.GERMAN);
                    return format.parse(datestring);
                } catch (ParseException pe2) {
                    Log.error(TAG, "failed to convert:{} to date", datestring);
                    pe2.printStackTrace();
                }
            }
        }
        return null;
    }


}
