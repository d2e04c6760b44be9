/*
 * Callback that takes the full and minimal tiles IdnStartModel builds asynchronously.
 */
package de.tormetix.android.main

interface IdnStartTeaserListener {
    fun onTeaserReceived(startTile: StartTile)

    fun onMinimalTeaserReceived(minimalStartElement: MinimalStartElement)
}
