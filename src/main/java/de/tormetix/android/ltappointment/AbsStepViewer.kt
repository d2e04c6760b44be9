/*
 * Base class for one step screen of a booking flow. The constructor inflates the given layout,
 * keeps it hidden, looks up the shared headline, text and provider label views, and adds the root
 * to the fragment's step container. displayCommonAndStepSpecific fills those shared views from the
 * fragment's current transaction and from the step data. It then asks the data to load and passes
 * control to the subclass through displayLoaded or displayMissing. clear and reset only forward to
 * the step data, and the showOrHide helpers link each view's visibility to whether its value has
 * text.
 */
package de.tormetix.android.ltappointment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.bumptech.glide.RequestBuilder
import com.google.gson.GsonBuilder

import de.tormetix.android.R
import de.tormetix.android.libraries.utilities.KeyValueStorage
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.localtops.EDDatasource
import de.tormetix.android.localtops.EarlyDetection
import de.tormetix.android.localtops.FunnelAnalysisHelper
import de.tormetix.android.tools.GlideSupport
import de.tormetix.android.tools.ImageLoadingListener
import de.cyrilin.app.androidlog.Log
import de.cyrilin.app.commons.tools.StringFormatTool
import de.cyrilin.localtops.client.model.CompanyInfo
import de.cyrilin.localtops.client.model.Conspicuity
import de.cyrilin.localtops.client.model.PrivacyLinks

