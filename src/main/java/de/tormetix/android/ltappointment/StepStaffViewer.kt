/*
 * Shows each loaded staff member as a list row with picture, name, phone and e-mail, and records
 * the staff-selection funnel step when a row is clicked. The base selector viewer creates rows
 * through createStepSpecificViewHolder and fills them by calling bindChoice, which reads from
 * boundChoice.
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
import com.google.common.base.Strings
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
import de.cyrilin.localtops.client.model.Staff

/**
 * Callbacks and data are asserted non-null; the step uses the shared non-scrolling layout.
 */
internal class StepStaffViewer(callbacks: LtAppointmentViewerFragment.StepViewCreationCallbacks?, data: StepStaffData?) : AbsStepSelectorViewer<Staff>(callbacks!!, data!!, R.layout.ltappointment_step_common_nonscrolling) {

    override fun createStepSpecificViewHolder(viewGroup: ViewGroup, viewType: Int): AbsStepSelectorViewer<Staff>.AbsHolder {
        // Uses the staff item layout, inflated without attaching it to the parent.
        val inflated = LayoutInflater.from(viewGroup.context).inflate(R.layout.ltappointment_stepitem_staff, viewGroup, false)
        return Holder(inflated)
    }

    /**
     * Marks the funnel as being at staff selection; this is skipped when there is no
     * funnelAnalysisHelper.
     */
    override fun onItemClicked() {
        funnelAnalysisHelper?.setStep(FunnelStep.STAFFSELECT)
    }

    internal inner class Holder(itemView: View) : AbsHolder(itemView) {
        /**
         * The views are looked up as nullable and asserted non-null when bound, so the staff item
         * layout must contain all four ids.
         */
        val image: ImageView? = itemView.findViewById(R.id.ltapp_item_image)
        val name: TextView? = itemView.findViewById(R.id.item_name)
        val phone: TextView? = itemView.findViewById(R.id.item_phone)
        val mail: TextView? = itemView.findViewById(R.id.item_mail)
        override fun bindChoice() {
            val context = itemView.context
            val picture = boundChoice!!.picture
            // Without picture text, the image is hidden and nothing is loaded.
            if (Nullsafe.hasText(picture)) {
                val glide = ImageLoadingListener.Glide.with(context, object : GlideSupport.BaseConfigApplication {
                    override fun apply(input: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
                        return input.load(Strings.emptyToNull(picture))
                    }
                })
                glide?.into(image, object : ImageLoadingListener {
                    // A failed load is logged as a connection warning carrying the URI and the
                    // staff member as JSON.
                    override fun outcome(success: Boolean, uri: Uri?, target: View?, e: Exception?) {
                        if (!success) {
                            EarlyDetection.log(e, null, Conspicuity.LevelEnum.WARNING,
                                    Conspicuity.ContextEnum.DETAILSEITE, Conspicuity.CategoryEnum.CONNECTION,
                                    EDDatasource.of(uri.toString(), Conspicuity.InterfaceEnum.DIRECTORY_WEB_SERVICE),
                                    null, "error loading staff thumb {}",
                                    Log.string { GsonBuilder().create().toJson(boundChoice) })
                        }
                    }
                })
                // Shown immediately, before the asynchronous load completes.
                image!!.visibility = View.VISIBLE
            } else {
                image!!.visibility = View.GONE
            }
            showOrHideText(name!!, boundChoice!!.name)
            showOrHideText(phone!!, boundChoice!!.phone)
            showOrHideText(mail!!, boundChoice!!.email)
        }

    }

}
