package de.tormetix.android.libraries.utilities

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Resource lookups that work the same on every API level.
 */
object CompatTool {

    @JvmStatic
    fun getColor(context: Context, colorResId: Int): Int = ContextCompat.getColor(context, colorResId)
}
