package de.cyrilin.app.commons.tools;

import android.content.Context;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;

/**
 * String formating Helper
 *
 */
public abstract class StringFormatTool {
    /** Mapping of utf8 chars to special chars **/
    public static String[] utf8s =  {"%C3%84", "%C3%96", "%C3%9C", "%C3%A4", "%C3%B6", "%C3%BC", "%C3%9F"};
    /**
     * Index-aligned with utf8s: the entry at position i corresponds to utf8s[i].
     */
    public static String[] umlaute =  {"Ä", "Ö", "Ü", "ä", "ö", "ü", "ß"};

    public static double getGeoCodeFromString(String string) {

        double a = 0;
        // A null string gives 0.0. Unparsable text prints its stack trace and also gives 0.0.
        if (string == null) return 0.0;

        try {
            a = Double.parseDouble(string);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return a;
    }

    /**
     * Returns the formatted string resource as editable text, with its
     * &lt;b&gt; and &lt;/b&gt; tags removed
     * @param c
     * @param html
     * @param stringId
     */
    public static SpannableStringBuilder getStyledFormattedText(Context c, boolean html, int stringId, Object... obj) {
        // Formatting happens before the tags are stripped, so <b> tags coming from arguments are
        // removed too.
        String unstyledString = String.format(c.getResources().getString(stringId), obj);
        ArrayList<int[]> boldBoundaries = new ArrayList<int[]>();
        int bold = unstyledString.indexOf("<b>");
        while (true) {
            int normal = unstyledString.indexOf("</b>", bold);
            // Stops when either tag is missing, so an unmatched <b> or </b> stays in the text.
            if (bold >= 0 && normal >= 0) {
                // The end is normal - 3 because removing the three-character <b> shifts the close
                // tag left. Example: "a<b>xy</b>" records {1, 3}.
                boldBoundaries.add(new int[] { bold, normal - 3 });
                unstyledString = unstyledString.substring(0, bold)
                        + unstyledString.substring(bold + 3, normal)
                        + unstyledString.substring(normal + 4);
                bold = unstyledString.indexOf("<b>");
            } else
                break;
        }

        return new SpannableStringBuilder(unstyledString);
    }

    /**
     * Check if string has valid text data
     * @param text
     */
    public static boolean hasText(String text) {
        // Whitespace-only text counts as no text, unlike isEmpty.
        return text != null && !text.trim().equals("");
    }

    /**
     * check if string has any text data
     * @param data
     */
    public static boolean isEmpty(String data) {
        return data == null || data.length() < 1;
    }
}
