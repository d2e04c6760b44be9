/*
 * Shows a web page inside a fragment and routes certain links out of it. onCreateView reads the
 * URL and the toolbar and zoom flags from the arguments, then sets up the WebView. It installs a
 * chrome client that hands file requests to an image picker, and a page client that sends tel: and
 * mailto: links to other apps, wraps document links in the Google Docs viewer and logs load errors
 * through EarlyDetection. onViewCreated and onResume then colour the status bar, add the optional
 * toolbar and register a back handler that steps through the WebView's history before leaving.
 */
package de.tormetix.android.ui

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.findNavController
import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.app.databinding.FragmentGsWebviewBinding
import de.tormetix.android.data.DataLoadingStatus
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.logdebug
import de.tormetix.android.localtops.EDDatasource
import de.tormetix.android.localtops.EarlyDetectingWebViewClient
import de.tormetix.android.localtops.EarlyDetection
import de.tormetix.android.tools.DeviceInfo
import de.cyrilin.localtops.client.model.Conspicuity

class GSWebViewFragment : BaseFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is null outside that
     * span.
     */
    private var _binding: FragmentGsWebviewBinding? = null
    /**
     * Set from the arguments in onCreateView and read in onViewCreated, which the fragment
     * lifecycle runs afterwards.
     */
    private var showToolbar = false
    private var enableZoom = false
    /**
     * Throws if read while _binding is null, so it may only be used while the view exists.
     */
    val binding get() = _binding!!
    /**
     * The WebView's pending file request, kept until the picker result arrives; at most one is
     * held at a time.
     */
    private var mUploadMessage: ValueCallback<Array<Uri>>? = null
    private var fileChooserLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Goes back one page in the WebView's history if it has one, and otherwise pops this fragment
     * off the navigation stack.
     */
    private val callbackBackPressed = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.fragmentWebview.canGoBack()) {
                binding.fragmentWebview.goBack()
            } else {
                findNavController().popBackStack()
            }
        }
    }

    // Initializing toolbar
    fun initializeToolbar() {
        (this.requireActivity() as? GSMainActivity)?.setSupportActionBar(binding.toolbar)
        // The navigation click goes through the activity's back handling, so it reaches
        // callbackBackPressed and steps back through web history first.
        binding.toolbar.navigationIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.arrow_backward)
        binding.toolbar.title = ""
        binding.toolbar.setNavigationOnClickListener {
            @Suppress("DEPRECATION")
            requireActivity().onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        @Suppress("DEPRECATION")
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGsWebviewBinding.inflate(inflater)

        val arguments = this.arguments
        // Stays empty when no arguments are given; if arguments exist but lack "Url", getString
        // returns null and the assertion before loadUrl throws.
        var url: String? = ""

        if (arguments != null) {
            url = arguments.getString("Url")
            showToolbar = arguments.getBoolean("showToolbar", false)
            enableZoom = arguments.getBoolean("enableZoom", false)
        }

        binding.fragmentWebview.settings.defaultTextEncodingName = "utf-8"
        @Suppress("SetJavaScriptEnabled")
        binding.fragmentWebview.settings.javaScriptEnabled = true
        binding.fragmentWebview.settings.javaScriptCanOpenWindowsAutomatically = true
        // Zoom is only switched on when asked for; otherwise the WebView keeps its default
        // settings.
        if (enableZoom) {
            binding.fragmentWebview.settings.builtInZoomControls = true
            binding.fragmentWebview.settings.setSupportZoom(true)
        }

        fileChooserLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // If no file request is pending, the result is ignored. If the picker was cancelled or
            // returned no data, the pending request receives null and is cleared.
            if (mUploadMessage == null) return@registerForActivityResult
            if (it.data == null || it.resultCode != Activity.RESULT_OK) {
                mUploadMessage?.onReceiveValue(null)
                mUploadMessage = null
                return@registerForActivityResult
            }

            // Only the single URI in the result's data is passed on, so one picked file is
            // returned to the page.
            val uri = it.data?.data
            @Suppress("UNCHECKED_CAST")
            mUploadMessage?.onReceiveValue(arrayOf(uri) as Array<Uri>)
            mUploadMessage = null
        }

        binding.fragmentWebview.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // The callback is stored first so the launcher result can complete it; returning
                // true tells the WebView that this client will answer it.
                mUploadMessage = filePathCallback
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                // Limits the picker to images, whatever types the page's file input asks for.
                intent.type = "image/*"
                fileChooserLauncher?.launch(
                    Intent.createChooser(intent, "")
                )
                return true
            }
        }

        binding.fragmentWebview.webViewClient = object: EarlyDetectingWebViewClient(TAG) {
            // Set once a tel: link has been dispatched
            private var handled = false

            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                // Every tel: link is dispatched to the dialer or contacts app.
                if (url.startsWith("tel:")) {
                    handled = true
                    // Devices that can dial get the dialer; others open contacts with the number
                    // so it can be saved instead of called.
                    val intent = if (DeviceInfo.hasPhone(context)) {
                        Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    } else {
                        Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, Uri.parse(url)).apply {
                            putExtra(ContactsContract.Intents.EXTRA_FORCE_CREATE, true)
                        }
                    }
                    startActivity(intent)
                    return true
                }
                if (url.startsWith("mailto:")) {
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No mail app is installed; the link is consumed without action.
                    }
                    return true
                }
                // The check runs on the whole URL, so a document link with a query string after
                // the extension is loaded as it stands. For example, a link ending in report.pdf
                // becomes the gview address with the original URL appended after url=.
                if (url.endsWith(".pdf") || url.endsWith(".doc") || url.endsWith(".ppt")) {
                    // Externally hosted documents are shown through the Google Docs viewer
                    var newUrl = url
                    if (!url.contains("docs.google.com")) {
                        newUrl = "https://docs.google.com/gview?embedded=true&url=$url"
                    }
                    // Every other URL is loaded into this same WebView, so no link opens an
                    // outside browser.
                    binding.fragmentWebview.loadUrl(newUrl)
                } else {
                    binding.fragmentWebview.loadUrl(url)
                }
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?) {
                // Document URLs can start loading without passing shouldOverrideUrlLoading, for
                // example on the first load. They are sent through it here so they are wrapped,
                // and the method returns early, skipping the parent's onPageStarted.
                if (url!!.endsWith(".pdf") || url.endsWith(".doc") || url.endsWith(".ppt")) {
                    if (!url.startsWith("https://docs.google.com")) {
                        shouldOverrideUrlLoading(binding.fragmentWebview, url)
                        return
                    }
                }

                // A tel: URL that reaches this point without going through
                // shouldOverrideUrlLoading is stopped and dispatched here. The handled flag is
                // never reset, so this path runs at most once per client.
                if (url.startsWith("tel:") && !handled) {
                    handled = true
                    view!!.stopLoading()
                    val intent = if (DeviceInfo.hasPhone(context)) {
                        Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    } else {
                        Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, Uri.parse(url)).apply {
                            putExtra(ContactsContract.Intents.EXTRA_FORCE_CREATE, true)
                        }
                    }
                    startActivity(intent)
                    return
                }

                super.onPageStarted(view, url, bitmap)
            }

            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView?, request : WebResourceRequest?, e: WebResourceError?) {
                super.onReceivedError(view, request, e)
                // Logs the error code, description and requested URL at ERROR level in the
                // connection category through EarlyDetection.
                logdebug(this, "WebResourceError (not LTEDed < api23M)", e)
                EarlyDetection.log(null, null,
                    Conspicuity.LevelEnum.ERROR, Conspicuity.ContextEnum.ALLGEMEIN, Conspicuity.CategoryEnum.CONNECTION, EDDatasource.from(request, Conspicuity.InterfaceEnum.DIRECTORY_WEB_SERVICE), null,
                    "FEHLER: Laden von URL in WebView: {}:{} URL: {}", e!!.errorCode, e.description, "" + request!!.url)
            }

            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedHttpError(view: WebView?, request : WebResourceRequest?, response: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, response)
                // The status code and reason phrase of the failed response are logged together
                // with the requested URL.
                EarlyDetection.log(null, null,
                    Conspicuity.LevelEnum.ERROR, Conspicuity.ContextEnum.ALLGEMEIN, Conspicuity.CategoryEnum.CONNECTION, EDDatasource.from(request, Conspicuity.InterfaceEnum.DIRECTORY_WEB_SERVICE), null,
                    "FEHLER: Laden von URL in WebView. HTTP Fehler: {}:{} URL: {}", response!!.statusCode, response.reasonPhrase, "" + request!!.url)
            }

            @SuppressLint("WebViewClientOnReceivedSslError")
            @TargetApi(Build.VERSION_CODES.N)
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, e: SslError?) {
                // The parent's handling of the error is kept, and the primary SSL error and its
                // URL are logged afterwards.
                super.onReceivedSslError(view,handler, e)
                logdebug(this, "SslError (not LTEDed < api23M)", e)
                EarlyDetection.log(
                    null,null,
                    Conspicuity.LevelEnum.ERROR, Conspicuity.ContextEnum.ALLGEMEIN, Conspicuity.CategoryEnum.CONNECTION, EDDatasource.of(e!!.url, Conspicuity.InterfaceEnum.DIRECTORY_WEB_SERVICE), null,
                    "FEHLER: Laden von URL in WebView. SSL Fehler: {} URL: {}", e.primaryError, e.url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }
        }

        // The first page is loaded only after both clients are set, so its links and errors
        // already go through them.
        binding.fragmentWebview.loadUrl(url!!)

        // Local file pages are left out of the WipeBase call; every other URL is passed to it.
        if (!url.startsWith("file")) {
            WipeBase.website(url)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The callback is removed before it is added again, so repeated resumes never register it
        // twice. Because it is tied to this fragment's lifecycle, the dispatcher drops it once the
        // fragment is destroyed.
        callbackBackPressed.remove()
        this.requireActivity().onBackPressedDispatcher.addCallback(this, callbackBackPressed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears DataLoadingStatus each time the view is created.
        DataLoadingStatus.clear()

        // Draw the status bar in the app's yellow
        this.gsActivity?.let {
            val window = it.window
            // A custom status bar colour only takes effect when the window draws the system bar
            // background and the status bar is not translucent, so both flags are set first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = it.resources.getColor(R.color.gs_yellow)
        }

        if (showToolbar) {
            initializeToolbar()
        }
    }

    companion object {
        /**
         * Passed to EarlyDetectingWebViewClient when the page client is created.
         */
        val TAG: String = GSWebViewFragment::class.java.simpleName
    }
}
