/*
 * Shows one legal page (imprint, terms of use or privacy policy) in a WebView inside a fragment
 * with its own toolbar. onViewCreated reads url, title and mode from the arguments, reports a page
 * view for the mode, then sets up the toolbar and WebView before loading the URL, so the custom
 * client is attached before the first request. That client logs HTTP, SSL and other load errors
 * with the page title as context. It also sends tel: and mailto: links to other apps and shows
 * .pdf, .doc and .ppt links through the Google Docs viewer.
 */
package de.tormetix.android.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.content.res.AppCompatResources
import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.app.databinding.NavigationDrawerItemBinding
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.localtops.EDDatasource
import de.tormetix.android.localtops.EarlyDetectingWebViewClient
import de.tormetix.android.localtops.EarlyDetection
import de.tormetix.android.tools.DeviceInfo
import de.cyrilin.localtops.client.model.Conspicuity

class GSLegalInfoFragment : BaseFragment() {
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: NavigationDrawerItemBinding

    /**
     * These three are filled from the fragment arguments in onViewCreated.
     */
    var url: String? = null
    var title: String? = null
    var mode: String? = null

    /**
     * dataContext only fills the first placeholder of each error log message.
     */
    fun createNewWVC(dataContext: String?): WebViewClient {
        return object : EarlyDetectingWebViewClient(GSMainActivity.TAG) {
            // Ensures a "tel:" link opens the dialer only once
            var handled = false

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                // request and errorResponse are asserted non-null, so a null from the WebView
                // throws a NullPointerException here.
                EarlyDetection.log(null, null,
                        Conspicuity.LevelEnum.ERROR,
                        Conspicuity.ContextEnum.ALLGEMEIN,
                        Conspicuity.CategoryEnum.CONNECTION,
                        EDDatasource.of("${request!!.url}", Conspicuity.InterfaceEnum.SYSTEM),
                        null,
                        "FEHLER: Laden von {} in WebView. HTTP Fehler: {}:{} URL: {}",
                        dataContext, errorResponse!!.statusCode, errorResponse.reasonPhrase, "${request.url}"
                )
            }

            /**
             * The base handler runs first; the error is then logged with its primary error code
             * and the failing URL.
             */
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                EarlyDetection.log(null, null,
                        Conspicuity.LevelEnum.ERROR,
                        Conspicuity.ContextEnum.ALLGEMEIN,
                        Conspicuity.CategoryEnum.CONNECTION,
                        EDDatasource.of(error!!.url, Conspicuity.InterfaceEnum.SYSTEM),
                        null,
                        "FEHLER: Laden von {} in WebView. SSL Fehler: {} URL: {}",
                        dataContext, error.primaryError, error.url
                )
            }

            override fun onReceivedError(view: WebView?, req: WebResourceRequest?, rerr: WebResourceError?) {
                super.onReceivedError(view, req, rerr)
                EarlyDetection.log(null, null,
                        Conspicuity.LevelEnum.ERROR,
                        Conspicuity.ContextEnum.ALLGEMEIN,
                        Conspicuity.CategoryEnum.CONNECTION,
                        EDDatasource.of("${req!!.url}", Conspicuity.InterfaceEnum.SYSTEM),
                        null,
                        "FEHLER: Laden von {} in WebView: {}:{} URL: {}",
                        dataContext, rerr!!.errorCode, rerr.description, "${req.url}"
                )
            }

