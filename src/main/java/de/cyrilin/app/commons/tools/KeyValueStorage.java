package de.cyrilin.app.commons.tools;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * KeyValue Storage Access Helper
 */
public abstract class KeyValueStorage {

    /**
     * Get boolean value from Storage
     * @param key
     * @param context
     * @param defaultValue
     */
    public static boolean getBoolean(String key, Context context, boolean defaultValue){
        // Reads the app's default shared preferences and returns defaultValue when the key is
        // absent.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }
}
