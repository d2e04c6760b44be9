/*
 * Stores and reads single typed values in one private SharedPreferences file, opening it from the
 * given Context on each call. Every save method writes one key and finishes with apply(). The read
 * methods come in two sets: one with fixed fallbacks and one taking the fallback as a parameter.
 */
package de.tormetix.android.utils.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {

    /**
     * Every method opens this one name, so all keys share a single store; changing it would leave
     * earlier saved values under the old name unread.
     */
    public static final String SHARED_PREFERENCES_FILENAME = "gs_shared_preferences";

    public static void saveString(String key, String value, Context context){
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);

        // apply() updates the in-memory values at once and writes to disk in the background
        // without reporting failure, so a read right after the save already sees the new value.
        editor.apply();
    }

    public static void saveInt(String key, int value, Context context) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);

        editor.apply();
    }
    public static void saveFloat(String key, float value, Context context) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat(key, value);

        editor.apply();
    }

    public static void saveLong(String key, long value, Context context) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);

        editor.apply();
    }
    public static void saveBoolean(String key, boolean value, Context context) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);

        editor.apply();
    }

    /**
     * Returns "teilnehmer" when the key is absent, unlike the other fixed-fallback reads, which
     * return 0 or false.
     */
    public static String readString(String key, Context context){
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);

        return settings.getString(key, "teilnehmer");
    }
    /**
     * Each typed getter throws ClassCastException when the key holds a value of another type, so a
     * key must be saved and read with the same type.
     */
    public static int readInt(String key, Context context){
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);

        return settings.getInt(key, 0);
    }
    /**
     * The primitive float from getFloat is boxed into a Float, so this never returns null.
     */
    public static Float readFloat(String key, Context context) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);

        return settings.getFloat(key, 0);
    }
    public static long readLong(String key, Context context) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);

        return settings.getLong(key, 0);
    }
    public static boolean readBoolean(String key, Context context) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);

        return settings.getBoolean(key, false);
    }

    /**
     * Use this overload to choose the fallback; defValue is returned only when the key is absent,
     * and a null defValue gives null in that case.
     */
    public static String readString(String key, String defValue, Context context){
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);

        return settings.getString(key, defValue);
    }
    public static int readInt(String key, int defValue, Context context){
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);

        return settings.getInt(key, defValue);
    }
    public static Float readFloat(String key, float defValue, Context context) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);

        return settings.getFloat(key, defValue);
    }
    public static long readLong(String key, long defValue, Context context) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);

        return settings.getLong(key, defValue);
    }
    public static boolean readBoolean(String key, boolean defValue, Context context) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);

        return settings.getBoolean(key, defValue);
    }
}
