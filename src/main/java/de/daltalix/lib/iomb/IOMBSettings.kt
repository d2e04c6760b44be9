/*
 * Holds the library's private shared preferences, opened once at construction under the name
 * "iomb_settings".
 */
package de.daltalix.lib.iomb

import android.content.Context
import io.reactivex.rxjava3.core.Scheduler

/**
 * The library's stored settings.
 */
class IOMBSettings internal constructor(context: Context, private val scheduler: Scheduler) {
    internal val preferences = context.getSharedPreferences("iomb_settings", Context.MODE_PRIVATE)
}
