/*
 * Runs an ad search when the class is constructed and, once a result arrives, fills a WebView
 * inside the given parent layout with either the ad's HTML script or an image page built by
 * showAdDisplay. It then sets the banner height to 50 dp and installs a web view client that fires
 * the view tracking URL when a page finishes loading, logs load, HTTP and SSL errors to
 * EarlyDetection, and sends clicks to a browser, dialer, mail sender or generic view intent before
 * firing the click tracking URL. Within this class the two tracking URLs are set only in
 * showAdDisplay, so for script ads they stay empty and no tracking fires. A close button hides the
 * parent layout and stores a flag. The owner must call onDestroy to release the WebView; that call
 * does nothing if no result reached the view.
 */
package de.tormetix.android.ui.views.webbanner

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.RelativeLayout

import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.libraries.tracking.AgofTracking
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.tracking.ZensusTracking
import de.tormetix.android.libraries.utilities.KeyValueStorage
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.localtops.EDDatasource
import de.tormetix.android.localtops.EarlyDetectingWebViewClient
import de.tormetix.android.localtops.EarlyDetection
import de.tormetix.android.tools.AppLinks
import de.tormetix.android.tools.DeviceInfo
import de.tormetix.android.tools.IntentTool
import de.cyrilin.app.androidlog.Log
import de.cyrilin.localtops.client.model.Conspicuity

import java.util.Locale

/**
 * This is a very small WebView to render the ad banner in.
 *
 * It loads the ad data and shows it in the layout that is provided in the constructor.
 * When the ad has no script, its image is shown in the WebView instead.
 * Also it fires the Click- and View- TrackingUrls that come with each ad.
 */
