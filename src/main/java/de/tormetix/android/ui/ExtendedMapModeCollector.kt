/*
 * Reacts to map-mode values by driving the search-results fragment: Hititem opens its details
 * pane, Hitlist redraws the last cached hitlist, and all other modes do nothing. Values that
 * arrive after the scope stops being active, or while the fragment is hidden, are dropped before
 * any view is touched.
 */
package de.tormetix.android.ui

import android.view.View
import de.tormetix.android.data.EExtendedMapMode
import de.tormetix.android.data.ExtendedMapModeData
import de.tormetix.android.data.HitlistRepository
import de.tormetix.android.libraries.utilities.logdebug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

/** Handles EExtendedMapMode.Hititem and EExtendedMapMode.Hitlist */
class ExtendedMapModeCollector(private val scope: CoroutineScope, private val fragment: GSSearchResultsFragment<*, *, *>) : FlowCollector<ExtendedMapModeData> {
    override suspend fun emit(value: ExtendedMapModeData) {
        if (!scope.isActive || !fragment.isVisible) return
        logdebug(scope) {"searchResults combined $value hitlist hash = ${HitlistRepository.instance.lastHitlist?.get()?.hashCode()}"}
        when (value.mode) {
            EExtendedMapMode.Hititem -> {
                // Opening is skipped only when the pane is open and the fragment is not in
                // details-only mode. In details-only mode the fragment is first switched to show
                // details.
                if(!fragment.detailsModeOnly && fragment.detailsOpened) {
                    // details pane is already open, nothing to do
                } else {
                    if (fragment.detailsModeOnly) {
                        fragment.updateDetailModeOnlyForDetails(true)
                    }
                    fragment.binding.hitlistContainer.bannerArea.visibility = View.GONE
                    fragment.binding.slidingPaneLayout.openPane()
                }
            }
            // Keeps the hit-list view's adjusted item index, passing null when no hit-list view
            // exists.
            EExtendedMapMode.Hitlist -> {
                // Shows the last cached hitlist again; it becomes null if the reference is cleared.
                fragment.updateHitList(
                    HitlistRepository.instance.lastHitlist?.get(),
                    false,
                    fragment.hitlistview?.adjustedItemIndex
                )
            }
            else -> {  }
        }
    }
}
