/*
 * On each non-null window-size value, reloads the hit list when the width is compact. Then, after
 * 200 ms on the main thread, it shows the location discover UI only while details are closed.
 */
package de.tormetix.android.ui

import android.os.Handler
import android.os.Looper
import androidx.window.core.layout.WindowSizeClass
import androidx.window.core.layout.WindowWidthSizeClass
import kotlinx.coroutines.flow.FlowCollector

class WindowSizeClassCollector(private val fragment: GSSearchResultsFragment<*, *, *>) : FlowCollector<WindowSizeClass?> {
    override suspend fun emit(value: WindowSizeClass?) {
        value?.let {
            if (it.windowWidthSizeClass == WindowWidthSizeClass.COMPACT) {
                fragment.hitlistview?.forceReload()
            }
            Handler(Looper.getMainLooper()).postDelayed({
                fragment.gsActivity?.showHideLocationDiscoverUI(!fragment.detailsOpened)
            }, 200)
        }
    }
}
