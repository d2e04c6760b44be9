package de.daltalix.lib.iomb

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject

/**
 * Lets web content in a WebView log its events into a measurement: the page posts JSON messages
 * to the interface named [getName].
 */
abstract class HybridBridge {

    abstract fun getName(): String

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    internal fun configureWebViewForHybridMeasurement(webView: WebView, measurement: IOMBMeasurement) {
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(MessageReceiver(measurement), getName())
    }

    private class MessageReceiver(private val measurement: IOMBMeasurement) {
        /**
         * A message {"uid": ..., "version": ..., "data": {...}} becomes a web view event.
         */
        @JavascriptInterface
        fun postMessage(message: String) {
            val json = JSONObject(message)
            val data = json.optJSONObject("data")?.let { d -> d.keys().asSequence().associateWith { d.opt(it) } }
            measurement.logEvent(WebViewEvent(WebViewEvent.Type.Init, json.optString("uid", null), json.optString("version", null), data))
        }
    }
}
