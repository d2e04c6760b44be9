/*
 * Base WebViewClient that reports load failures of its WebView to EarlyDetection and then hands
 * them to the platform's default handling. Each of the three callbacks (general error, HTTP error
 * and SSL error) logs at ERROR level, context ALLGEMEIN, category CONNECTION, with a
 * DIRECTORY_WEB_SERVICE datasource built from the failing URL. Every message starts with the tag
 * given by the subclass. The companion helpers turn the nullable callback arguments into strings
 * for the message.
 */
package de.tormetix.android.localtops

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import de.cyrilin.app.androidlog.Log
import de.cyrilin.localtops.client.model.Conspicuity

/**
 * tag is used only as the first value after the template in every report.
 */
abstract class EarlyDetectingWebViewClient(private val tag: String?) : WebViewClient() {
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
        // optionalMessage is null here, so the German template and its four values (tag, error
        // code, description, URL) travel as the vararg list, in the order of its {} slots. getUrl
        // is called twice: once for the datasource and once for the text.
        EarlyDetection.log(null, null, Conspicuity.LevelEnum.ERROR, Conspicuity.ContextEnum.ALLGEMEIN, Conspicuity.CategoryEnum.CONNECTION, EDDatasource.of(
                getUrl(request), Conspicuity.InterfaceEnum.DIRECTORY_WEB_SERVICE),null,
                "{}: Laden von URL in WebView: {}:{} URL: {}",
                tag,
                Log.string { getErrorCode(e) },
                Log.string { getDescription(e) },
                getUrl(request))
        super.onReceivedError(view, request, e)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
        // Same layout as the general error report, with the HTTP status code and reason phrase
        // taking the two middle slots.
        EarlyDetection.log(null, null, Conspicuity.LevelEnum.ERROR, Conspicuity.ContextEnum.ALLGEMEIN, Conspicuity.CategoryEnum.CONNECTION, EDDatasource.of(getUrl(request), Conspicuity.InterfaceEnum.DIRECTORY_WEB_SERVICE),null,
                "{}: Laden von URL in WebView. HTTP Fehler: {}:{} URL: {}",
                tag,
                Log.string { getStatusCode(response) },
                Log.string { getReasonPhrase(response) },
                getUrl(request))
        super.onReceivedHttpError(view, request, response)
    }

    override fun onReceivedSslError (view:WebView?, handler:SslErrorHandler?, e:SslError?):Unit {
        // e is asserted non-null before anything is logged, so a null SslError throws here and
        // super is never reached.
        EarlyDetection.log(null, null, Conspicuity.LevelEnum.ERROR, Conspicuity.ContextEnum.ALLGEMEIN, Conspicuity.CategoryEnum.CONNECTION, EDDatasource.of(e!!.url, Conspicuity.InterfaceEnum.DIRECTORY_WEB_SERVICE),null,
                "{}: Laden von URL in WebView. SSL Fehler: {} for {} at URL: {}",
                tag,
                Log.string { ""+e.primaryError},
                Log.string { ""+e.certificate},
                e.url)
        // The platform default for SSL errors cancels the load, so the page still does not proceed
        // after the report.
        super.onReceivedSslError(view, handler, e)
    }

    companion object {
        /**
         * Each helper needs a non-null argument, since !! throws NullPointerException on null.
         * Concatenating with "" turns numbers and nullable text into a String, so a null
         * description becomes "null".
         */
        fun getErrorCode(e: WebResourceError?): String {
            return ""+e!!.errorCode
        }

        fun getDescription(e: WebResourceError?): String {
            return ""+e!!.description
        }

        fun getStatusCode(response: WebResourceResponse?): String  {
            return ""+response!!.statusCode
        }

        /**
         * Unlike the other helpers, this one returns the reason phrase unconverted, so the result
         * may be null.
         */
        fun getReasonPhrase(response: WebResourceResponse?): String? {
            return response!!.reasonPhrase
        }

        fun getUrl(request: WebResourceRequest?): String {
            return ""+request!!.url
        }
    }
}
