/*
 * Sets up a WebView for hybrid measurement using the instance IOMB returns for type IOMB; when
 * that is null, nothing happens.
 */
package de.daltalix.lib.iomb

import android.webkit.WebView

import de.daltalix.lib.iomb.measurements.Measurement

class IOMBHybridBridge : HybridBridge() {
    override fun getName() = "IOMbHybridBridge"

    fun configureWebViewForIOMbHybridMeasurement(webView: WebView) {
        val iombInstance = IOMB.getBlocking(Measurement.Type.IOMB)
        iombInstance?.let { configureWebViewForHybridMeasurement(webView, it as IOMBMeasurement) }
    }
}
