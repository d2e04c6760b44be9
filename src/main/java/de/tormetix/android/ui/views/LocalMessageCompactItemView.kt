/*
 * Builds one compact local-message entry by inflating its layout into itself and filling headline,
 * body and validity text from the item. It sizes the image to the tablet container width or the
 * display width, with half that height, and loads it into the logo view through Glide. A failed
 * load is logged to WipeBase and EarlyDetection together with the item serialized as JSON, and the
 * view then shows a transparent error drawable.
 */
package de.tormetix.android.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.GsonBuilder

import de.tormetix.android.R
import de.tormetix.android.data.hititems.LocalMessageItem
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.libraries.utilities.logdebug
import de.tormetix.android.localtops.EDDatasource
import de.tormetix.android.localtops.EarlyDetection
import de.tormetix.android.tools.DeviceInfo
import de.cyrilin.app.androidlog.Log
import de.cyrilin.localtops.client.model.Conspicuity

/**
 *  Dieses View stellt das LocalMessageItem dar
 */
class LocalMessageCompactItemView : LinearLayout {

    constructor(context: Context) : super(context)

    /**
     * Only this constructor inflates the layout; the one-argument constructor leaves the view
     * empty.
     */
    @SuppressLint("SetTextI18n")
    constructor(context: Context, item: LocalMessageItem, withSeperatorLine: Boolean) : this(context) {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?)
            ?.inflate(R.layout.layout_detail_hititem_local_message_item, this)

        // Without the flag, the separator is removed from layout entirely rather than just hidden.
        if (!withSeperatorLine) {
            findViewById<View>(R.id.separator_line).visibility = View.GONE
        }

        // Titel
        val headline = findViewById<CopyTextView>(R.id.headline)
        headline!!.text = Nullsafe.string(item.headline())

        // Body
        val body = findViewById<CopyTextView>(R.id.body)
        body!!.text = Nullsafe.string(item.body())

        // Gültigkeit
        val validTime = findViewById<CopyTextView>(R.id.valid_time)
        validTime!!.text = item.getValidText(context, true)

        // Logo
        val logo = findViewById<ImageView>(R.id.logo)

        // Tablets use the width of the main container, phones the display width
        val tablet = DeviceInfo.isTablet(context)
        var imageWidth: Int
        var imageHeight: Int

        // The image uses a 2:1 ratio. On a phone with a 1080 px wide display it requests 1080 x
        // 540.
        if (tablet) {
            imageWidth = Math.round(resources.getDimension(R.dimen.tablet_main_container_width))
            imageHeight = imageWidth / 2
        } else {
            val widthHeight = DeviceInfo.getDisplaySize(context)
            imageWidth = widthHeight[0]
            imageHeight = imageWidth / 2
        }

        // A negative width means no size was found, so the request falls back to 800 x 400.
        if (imageWidth < 0) {
            // Width not known; fall back to default
            imageWidth = 800
            imageHeight = imageWidth / 2
        }

        // The factor is 75 on a fast connection and 50 otherwise, and it is passed to the URL
        // builder together with the size.
        val scaleFactor = if (DeviceInfo.isConnectedFast(context)) 75 else 50

        val imageBitmapUrl = item.getImageBitmapUrl(imageWidth, imageHeight, scaleFactor)

        Glide.with(context)
            .load(imageBitmapUrl)
            .fitCenter()
            .placeholder(R.drawable.transparent)
            .error(R.drawable.transparent)
            .listener(object : RequestListener<Drawable?> {
                // Logs the URL and error to debug output, WipeBase and EarlyDetection as a
                // connection warning on the detail page.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                    logdebug(this, "failed:{}, {}", imageBitmapUrl, e)
                    e!!.printStackTrace()
                    val msg = String.format("FEHLER: Laden von Bild: %s Fehler: %s. URL: %s", "Offer image", e.message, imageBitmapUrl)
                    WipeBase.error(msg)
                    EarlyDetection.log(
                        e,
                        null,
                        Conspicuity.LevelEnum.WARNING,
                        Conspicuity.ContextEnum.DETAILSEITE,
                        Conspicuity.CategoryEnum.CONNECTION,
                        EDDatasource.of(imageBitmapUrl, Conspicuity.InterfaceEnum.LOCAL_TOPS),
                        null,
                        "error loading localmessage image {}", Log.string { GsonBuilder().create().toJson(item) })
                    // Returning false lets Glide go on and set the error drawable.
                    return false
                }

                // Returning false lets Glide put the loaded drawable into the logo itself.
                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    return false
                }
            })
            .into(logo)
    }
}
