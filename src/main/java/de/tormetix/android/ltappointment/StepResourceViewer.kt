/*
 * Lists resources as selectable rows in the selector step, one Holder per row built from the
 * resource item layout. bindChoice fills image, name, description, price and duration from the
 * bound Resource. The image is loaded only when the picture has text, and failed loads are
 * reported to EarlyDetection together with the resource as JSON. A click on an item records
 * RESOURCESELECT in funnel analysis.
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
import de.cyrilin.localtops.client.model.Resource

class StepResourceViewer(
    callbacks: LtAppointmentViewerFragment.StepViewCreationCallbacks,
    data: StepResourceData
) : AbsStepSelectorViewer<Resource>(
    callbacks,
    data,
    R.layout.ltappointment_step_common_nonscrolling
) {
    /**
     * The parent is passed only for layout parameters; attachToRoot false leaves attaching the row
     * to the caller.
     */
    override fun createStepSpecificViewHolder(viewGroup: ViewGroup, viewType: Int): AbsHolder {


        return Holder( LayoutInflater.from(viewGroup.context).inflate(
            R.layout.ltappointment_stepitem_resource,
            viewGroup, false
        ))
    }

    /**
     * Nothing is recorded when funnelAnalysisHelper is null.
     */
    override fun onItemClicked() {
        funnelAnalysisHelper?.setStep(FunnelStep.RESOURCESELECT)
    }

    inner class Holder(
        itemView: View
    ) : AbsHolder(itemView) {

        val image = itemView.findViewById<ImageView>(R.id.ltapp_item_image)
        val name = itemView.findViewById<TextView>(R.id.item_name)
        val description = itemView.findViewById<TextView>(R.id.item_description)
        val price = itemView.findViewById<TextView>(R.id.item_price)
        val duration = itemView.findViewById<TextView>(R.id.item_duration)


        /**
         * Each bind sets every field, showing or clearing it, so a reused holder keeps nothing
         * from its previous resource.
         */
        override fun bindChoice() {
            val picture = (boundChoice as Resource).picture
            // The image becomes visible and its load starts only when the picture has text;
            // otherwise the image view is GONE and no load is made.
            image.setVisibility(
                    if (Nullsafe.hasText(picture)) View.VISIBLE.also {
                        ImageLoadingListener.Glide.with(itemView.context, object : GlideSupport.BaseConfigApplication {
                            override fun apply(input: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
                                return input.load(picture)
                            }
                        })
                                ?.into(image, object : ImageLoadingListener {
                                    // Only failures are acted on; a successful load needs nothing
                                    // beyond what Glide shows.
                                    override fun outcome(success: Boolean, model: Uri?, target: View?, exception: Exception?) {
                                        if (!success) {
                                            EarlyDetection.log(
                                                    exception,
                                                    null,
                                                    Conspicuity.LevelEnum.WARNING,
                                                    Conspicuity.ContextEnum.DETAILSEITE,
                                                    Conspicuity.CategoryEnum.CONNECTION,
                                                    EDDatasource.of("" + model, Conspicuity.InterfaceEnum.LOCAL_TOPS),
                                                    null,
                                                    "error loading resource thumb {}",
                                                    Log.string { GsonBuilder().create().toJson(boundChoice) }
                                            )
                                        }
                                    }
                                })
                    } else View.GONE)
            showOrHideText(name,  (boundChoice as Resource).name )
            showOrHideHtml(description, (boundChoice as Resource).description)
            // Null, zero or negative prices hide the price; otherwise the currency follows the
            // number with EUR replaced by €, e.g. 25 and EUR give 25€.
            val p = (boundChoice as Resource).price
            showOrHideText(price,
                    if (p == null || p <= 0) null
                    else p.toString() + Nullsafe.string((data as StepResourceData).transaction.company?.currency).replace("EUR", "€", false)
            )

            (boundChoice as Resource).duration?.let {
                // Durations are in minutes: 45 uses the minutes string with 45, while 135 uses the
                // hours-and-minutes string with 2 and 15.
                if (it > 0) {
                    if (it < 60) {
                        showOrHideText(
                                duration, duration.context.getString(
                                R.string.ltap_duration_min,
                                it
                        )
                        )
                    } else {
                        showOrHideText(
                                duration, duration.context.getString(
                                R.string.ltap_duration_h_min,
                                it / 60, it % 60
                        )
                        )
                    }
                } else {
                    // Zero or negative durations hide the field, as a null duration does below.
                    showOrHideText(duration, null)
                }
            } ?: showOrHideText(duration, null)
        }
    }
}
