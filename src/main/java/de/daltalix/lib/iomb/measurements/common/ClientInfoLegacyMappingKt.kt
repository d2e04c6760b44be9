/*
 * Maps a processed event onto the legacy client-info structure, passing identifiers through
 * unchanged and splitting the locale into language and country.
 */
package de.daltalix.lib.iomb.measurements.common

import de.daltalix.lib.iomb.measurements.common.network.NetworkMonitor

internal fun EventProcessor.ProcessedEvent.ScreenMetrics.toScreen(): ClientInfoLegacyMapping.Screen =
    ClientInfoLegacyMapping.Screen(
        width, height, scaleFactor
    )

internal fun EventProcessor.ProcessedEvent.toClientInfoLegacyMapping(): ClientInfoLegacyMapping {
    // appVersion is read, but the legacy mapping carries none
    appVersion
    // Partner is the first settings value in the map's iteration order, or an empty string when
    // settings is empty; none and unknown network types become null.
    return ClientInfoLegacyMapping(
        appVersion = null,
        screen = screenMetrics.toScreen(),
        language = locale.language,
        region = locale.country,
        partner = settings.entries.firstOrNull()?.value
            ?: "",
        networkType = if (networkType == NetworkMonitor.InterfaceType.none() || networkType == NetworkMonitor.InterfaceType.unknown()) null else networkType.value,
        advertisingIdentifier = advertisingIdentifier,
        vendorIdentifier = vendorIdentifier,
        pseudoIdentifier = pseudoIdentifier,
        publicIdentifier = publicIdentifier
    )
}
