package de.tormetix.android.libraries.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Storing/reading of String and primitive types, based on a key-value system.
 * These input/outputs take place within the Preferences.
 *
 */
public final class KeyValueStorage {

    /**
     * The instance keeps no state. Each call looks up the default SharedPreferences for the given
     * context again.
     */
    public static final KeyValueStorage INSTANCE = new KeyValueStorage();

    /**
     * Saves a string as value belonging to the given key.
     */
    public static void saveKeyValue(Context context, String key, String value) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply() updates memory at once and writes to disk in the background. A read right after
        // sees the new value, but no write failure is reported.
        editor.apply();
    }

    /**
     * Saves an integer as value belonging to the given key.
     */
    public static void saveKeyValue(Context context, String key, int value) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Saves a float as value belonging to the given key.
     */
    public static void saveKeyValue(Context context, String key, float value) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * Saves a boolean as value belonging to the given key.
     */
    public static void saveKeyValue(Context context, String key, boolean value) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Saves a double (stored as its long bits) as value belonging to the given key.
     */
    public static void saveKeyValue(Context context, String key, double value) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // The double is stored as a long through its raw bits, so it keeps full precision; for
        // example, 1.0 is stored as 4607182418800017408. Read it back only with getDouble, because
        // reading this key as another type throws ClassCastException.
        editor.putLong(key, Double.doubleToRawLongBits(value));
        editor.apply();
    }

    /**
     * Gets the stored value belonging to the given key.
     *
     * @return string, if available (else empty string)
     */
    public static String getString(String key, Context context) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        final String result = sharedPreferences.getString(key, "");
        // Callers never get null; a missing key yields the empty string.
        return result != null? result : "";
    }

    /**
     * Gets the stored value belonging to the given key.
     *
     * @return integer, if available (else 0)
     */
    public static int getInt(String key, Context context) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key yields 0, which cannot be told apart from a stored 0. A key stored under
        // another type throws ClassCastException.
        return sharedPreferences.getInt(key, 0);
    }

    /**
     * Gets the stored value belonging to the given key.
     *
     * @return integer, if available (else given default)
     */
    public static int getInt(String key, Context context, int defaultInt) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getInt(key, defaultInt);
    }

    /**
     * Gets the stored value belonging to the given key.
     *
     * @return float, if available (else given default)
     */
    public static float getFloat(String key, Context context, float defaultFloat) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getFloat(key, defaultFloat);
    }

    /**
     * Gets the stored value belonging to the given key.
     *
     * @return boolean, if available (else false)
     */
    public static boolean getBoolean(String key, Context context) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Gets the stored value belonging to the given key.
     *
     * @return boolean, if available (else given default)
     */
    public static boolean getBoolean(String key, Context context, boolean defaultBoolean) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(key, defaultBoolean);
    }

    /**
     * Gets the stored value belonging to the given key.
     *
     * @return double, if available (else given default)
     */
    public static double getDouble(String key, Context context, double defaultDouble) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The default is encoded the same way, so a missing key decodes back to defaultDouble
        // exactly.
        return Double.longBitsToDouble(sharedPreferences.getLong(key, Double.doubleToLongBits(defaultDouble)));
    }
}