            /**
             * Every branch returns true, so the WebView never loads on its own; the last two
             * branches load the URL explicitly.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Every "tel:" link starts an intent here. The flag keeps onPageStarted from
                // starting a second one.
                return if (url!!.startsWith("tel:")) {
                    // Marks the tel: link as taken so onPageStarted does not open a second intent
                    // for it.
                    handled = true
                    // With a phone, ACTION_DIAL opens the dialer with the number filled in;
                    // otherwise ACTION_VIEW lets any matching app handle the link.
                    val tel_intent =
                            if (DeviceInfo.hasPhone(requireContext())) {
                                Intent(Intent.ACTION_DIAL, Uri.parse(url))
                            } else {
                                Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            }
                    startActivity(tel_intent)
                    true
                } else if (url.startsWith("mailto:")) {
                    val mailtoIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                    startActivity(mailtoIntent)
                    true
                } else if (url.endsWith(".pdf") || url.endsWith(".doc") || url.endsWith(".ppt")) {
                    // Documents are shown through the Google Docs viewer
                    view!!.loadUrl(
                            if (!url.contains("docs.google.com")) {
                                "https://docs.google.com/gview?embedded=true&url=$url"
                            } else {
                                // A URL already on docs.google.com is loaded unchanged, so it is
                                // not wrapped twice.
                                url
                            }
                    )
                    true
                } else {
                    view!!.loadUrl(url)
                    true
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // The viewer URL built in shouldOverrideUrlLoading also ends in .pdf, .doc or .ppt
                // when the document does. Its docs.google.com prefix stops it from matching here
                // again.
                if ((url!!.endsWith(".pdf") || url.endsWith(".doc") || url.endsWith(".ppt")) && !url.startsWith("https://docs.google.com")) {
                    shouldOverrideUrlLoading(view, url)
                } else if (url.startsWith("tel:") && !handled) {
                    handled = true
                    // Stops the WebView from trying to load the tel: scheme before the intent is
                    // sent.
                    view!!.stopLoading()
                    val tel_intent =
                            if (DeviceInfo.hasPhone(requireContext())) {
                                Intent(Intent.ACTION_DIAL, Uri.parse(url))
                            } else {
                                Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            }
                    startActivity(tel_intent)
                } else {
                    super.onPageStarted(view, url, favicon)
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }
        }
    }

    fun initializeToolbar() {
        // The action bar is set only when the host activity is a GSMainActivity. The back arrow
        // and title are applied either way.
        binding.navigationDrawerItemToolbar.let { toolbar ->
            (requireActivity() as? GSMainActivity)?.setSupportActionBar(toolbar)
            toolbar.navigationIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.arrow_backward)
            toolbar.title = title
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
        }
    }

    fun initializeViews() {
        initializeToolbar()
        initializeWebView()
    }

    fun initializeWebView() {
        with(binding.navigationDrawerItemContent) {
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = false
            settings.domStorageEnabled = true

            // The page title becomes the log context, so error entries name the legal page that
            // failed.
            webViewClient = createNewWVC(title)
        }
    }

    fun loadLegalInfo() {
        val content = binding.navigationDrawerItemContent
        // A null url loads nothing. A missing "url" key with arguments present gives "" and still
        // calls loadUrl.
        url?.let {
            setContentWebViewWithUrl(content, it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NavigationDrawerItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        // binding is already set here, because onCreateView always runs before onResume.
        updateToolbarTitle()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getString with a default returns "" for a missing key but null when there are no
        // arguments at all.
        url = arguments?.getString("url", "")
        title = arguments?.getString("title", "")
        mode = arguments?.getString("mode", "")

        trackLegalInfo()
        // Must run before loadLegalInfo so the custom WebViewClient sees the first load.
        initializeViews()
        loadLegalInfo()
    }

    /**
     * Repeats the JavaScript and DOM-storage settings from initializeWebView and adds UTF-8 as the
     * default text encoding. It also makes the WebView visible before loading.
     */
    fun setContentWebViewWithUrl(webView: WebView, url: String) {
        webView.apply {
            visibility = View.VISIBLE
            settings.defaultTextEncodingName = "utf-8"
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = false
            settings.domStorageEnabled = true
            loadUrl(url)
        }
    }

    fun trackLegalInfo() {
        // Any mode other than the three strings, including "" or null, reports no page.
        when (mode) {
            "IMPRESSUM" -> WipeBase.page("Impressum")
            "TOU" -> WipeBase.page("Nutzungsbedingungen")
            "PRIVACY" -> WipeBase.page("Datenschutzerklärung")
        }
    }

    override fun updateToolbarTitle() {
        binding.navigationDrawerItemToolbar.title = title
    }

    /**
     * The constant names are the same strings that trackLegalInfo matches against mode.
     */
    enum class EViewMode { PRIVACY, TOU, IMPRESSUM }
}
