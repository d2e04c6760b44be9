/*
 * Builds the detail section for one local offer inside area. It inflates the offer layout, loads
 * an offer image sized to the device, and fills in the name, headline, body and validity texts.
 * Depending on the item, it then adds a directory link through LinkToDirectoryDetailsDeco, a
 * website button and an AddToFavDeco, and ends with a spacer. When actualOffersItem is null, the
 * texts become empty and the optional parts are skipped. The context is cast to GSMainActivity in
 * several places, so area must belong to such an activity.
 */
package de.tormetix.android.ui.views.detailview

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.GsonBuilder
import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.client.model.Subscriber
import de.tormetix.android.data.hititems.LocalMessageItem
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.libraries.utilities.logdebug
import de.tormetix.android.localtops.EDDatasource
import de.tormetix.android.localtops.EarlyDetection
import de.tormetix.android.tools.DeviceInfo
import de.tormetix.android.tools.IntentTool
import de.tormetix.android.tracking.Wipe
import de.tormetix.android.ui.views.GSButton
import de.cyrilin.app.androidlog.Log
import de.cyrilin.localtops.client.model.Conspicuity
import kotlin.math.roundToInt

/**
 * Local Messages are "Aktuelle Angebote" / Actual Offers.
 */
object LocalMessageDeco {

    /**
     * @param actualOffersItem the "Aktuelle Angebote" part of this detail view.
     * @param area the full main area, the overall container.
     */
    fun deco(
        actualOffersItem: LocalMessageItem?,
        companyId2Teilnehmer: MutableMap<String, Subscriber>?,
        area: ViewGroup,
        detailTrackItem: Wipe.DetailTrackItem?,
        garantiertButtonAtBottom: Boolean
    ) {
        val context: Context = area.context

        // inflate and add layout to area
        val detailOffersView = View.inflate(context, R.layout.layout_detail_local_message, null)
        // The offer layout is added first, so the directory link, the favourites part and the
        // spacer added later all come after it in area.
        area.addView(detailOffersView)

        // The website button is found by its tag, not by an id.
        val btn_iib: GSButton = detailOffersView.findViewWithTag("aa_other_infos_custom_tag")

        val logoView = detailOffersView.findViewById<ImageView>(R.id.logo)
        // The logo stays hidden until Glide reports a loaded resource, so a missing or failed
        // image leaves no empty slot.
        logoView.visibility = View.GONE
        // The image quality is 75 on a fast connection and 50 otherwise, and it is passed to the
        // image URL builder.
        val quality = if (DeviceInfo.isConnectedFast(area.context)) 75 else 50
        val width: Int
        // The requested image is width by width/2: a phone with a 1080 px display asks for
        // 1080x540, a negative display width falls back to 800x400, and tablets use the container
        // dimension rounded to whole pixels.
        if (DeviceInfo.isTablet(area.context)) {
            width =
                area.context.resources.getDimension(R.dimen.tablet_main_container_width).roundToInt()
        } else {
            val displayWidth = DeviceInfo.getDisplaySize(area.context)[0]
            width = if (displayWidth >= 0) displayWidth else 800
        }
        val url =
            if (actualOffersItem == null) null else actualOffersItem.getImageBitmapUrl(width, (width / 2), quality)
        // Trimming every char up to the space means a URL made only of whitespace counts as
        // absent, but Glide is still given the untrimmed url.
        val urlAndTrim = url?.trim { it <= ' ' }
        if (urlAndTrim != null && urlAndTrim.isNotEmpty()) {
            Glide.with(area.context)
                .load(url)
                .fitCenter()
                .placeholder(R.drawable.transparent)
                .error(R.drawable.transparent)
                .listener(object : RequestListener<Drawable?> {
                    // Returning false lets Glide go on with its own failure handling and show the
                    // transparent error drawable, after the failure has been logged and reported.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        logdebug(this, "failed:{}, {}", url, e)
                        e?.printStackTrace()

                        val errorMessage: String? = String.format(
                            "FEHLER: Laden von Bild: %s Fehler: %s. URL: %s",
                            "Offer image",
                            e?.message ?: "",
                            url
                        )
                        WipeBase.error(errorMessage)
                        // url is non-null here because the request is only started when its
                        // trimmed form is non-empty.
                        EarlyDetection.log(
                            e,
                            null,
                            Conspicuity.LevelEnum.WARNING,
                            Conspicuity.ContextEnum.DETAILSEITE,
                            Conspicuity.CategoryEnum.CONNECTION,
                            EDDatasource.of(url!!,  Conspicuity.InterfaceEnum.LOCAL_TOPS),
                            null,
                            "error loading LocalMessageItem image {}",
                            Log.string { GsonBuilder().create().toJson(actualOffersItem) }
                        )
                        return false
                    }

                    // The visibility change is posted to the activity's UI thread, and returning
                    // false lets Glide still put the drawable into logoView.
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        (area.context as GSMainActivity).runOnUiThread(Runnable {
                            logoView.visibility = View.VISIBLE
                        })

                        return false
                    }
                })
                .into(logoView)
        } else {
            logoView.visibility = View.GONE
        }

        val name = detailOffersView.findViewById<TextView>(R.id.company_name)
        name.text = actualOffersItem?.name() ?: ""

        val headline = detailOffersView.findViewById<TextView>(R.id.headline)
        headline.text = actualOffersItem?.headline() ?: ""

        val body = detailOffersView.findViewById<TextView>(R.id.body)
        body.text = actualOffersItem?.body() ?: ""

        val validity = detailOffersView.findViewById<TextView>(R.id.valid_time)
        // With a null item the validity text is set to null rather than an empty string.
        validity.text = actualOffersItem?.getValidText(area.context, true)

        val recordAdvanced = actualOffersItem?.getRecordAdvanced()
        // The directory link is only added when the item returns a record from getRecordAdvanced,
        // and that value is passed as the company id.
        if (actualOffersItem != null && recordAdvanced != null && area.context != null) {
            // Show "more information" link to the directory entry.
            LinkToDirectoryDetailsDeco.deco(
                recordAdvanced,
                companyId2Teilnehmer,
                area,
                area.context as GSMainActivity,
                detailTrackItem
            )
        }

        // The button is hidden when the item has no URL; otherwise its label is the transaction
        // name, or a string resource when that name is blank.
        if (StringFormatTool.hasText(actualOffersItem?.getUrl())) {
            var name: String? = actualOffersItem?.getTransactionName()
            if (!StringFormatTool.hasText(name)) name = area.context.getString(R.string.details_subentries2_text)
            btn_iib.setText(name)
            btn_iib.setOnClickListener {
                Wipe.detailAction(
                    "Push: Aktuelles Angebot URL-Klick",
                    detailTrackItem,
                    "dsoffers"
                )
                IntentTool.showWebsite(
                    area.context,
                    actualOffersItem?.getUrl(),
                    Conspicuity.ContextEnum.DETAILSEITE,
                    EDDatasource.from(actualOffersItem)
                )
            }
        } else {
            btn_iib.visibility = View.GONE
        }

        // The favourites part is only added when the record id has text, and that check also means
        // actualOffersItem is non-null at the force-unwrap below.
        if (StringFormatTool.hasText(actualOffersItem?.getRecordId())) {
            val addToFavDeco =
                AddToFavDeco(context as GSMainActivity, area, actualOffersItem, garantiertButtonAtBottom)
            addToFavDeco.deco(actualOffersItem!!, detailTrackItem)
        }

        // add view after item
        View.inflate(context as GSMainActivity, R.layout.layout_detail_spacer_yellow, area)
    }

}