abstract class AbsStepViewer(
    creationCallbacks: LtAppointmentViewerFragment.StepViewCreationCallbacks,
    data: AbsStepData,
    layoutId: Int
) {
    /**
     * Read from the callbacks once; every later context lookup goes through this fragment, whose
     * context can be null when it is detached.
     */
    val fragment: LtAppointmentViewerFragment = creationCallbacks.fragment
    /**
     * Open, so a subclass may override it with a narrower property; the methods here read it
     * through that override.
     */
    open val data: AbsStepData = data
    val stepRootView: View
    val commonStepSpecificContainer: FrameLayout
    private val transactionHeadline: TextView
    val commonHeadline: TextView
    private val commonText: TextView
    private val serviceInfoMore: TextView
    private val serviceInfoPrivacy: TextView
    private val serviceInfoLabel: View
    private val serviceInfoFrom: TextView
    private val serviceInfoLogo: ImageView
    var funnelAnalysisHelper: FunnelAnalysisHelper? = null

    init {
        val stepContainer: ViewGroup = creationCallbacks.stepContainer
        // attachToRoot is false, so the container only supplies layout params here, and the view
        // is added on its own after all lookups have run.
        stepRootView = creationCallbacks.inflater.inflate(layoutId, stepContainer, false)
        // The view starts hidden; nothing in this class makes the root visible.
        stepRootView.visibility = View.GONE
        commonStepSpecificContainer = stepRootView.findViewById(R.id.ltapp_step_specifc_content)
        transactionHeadline = stepRootView.findViewById(R.id.ltapp_step_transaction)
        commonHeadline = stepRootView.findViewById(R.id.ltapp_step_headline)
        commonText = stepRootView.findViewById(R.id.ltapp_step_text)
        serviceInfoMore = stepRootView.findViewById(R.id.ltapp_booking_service_more_info)
        serviceInfoPrivacy = stepRootView.findViewById(R.id.ltapp_booking_service_privacy)
        serviceInfoLabel = stepRootView.findViewById(R.id.ltapp_service_label_container)
        serviceInfoFrom = stepRootView.findViewById(R.id.ltapp_booking_service_label_text)
        serviceInfoLogo = stepRootView.findViewById(R.id.ltapp_booking_service_label_logo)
        stepContainer.addView(stepRootView)
    }

    /**
     * Throws away all data and view related caches and modified values.
     * Preparing for a new booking journey.
     */
    open fun clear() {
        data.clear()
    }

    /**
     * Sets up the common elements of all step viewers
     */
    fun displayCommonAndStepSpecific() {
        // Callers must only invoke this while the fragment has a transaction, or the !! throws.
        val company: CompanyInfo? = fragment.transaction!!.company

        // Hidden first, so the provider label appears only when the checks below find a logo URL
        // with text.
        serviceInfoLabel.visibility = View.GONE
        if (company != null) {
            val links: PrivacyLinks? = company.links
            showOrHideLink(serviceInfoMore, links?.furtherInformations)
            showOrHideLink(serviceInfoPrivacy, links?.privacyStatement)
            val serviceInfo = company.serviceInfo
            if (serviceInfo != null) {
                // Without a logo the label stays hidden and the service text is not shown, while
                // the two links above are still shown or hidden independently.
                if (StringFormatTool.hasText(serviceInfo.logo)) {
                    serviceInfoLabel.visibility = View.VISIBLE
                    showOrHideText(serviceInfoFrom, serviceInfo.text)
                    val context = fragment.context
                    if (context != null) {
                        // If the Glide call returns null, the ?. skips loading, so no image
                        // appears and no failure is logged.
                        ImageLoadingListener.Glide.with(
                            context,
                            object : GlideSupport.BaseConfigApplication {

                                override fun apply(input: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
                                    return input.load(serviceInfo.logo)
                                }
                            }
                        )?.into(
                            serviceInfoLogo,
                            object : ImageLoadingListener {
                                override fun outcome(
                                    success: Boolean,
                                    uri: Uri?,
                                    target: View?,
                                    exception: Exception?
                                ) {
                                    // Only failures are reported, as warnings that carry the image
                                    // URI and the serialized service info; the label stays visible
                                    // with an empty logo.
                                    if (!success) {
                                        EarlyDetection.log(
                                            exception,
                                            null,
                                            Conspicuity.LevelEnum.WARNING,
                                            Conspicuity.ContextEnum.DETAILSEITE,
                                            Conspicuity.CategoryEnum.CONNECTION,
                                            EDDatasource.of(
                                                uri.toString(),
                                                Conspicuity.InterfaceEnum.DIRECTORY_WEB_SERVICE
                                            ),
                                            null,
                                            "error loading service thumb {}",
                                            Log.string { GsonBuilder().create().toJson(serviceInfo) }
                                        )
                                    }
                                }
                            }
                        )
                    }
                    // The dark mode flag defaults to false when it is not stored; when it is true,
                    // the logo is tinted white so it stays visible on a dark background.
                    if (KeyValueStorage.getBoolean(
                            "dark_mode_activated",
                            fragment.context,
                            false
                        )
                    ) {
                        serviceInfoLogo.setColorFilter(Color.WHITE)
                    }
                }
            }
        }
        // These three run whether or not a company exists, so the step headline and text are
        // always refreshed.
        showOrHideText(transactionHeadline, data.transaction.buttonText)
        showOrHideText(commonHeadline, data.step.headline)
        showOrHideHtml(commonText, data.step.text)
        // displayLoaded runs when loadIfNecessary returns true; on false, displayMissing runs,
        // which does nothing unless a subclass overrides it.
        if (data.loadIfNecessary(fragment)) {
            displayLoaded()
        } else {
            displayMissing()
        }
    }

    /**
     * Load and show the step specific data
     */
    abstract fun displayLoaded()

    /**
     * Show the step specific data if it could not be loaded
     */
    open fun displayMissing() {
        // there is no UI if no data is requested
    }

    /**
     * Discards loaded data without discarding the viewers user input
     */
    fun reset() {
        data.reset()
    }

    /**
     * Shows or hides HTML text depending on its content.
     * @param view the element to show or hide
     * @param target the HTML text to show
     */
    fun showOrHideHtml(view: TextView, target: CharSequence?) {
        // Empty or null input passes null on, which hides the view; otherwise legacy mode converts
        // the HTML into a styled text.
        showOrHideText(
            view,
            if (Nullsafe.hasText(target)) HtmlCompat.fromHtml(target.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY) else null
        )
    }

    /**
     * Shows or hides a link element depending on the link. A click opens the link.
     * @param item the element to show or hide
     * @param link the link to open
     */
    fun showOrHideLink(item: View?, link: String?) {
        // item must not be null in either branch; the link is captured by the click listener
        // below.
        if (Nullsafe.hasText(link)) {
            item!!.visibility = View.VISIBLE
            item.setOnClickListener {
                val context = fragment.context
                // Checked again at click time because the fragment may have lost its context since
                // the listener was set.
                if (context != null && Nullsafe.hasText(link)) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                }
            }
        } else {
            item!!.visibility = View.GONE
        }
    }

    /**
     * Shows or hides text depending on its content. Uses its text attribute to store the value
     * @param view the element to show or hide
     * @param target the text to show
     */
    fun showOrHideText(view: TextView, target: CharSequence?) {
        var target = target
        if (Nullsafe.hasText(target)) {
            view.visibility = View.VISIBLE
        } else {
            // Setting the text to null clears any earlier value, so a hidden view never keeps text
            // from a previous step or transaction.
            target = null
            view.visibility = View.GONE
        }
        view.text = target
    }
}
