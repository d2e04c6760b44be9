/*
 * Sets up a WebView for hybrid measurement using the instance IOMB returns for type IOMB_AT; when
 * that is null, the WebView stays unchanged.
 */
package de.daltalix.lib.iomb

import android.webkit.WebView

import de.daltalix.lib.iomb.measurements.Measurement

class IOMbOEWAHybridBridge : HybridBridge() {
    override fun getName() = "IOMbOEWAHybridBridge"

    fun configureWebViewForIOMbOEWAHybridMeasurement(webView: WebView) {
        val instance = IOMB.getBlocking(Measurement.Type.IOMB_AT)
        instance?.let { configureWebViewForHybridMeasurement(webView, it as IOMBMeasurement) }
    }
}