class AdWebView(
    val context: Activity?,
    parentLayout: ViewGroup,
    searchTerm: String?,
    searchLocation: String?,
    val edContext: Conspicuity.ContextEnum?,
    val edDatasource: EDDatasource?
) {
    /**
     * Assigned only inside the search callback once the WebView is found, which is why onDestroy
     * checks isInitialized first.
     */
    lateinit var webview: WebView
    /**
     * An empty value means no click tracking request is sent.
     */
    var clickTrackingUrl = ""
    /**
     * An empty value means onPageFinished sends no view tracking request.
     */
    var viewTrackingUrl = ""

    init {

        // The search begins at construction time, and all view setup happens later in
        // onSearchFinished, so the banner stays unconfigured until a result arrives.
        AdSearchEngine.startAdSearchInBackground(
            searchTerm,
            searchLocation,
            edContext,
            edDatasource,
            object : AdSearchEngine.ResultListener {
                override fun onSearchFinished(item: AdItem) {
                    // Any exception in the setup below is caught at the end, and the result is
                    // simply no ad.
                    try {

                        // Without an activity there is no context to convert dp or start intents
                        // from, so the result is ignored.
                        if (context == null) {
                            return
                        }

                        // get the webview
                        val wv = parentLayout.findViewById<WebView>(R.id.ad_webview) ?: return
                        // The field is assigned, and the view made visible, before the content
                        // check, so onDestroy will destroy it even when the ad turns out to have
                        // neither script nor image.
                        webview = wv
                        webview.visibility = View.VISIBLE
                        webview.isVerticalScrollBarEnabled = false
                        webview.isHorizontalScrollBarEnabled = false
                        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY)

                        // if the ad contains java script, we load that into the webview,
                        if (StringFormatTool.hasText(item?.script)) {
                            webview.settings.javaScriptEnabled = true
                            // The script is loaded as an HTML string with no base URL, and
                            // JavaScript is switched on only for this path and the image path.
                            webview.loadDataWithBaseURL(null, item!!.script ?: "", "text/html", "UTF-8", null)
                            // if there is no java script, we show its image instead
                        } else if (StringFormatTool.hasText(item?.imageUrl)) {
                            showAdDisplay(item, webview)
                        } else {
                            // With neither script nor image, the method returns before the height,
                            // the client and the close button are set up.
                            return
                        }

                        // set the banner height
                        val layoutParams =
                            parentLayout.layoutParams as RelativeLayout.LayoutParams?
                        layoutParams!!.height = DeviceInfo.dpToPx(context, 50)

                        // Returning true consumes every long press, so the WebView's own
                        // long-press handling never runs.
                        webview.setOnLongClickListener { true }

                        webview.webViewClient = object : EarlyDetectingWebViewClient("AdWebView") {
                            // This empty override does not call super, so any superclass handling
                            // of resource loads is skipped.
                            override fun onLoadResource(view: WebView?, url: String?) {
                            }

                            // after the page is finished loading:
                            override fun onPageFinished(view: WebView?, url: String?) {
                                // call viewTrackingUrl (if the banner is actually being viewed)
                                if (viewTrackingUrl != "") {
                                    // Runs on every finished page load, so each reload of the
                                    // banner sends the view tracking request again.
                                    AdSearchEngine.fireAndForgetHttp(viewTrackingUrl)
                                }
                                super.onPageFinished(webview, url)

                            }

                            // log the error after the super call
                            override fun onReceivedError(
                                view: WebView?,
                                request: WebResourceRequest?,
                                e: WebResourceError?
                            ) {
                                super.onReceivedError(view, request, e)
                                // Fills the {} placeholders in order with the error code, the
                                // description and the request URL, at ERROR level in the
                                // CONNECTION category.
                                EarlyDetection.log(
                                    null,
                                    null,
                                    Conspicuity.LevelEnum.ERROR,
                                    edContext!!,
                                    Conspicuity.CategoryEnum.CONNECTION,
                                    edDatasource!!,
                                    null,
                                    "FEHLER: Laden von Ad in WebView: {}:{} URL: {}",
                                    e!!.errorCode,
                                    e.description,
                                    request!!.url.toString()
                                )
                            }

                            // log the HTTP error after the super call
                            override fun onReceivedHttpError(
                                view: WebView?,
                                request: WebResourceRequest?,
                                response: WebResourceResponse?
                            ) {
                                super.onReceivedHttpError(view, request, response)
                                // Fills the placeholders in order with the HTTP status code, the
                                // reason phrase and the request URL.
                                EarlyDetection.log(
                                    null,
                                    null,
                                    Conspicuity.LevelEnum.ERROR,
                                    edContext!!,
                                    Conspicuity.CategoryEnum.CONNECTION,
                                    edDatasource!!,
                                    null,
                                    "FEHLER: Laden von Ad in WebView. HTTP Fehler: {}:{} URL: {}",
                                    response!!.statusCode,
                                    response.reasonPhrase,
                                    request!!.url.toString()
                                )
                            }

                            // log the SSL error after the super call
                            override fun onReceivedSslError(
                                view: WebView?,
                                handler: SslErrorHandler?,
                                e: SslError?
                            ) {
                                // Whether the load proceeds or is cancelled is left to the
                                // superclass; this override only adds the log entry.
                                super.onReceivedSslError(view, handler, e)
                                EarlyDetection.log(
                                    null,
                                    null,
                                    Conspicuity.LevelEnum.ERROR,
                                    edContext!!,
                                    Conspicuity.CategoryEnum.CONNECTION,
                                    edDatasource!!,
                                    null,
                                    "FEHLER: Laden von Ad in WebView. SSL Fehler: {} URL: {}",
                                    e!!.primaryError,
                                    e.url
                                )
                            }

                            // whenever a URL is clicked inside the WebView:
                            override fun shouldOverrideUrlLoading(
                                view: WebView?,
                                url: String?
                            ): Boolean {
                                // Every exception in the click handling is swallowed, so a failing
                                // click still returns true and never navigates the banner.
                                try {
                                    // start some trackings
                                    WipeBase.action("Banner geklickt")

                                    AgofTracking.onOtherPageOpened()
                                    ZensusTracking.onOtherPageOpened()

                                    // track/open the webpage
                                    var handled = false
                                    if (url!!.lowercase(Locale.GERMAN).startsWith("http")) {
                                        IntentTool.showWebsite(
                                            context,
                                            url,
                                            edContext,
                                            edDatasource
                                        )
                                        handled = true
                                    }

                                    // call the phone number
                                    else if (url.lowercase(Locale.GERMAN).startsWith("tel:")) {
                                        // When dialing reports false, the error is logged and
                                        // handled stays false, so the generic view intent below
                                        // gets a try.
                                        handled =
                                            AppLinks.dialWithUri(Uri.parse(url), context, true,
                                                null, null)
                                        if (!handled) {
                                            Log.error("AdBanner", "can't call the clicked banner: {}", url)
                                        }
                                    }
                                    // email someone
                                    else if (url.lowercase(Locale.GERMAN).startsWith("mailto:")) {
                                        val emailUrl = url.split(":".toRegex(), 0).dropLastWhile { it.isEmpty() }
                                            .toTypedArray()
                                        if (emailUrl.size > 1)
                                        {
                                            AppLinks.send(
                                                context.getString(R.string.email_title),
                                                emailUrl[1], context
                                            )
                                            handled = true
                                        }
                                    }

                                    // fall back to the default behaviour
                                    if (!handled) {
                                        // Clearing the component and selector leaves resolution to
                                        // normal intent matching with the browsable category. If
                                        // no app can handle the URL, startActivity throws, the
                                        // catch swallows it, and the click tracking below is
                                        // skipped.
                                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                        intent.component = null
                                        intent.selector = null
                                        context.startActivity(intent)
                                    }

                                    // fire and forget the trackings
                                    if (StringFormatTool.hasText(clickTrackingUrl)) {
                                        // Sent only after navigation was started without an
                                        // exception.
                                        AdSearchEngine.fireAndForgetHttp(clickTrackingUrl)
                                    }

                                } catch (e: Exception) {
                                    // the click could not be handled
                                }

                                // Always true, so the WebView never loads the clicked URL itself
                                // and the banner content stays in place.
                                return true
                            }
                        }

                        // A separate try, so a missing or failing close button does not stop the
                        // requestLayout call below.
                        try {
                            val closeButton = parentLayout.findViewById<View>(R.id.ad_close)
                            closeButton.bringToFront()
                            closeButton.setOnClickListener {
                                // Posting to the main looper defers the hiding and the stored flag
                                // to a later main-thread message rather than running them inside
                                // the click dispatch.
                                val mainHandler = Handler(Looper.getMainLooper())

                                val myRunnable = Runnable {
                                    KeyValueStorage.saveKeyValue(
                                        closeButton.context,
                                        "change_ad_banner_showing",
                                        false
                                    )
                                    // Hiding the parent does not destroy the WebView; onDestroy is
                                    // still needed for that.
                                    parentLayout.visibility = View.GONE
                                }
                                mainHandler.post(myRunnable)
                            }
                        } catch (e: Exception) {
                            // ignore
                        }

                        // Needed so the changed banner height and visibility take effect.
                        parentLayout.requestLayout()

                    } catch (e: Exception) {

                        // Only messages containing the lowercase word "webview" are logged; every
                        // other exception is dropped silently.
                        if(e.message != null && e.message?.contains("webview")!!) {
                            Log.info("Ad-Webview threw an exception")
                        }
                        // we just won't show an ad then.
                    }

                }
            })
    }

    /**
     * Safe to call before any result has arrived, because the lateinit check skips the destroy
     * call.
     */
    fun onDestroy() {
        if (this::webview.isInitialized) {
            webview.destroy()
        }
    }

    /*
    The Ad has no java script code for a web view, but an image,
    which will be displayed in the web view.
     */
    fun showAdDisplay(item: AdItem?, view: WebView?) {
        // A null item throws here; the caller in this class passes its non-null search result.
        var imageWidthBanner = item!!.imageWidth
        val imageHeightBanner = item.imageHeight

        // narrow the image a bit on medium and expanded window widths
        if (GSMainActivity.isCurrentWindowWidthMedium() || GSMainActivity.isCurrentWindowWidthExpanded()) {
            // For example, a 320-wide image becomes 312 on medium or expanded windows, while the
            // height is kept.
            imageWidthBanner -= 8
        }
        // Logs the computed width at error level each time an image ad is shown.
        Log.error("imageWidthBanner", "imageWidth = $imageWidthBanner" )

        // load img into web view
        val html = (
                "<html>" +
                        "<style type=\"text/css\"> body {font-family:\"Helvetica-Neue\",Helvetica,Arial,sans-serif;" +
                        "background-color:transparent;" +
                        "margin:0;" +
                        "padding:0;" +
                        "font-size:small;" +
                        "text-align:center;} " +
                        "img {border: 0; max-width: 320px; height: auto; max-height: 50px;" +
                        "padding-left: env(safe-area-inset-left);} " +
                        "</style>" +
                        "<body style=\"padding: 0px; margin: 0px\">" +
                        "<center><a href=\"%s\"><img src=\"%s\" width=\"%s\" height=\"%s\" /></a></center>" +
                        "</body>" +
                        "</html>"
                )

        // The %s placeholders are filled in order with link target, image source, width and
        // height, for example href=clickThroughUrl, src=imageUrl, width 312, height 50. The CSS
        // max-width of 320px and max-height of 50px still cap the displayed size.
        val content = String.format(html, item.clickThroughUrl, item.imageUrl, imageWidthBanner, imageHeightBanner)

        view!!.settings.javaScriptEnabled = true
        // Unlike the script path, this loads the page with no base URL call and a null encoding.
        view.loadData(content, "text/html", null)

        // get the click- and view- tracking URLs
        if (StringFormatTool.hasText(item.clickThroughUrl)) {
            // Whether the click tracking URL is copied depends on the click-through URL having
            // text, not on the tracking URL itself.
            clickTrackingUrl = item.clickTrackingUrl
        }
        if (StringFormatTool.hasText(item.viewTrackingUrl)) {
            // The view tracking URL is copied only when it has text; otherwise the previous value
            // stays.
            viewTrackingUrl = item.viewTrackingUrl
        }
    }
}
