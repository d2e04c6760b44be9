package de.tormetix.android.libraries.utilities

import android.content.Context
import android.preference.PreferenceManager

/**
 * A generic storage interface to provide string storage for objects.
 * (Can also be implemented for contexts. See {@link ContextAsStorage})
 *
 */
interface StringStorageView<T> {

    fun asStorage(target: T): StringStorage

    /**
     * A generic string storage functionality.
     *
     */
    interface StringStorage {
        fun store(key: String, value: String)
        fun load(key: String): String?
    }

    /**
     * android specific implementation of storage view, just using default shared prefs of the
     * given context
     *
     */
    class ContextAsStorage : StringStorageView<Context?> {

        override fun asStorage(target: Context?): StringStorage {
            // wrap the context into a string storage
            return ContextWrapper(target)
        }

        class ContextWrapper(@JvmField val context: Context?) : StringStorage {

            override fun store(key: String, value: String) {
                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously, so a following load already sees the value.
                val sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(context).edit()
                sharedPreferencesEditor.putString(key, value)
                sharedPreferencesEditor.apply()
            }

            override fun load(key: String): String? {
                // A missing key yields "" rather than null.
                return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "")
            }
        }

        companion object {
            /**
             * Holds no state, so one shared instance serves all contexts.
             */
            val instance: StringStorageView<Context?> = ContextAsStorage()
        }
    }
}
