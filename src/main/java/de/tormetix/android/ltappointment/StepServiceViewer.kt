/*
 * Shows each loaded service as a list row with picture, name, description, price and duration, and
 * records a funnel step when a row is chosen. The base selector viewer creates rows through
 * createStepSpecificViewHolder and fills them by calling bindChoice on a Holder, which reads from
 * boundChoice. The data object is the StepServiceData whose transaction supplies the company
 * currency.
 */
package de.tormetix.android.ltappointment

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.RequestBuilder
import com.google.gson.GsonBuilder

import de.tormetix.android.R
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.localtops.EDDatasource
import de.tormetix.android.localtops.EarlyDetection
import de.tormetix.android.tools.GlideSupport
import de.tormetix.android.tools.ImageLoadingListener
import de.cyrilin.app.androidlog.Log
import de.cyrilin.localtops.client.model.Conspicuity
import de.cyrilin.localtops.client.model.FunnelStep
import de.cyrilin.localtops.client.model.Service

/**
 * Both arguments are asserted non-null before reaching the base class, which uses the shared
 * non-scrolling step layout.
 */
internal class StepServiceViewer(callbacks: LtAppointmentViewerFragment.StepViewCreationCallbacks?, data: StepServiceData?) : AbsStepSelectorViewer<Service>(callbacks!!, data!!, R.layout.ltappointment_step_common_nonscrolling) {

    override fun createStepSpecificViewHolder(viewGroup: ViewGroup, viewType: Int): AbsStepSelectorViewer<Service>.AbsHolder {
        // Inflated against the parent for its layout params but not attached, leaving attachment
        // to the list.
        val inflated = LayoutInflater.from(viewGroup.context).inflate(R.layout.ltappointment_stepitem_service, viewGroup, false)
        return Holder(inflated)
    }

    override fun onItemClicked() {
        funnelAnalysisHelper?.setStep(FunnelStep.SERVICESELECT)
    }

    internal inner class Holder(itemView: View) : AbsHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.ltapp_item_image)
        val name: TextView = itemView.findViewById(R.id.item_name)
        val description: TextView = itemView.findViewById(R.id.item_description)
        val price: TextView = itemView.findViewById(R.id.item_price)
        val duration: TextView = itemView.findViewById(R.id.item_duration)
        override fun bindChoice() {
            val context = itemView.context
            val picture = boundChoice?.picture
            // Without picture text, the image view is hidden and no load is started.
            if (Nullsafe.hasText(picture)) {
                val glide = ImageLoadingListener.Glide.with(context, object : GlideSupport.BaseConfigApplication {
                    override fun apply(input: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
                        return input.load(picture)
                    }
                })
                glide?.into(image, object : ImageLoadingListener {
                    // A failed load is reported as a connection warning with the image URI and the
                    // bound service as JSON; success needs no action.
                    override fun outcome(success: Boolean, uri: Uri?, target: View?, e: Exception?) {
                        if (!success) {
                            EarlyDetection.log(e, null, Conspicuity.LevelEnum.WARNING, Conspicuity.ContextEnum.DETAILSEITE,
                                    Conspicuity.CategoryEnum.CONNECTION, EDDatasource.of(uri.toString(),
                                    Conspicuity.InterfaceEnum.DIRECTORY_WEB_SERVICE), null, "error loading service thumb {}",
                                    Log.string { GsonBuilder().create().toJson(boundChoice) })
                        }
                    }
                })
                // Made visible right away, before the asynchronous load finishes.
                image.visibility = View.VISIBLE
            } else {
                image.visibility = View.GONE
            }
            showOrHideText(name, boundChoice!!.name)
            showOrHideHtml(description, boundChoice!!.description)
            val servicePrice = boundChoice!!.price
            // A null, zero or negative price hides the field; otherwise the number is followed by
            // the currency with EUR shown as €, so 25.0 in EUR reads 25.0€.
            showOrHideText(price, if (servicePrice == null || servicePrice <= 0.0)
                null
            else
                servicePrice.toString() + Nullsafe.string((data as StepServiceData).transaction.company?.currency).replace("EUR", "€")
            )
            val serviceDuration = boundChoice!!.duration
            // A missing or non-positive duration hides the field. Under an hour, only minutes are
            // shown; otherwise hours and remaining minutes are shown, so 90 becomes 1 and 30.
            if (serviceDuration != null && serviceDuration > 0) {
                showOrHideText(duration,
                        if (serviceDuration < 60) duration.context.getString(R.string.ltap_duration_min, serviceDuration)
                        else duration.context.getString(R.string.ltap_duration_h_min, serviceDuration / 60, serviceDuration % 60))
            } else {
                showOrHideText(duration, null)
            }
        }

    }

}
